/*
 * Reads and writes IceHockeyCompetitor with seven JSON names, including country_code and tag_id
 * for the countryCode and tagId properties. fromJson clears one mask bit per name read and calls
 * the primary constructor when all seven arrived. Otherwise it passes the mask to the cached
 * reflective constructor, so missing properties take their defaults. toJson writes all seven names
 * in the same order.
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

class IceHockeyCompetitorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IceHockeyCompetitor>() {
  /**
   * These are JSON names, not property names: selectName matches country_code and tag_id, and
   * their index sets the bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "abbreviation", "qualifier", "crest", "country_code", "tag_id")

  /**
   * One String adapter serves id, name and abbreviation; the null check is done per branch in
   * fromJson.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val qualifierAdapter: JsonAdapter<Qualifier> =
      moshi.adapter(Qualifier::class.java, emptySet(), "qualifier")

  /**
   * Serves crest, countryCode and tagId, the three properties that take a JSON null without
   * throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "crest")

  @Volatile
  private var constructorRef: Constructor<IceHockeyCompetitor>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("IceHockeyCompetitor").append(')')
    }

  override fun fromJson(reader: JsonReader): IceHockeyCompetitor {
    var id_: String? = null
    var name_: String? = null
    var abbreviation_: String? = null
    var qualifier_: Qualifier? = null
    var crest_: String? = null
    var countryCode_: String? = null
    var tagId_: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
              "id", reader)
          // A repeated name overwrites the earlier value, and clearing a bit that is already
          // cleared changes nothing.
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          name_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
              "name", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          // abbreviation is non-null here, so an explicit null throws, although a missing
          // abbreviation becomes an empty string.
          abbreviation_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("abbreviation",
              "abbreviation", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          qualifier_ = qualifierAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qualifier",
              "qualifier", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          crest_ = nullableStringAdapter.fromJson(reader)
          // Bit 4 is 0x10, and the later bits follow as 0x20 and 0x40.
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          countryCode_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          tagId_ = nullableStringAdapter.fromJson(reader)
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
    // Seven cleared bits leave 0xffffff80. Example: JSON with only id and name clears bits 0 and
    // 1, giving 0xfffffffc. Bits 2 to 6 stay set, so abbreviation, qualifier, crest, countryCode
    // and tagId take their defaults through the reflective path.
    if (mask0 == 0xffffff80.toInt()) {
      return IceHockeyCompetitor(
        id = id_ as String,
        name = name_ as String,
        abbreviation = abbreviation_ as String,
        qualifier = qualifier_ as Qualifier,
        crest = crest_,
        countryCode = countryCode_,
        tagId = tagId_
      )
    }
    // The signature lists the seven property types in declaration order, then the int mask and the
    // marker type. A mismatch makes getDeclaredConstructor throw NoSuchMethodException.
    val localConstructor: Constructor<IceHockeyCompetitor> = this.constructorRef ?:
        IceHockeyCompetitor::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Qualifier::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      id_,
      name_,
      abbreviation_,
      qualifier_,
      crest_,
      countryCode_,
      tagId_,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: IceHockeyCompetitor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("abbreviation")
    stringAdapter.toJson(writer, value_.abbreviation)
    writer.name("qualifier")
    qualifierAdapter.toJson(writer, value_.qualifier)
    writer.name("crest")
    nullableStringAdapter.toJson(writer, value_.crest)
    writer.name("country_code")
    nullableStringAdapter.toJson(writer, value_.countryCode)
    writer.name("tag_id")
    nullableStringAdapter.toJson(writer, value_.tagId)
    writer.endObject()
  }
}
