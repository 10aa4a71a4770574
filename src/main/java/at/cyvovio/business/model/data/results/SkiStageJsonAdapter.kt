/*
 * Converts SkiStage to and from JSON with Moshi, handing each field to a per-type adapter taken
 * from the Moshi instance at construction. fromJson accepts keys in any order and records in a bit
 * mask which ones it saw. If all seven appeared, it calls the primary constructor. Otherwise it
 * reflectively calls the Kotlin defaults constructor, so missing fields take their declared
 * defaults. toJson writes all seven keys in a fixed order.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class SkiStageJsonAdapter(moshi: Moshi) : JsonAdapter<SkiStage>() {
  /**
   * The index of each name here is the branch number in fromJson's when, so reordering this list
   * changes which field a key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status",
      "name", "sortId", "scheduled", "starter_count", "embed_header", "starters")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "sortId")

  private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "scheduled")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "starterCount")

  private val nullableSkiStartersAdapter: JsonAdapter<SkiStarters?> =
      moshi.adapter(SkiStarters::class.java, emptySet(), "starters")

  @Volatile
  private var constructorRef: Constructor<SkiStage>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("SkiStage").append(')')
  }

  override fun fromJson(reader: JsonReader): SkiStage {
    var status: String? = null
    var name: String? = null
    var sortId: Long? = null
    var scheduled: OffsetDateTime? = null
    var starterCount: Int? = null
    var embedHeader: String? = null
    var starters: SkiStarters? = null
    // Every bit starts at 1, and clearing bit i marks option i as read. For example, reading only
    // "status" and "name" leaves 0xfffffffc.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not in options are dropped along with their values, so unknown JSON fields do not
          // fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Unlike the other fields, status rejects an explicit JSON null with an exception
          // instead of falling back to its "" default.
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          sortId = nullableLongAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          scheduled = nullableOffsetDateTimeAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          starterCount = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          embedHeader = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          starters = nullableSkiStartersAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // This value means the low seven bits are all cleared, so every field was present and no
    // default is needed.
    if (mask == 0xffffff80.toInt()) {
      return SkiStage(
          status = status as String,
          name = name,
          sortId = sortId,
          scheduled = scheduled,
          starterCount = starterCount,
          embedHeader = embedHeader,
          starters = starters
      )
    } else {
      // The defaults constructor takes the seven values, then the mask, whose still-set bits
      // select defaults, and then a marker argument passed as null.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: 
      SkiStage::class.java.getDeclaredConstructor(
        String::class.java, 
        String::class.java, 
        Long::class.javaObjectType, 
        OffsetDateTime::class.java, 
        Int::class.javaObjectType, 
        String::class.java, 
        SkiStarters::class.java,
        Int::class.javaPrimitiveType, 
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
        status, name, sortId, scheduled, starterCount, embedHeader, starters,
        mask, null)
    }
  }

  /**
   * A null value throws here; nullable values must go through nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: SkiStage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("sortId")
    nullableLongAdapter.toJson(writer, value_.sortId)
    writer.name("scheduled")
    nullableOffsetDateTimeAdapter.toJson(writer, value_.scheduled)
    writer.name("starter_count")
    nullableIntAdapter.toJson(writer, value_.starterCount)
    writer.name("embed_header")
    nullableStringAdapter.toJson(writer, value_.embedHeader)
    writer.name("starters")
    nullableSkiStartersAdapter.toJson(writer, value_.starters)
    writer.endObject()
  }
}
