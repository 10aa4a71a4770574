/*
 * Converts Team to and from a JSON object with seven keys; "country_code" maps to countryCode, and
 * the rest carry their property names. fromJson accepts keys in any order, skips unknown ones and
 * records each known key in mask0. When all seven arrived the constructor is called directly;
 * otherwise a reflected default-argument constructor, cached in constructorRef, fills a missing id
 * or name with "" and the other five with null. toJson writes all seven keys, and the computed
 * logoUrl is neither read nor written.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.application.injection.backendUrl
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeamJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Team>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "country", "country_code", "abbreviation", "gender", "form")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Used for the five optional fields, whose reads accept a JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "country")

  @Volatile
  private var constructorRef: Constructor<Team>? = null

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Team").append(')')
    }

  override fun fromJson(reader: JsonReader): Team {
    var id_: String? = null
    var name_: String? = null
    var country_: String? = null
    var countryCode_: String? = null
    var abbreviation_: String? = null
    var gender_: String? = null
    var form_: String? = null
    // Bits 0 to 6 follow the parameter order id, name, country, country_code, abbreviation,
    // gender, form.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id and name reject an explicit null with an exception naming the field, instead of
          // using the default.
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
          // An explicit null still clears the bit, which gives the same null as the default.
          country_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          countryCode_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          abbreviation_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          gender_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          form_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 is -1 with the low seven bits cleared, so every key was present.
    if (mask0 == 0xffffff80.toInt()) {
      return Team(
        id = id_ as String,
        name = name_ as String,
        country = country_,
        countryCode = countryCode_,
        abbreviation = abbreviation_,
        gender = gender_,
        form = form_
      )
    }
    // The argument types list the seven String parameters in declaration order, then the int mask
    // and the marker. Example: with only id and name present, bits 2 to 6 stay set (mask0
    // 0xfffffffc), so the five optional fields take null.
    val localConstructor: Constructor<Team> = this.constructorRef ?:
        Team::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      id_,
      name_,
      country_,
      countryCode_,
      abbreviation_,
      gender_,
      form_,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Team?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)
    writer.name("country_code")
    nullableStringAdapter.toJson(writer, value_.countryCode)
    writer.name("abbreviation")
    nullableStringAdapter.toJson(writer, value_.abbreviation)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value_.gender)
    writer.name("form")
    nullableStringAdapter.toJson(writer, value_.form)
    writer.endObject()
  }
}
