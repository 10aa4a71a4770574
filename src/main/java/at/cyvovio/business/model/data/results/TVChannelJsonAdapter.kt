/*
 * Converts TVChannel to and from a JSON object with keys url and name, using a bit mask to
 * remember which keys were read. When both keys appear it calls the constructor directly.
 * Otherwise it calls the default-argument constructor by reflection and caches it in
 * constructorRef, so the declared defaults fill the gaps.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TVChannelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TVChannel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<TVChannel>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("TVChannel").append(')') }

  override fun fromJson(reader: JsonReader): TVChannel {
    var url: String? = null
    var name: String? = null
    // Reading url clears bit 0 and reading name clears bit 1. Example: with only url present the
    // mask is 0xfffffffe, which fails the check below, so name takes its empty-string default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // name is non-nullable, so an explicit JSON null throws a JsonDataException instead of
          // falling back to the empty default; only an absent key gets the default.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TVChannel(
        url,
        name!!
      )
    }
    // There are unset parameters with defaults, invoke the constructor reflectively
    val localConstructor: Constructor<TVChannel> = this.constructorRef ?:
        TVChannel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Bits still set in the mask mark the absent parameters for the default-filling constructor;
    // the final null fills the marker slot.
    return localConstructor.newInstance(url, name, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: TVChannel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
