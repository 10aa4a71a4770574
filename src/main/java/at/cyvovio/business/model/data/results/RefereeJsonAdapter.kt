/*
 * Reads and writes Referee as an object of five string values: id, name, nationality, country_code
 * and type. Every property goes through one String adapter, and every branch rejects a JSON null.
 * So only a missing name can leave a property to Referee's own default, through the mask and the
 * cached reflective constructor.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID

class RefereeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Referee>() {
  /**
   * The index order gives both the when branch and the mask bit: type is 4, which is bit 0x10.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "nationality", "country_code", "type")

  /**
   * Shared by all five properties, even though it is looked up under the name id.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<Referee>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Referee").append(')')
    }

  override fun fromJson(reader: JsonReader): Referee {
    var id_: String? = null
    var name_: String? = null
    var nationality_: String? = null
    var countryCode_: String? = null
    var type_: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
              "id", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          name_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
              "name", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          nationality_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nationality",
              "nationality", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          // The error names both the property countryCode and the JSON name country_code, so a
          // message shows both spellings.
          countryCode_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode",
              "country_code", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          type_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
              "type", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Five cleared bits give 0xffffffe0. Example: an object lacking type clears only bits 0 to 3,
    // giving 0xfffffff0, so the constructor that takes the mask runs.
    if (mask0 == 0xffffffe0.toInt()) {
      return Referee(
        id = id_ as String,
        name = name_ as String,
        nationality = nationality_ as String,
        countryCode = countryCode_ as String,
        type = type_ as String
      )
    }
    // Five String parameters, then the int mask and the marker type. The cached constructor is
    // reused by every later parse that has a missing name.
    val localConstructor: Constructor<Referee> = this.constructorRef ?:
        Referee::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      id_,
      name_,
      nationality_,
      countryCode_,
      type_,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Always writes all five names, in the same order as options.
   */
  override fun toJson(writer: JsonWriter, value_: Referee?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("nationality")
    stringAdapter.toJson(writer, value_.nationality)
    writer.name("country_code")
    stringAdapter.toJson(writer, value_.countryCode)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
