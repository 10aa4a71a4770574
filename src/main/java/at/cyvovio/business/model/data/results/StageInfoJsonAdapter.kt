/*
 * Reads and writes StageInfo JSON for Moshi. fromJson walks the object's keys and records in a bit
 * mask which properties arrived. It then calls the plain constructor, or one that fills in
 * defaults. toJson always writes the single poles key.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StageInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StageInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("poles")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "poles")

  @Volatile
  private var constructorRef: Constructor<StageInfo>? = null

  override fun fromJson(reader: JsonReader): StageInfo {
    var poles: String? = null
    // The mask starts with all bits set, and clearing bit 0 marks poles as read, so 0xfffffffe
    // means every property was present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for poles raises an error instead of falling back to the default.
          poles = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("poles", "poles",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      StageInfo(
          poles = poles as String
      )
    } else {
      // If poles was absent, the constructor taking the mask and marker applies the default; it is
      // looked up once and cached in the volatile field.
      val localConstructor: Constructor<StageInfo>? = this.constructorRef
      val constructor: Constructor<StageInfo> = localConstructor ?:
          StageInfo::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      constructor.newInstance(
          poles,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: StageInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("poles")
    stringAdapter.toJson(writer, value_.poles)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("StageInfo").append(')') }
}
