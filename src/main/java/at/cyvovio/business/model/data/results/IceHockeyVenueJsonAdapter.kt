/*
 * Reads and writes IceHockeyVenue as a JSON object with keys "id" and "name" through Moshi
 * adapters. fromJson records in a bit mask which keys it read. If both keys were read, it calls
 * the constructor directly. Otherwise it reflectively calls the Kotlin constructor that fills
 * omitted parameters from their declared defaults, and caches that constructor for later calls.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IceHockeyVenueJsonAdapter(moshi: Moshi) : JsonAdapter<IceHockeyVenue>() {
  public override fun toString(): String = "GeneratedJsonAdapter(IceHockeyVenue)"

  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "name")

  /**
   * Looked up on the first defaults-path call and reused; volatile so other threads see the cached
   * value, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<IceHockeyVenue>? = null

  override fun fromJson(reader: JsonReader): IceHockeyVenue {
    var id: Long? = 0L
    // Each set bit marks a parameter that should still take its default: bit 0 is id and bit 1 is
    // name, and reading a key clears its bit.
    var mask0 = -1
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id =
              longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and -2
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and -3
        }
      }
    }
    reader.endObject()
    // -4 has bits 0 and 1 clear, meaning both keys were read. With only "id" present the mask
    // stays -2, so the name bit stays set and the defaults constructor supplies name.
    if (mask0 == -4) {
      return IceHockeyVenue(
        id = id!!,
        name = name
      )
    } else {
      val localConstructor: Constructor<IceHockeyVenue> = this.constructorRef ?:
          IceHockeyVenue::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          id,
          name,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: IceHockeyVenue?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
