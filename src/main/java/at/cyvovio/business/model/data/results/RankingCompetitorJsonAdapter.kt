/*
 * Reads and writes RankingCompetitor, mapping the JSON name country_code to countryCode. fromJson
 * clears one mask bit per name read. If all three arrived it calls the constructor directly.
 * Otherwise the reflective constructor applies the defaults: an empty id or name and a null
 * countryCode.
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

class RankingCompetitorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RankingCompetitor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "country_code")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * The last argument is the property name countryCode, while options and toJson use the JSON name
   * country_code.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "countryCode")

  @Volatile
  private var constructorRef: Constructor<RankingCompetitor>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("RankingCompetitor").append(')')
    }

  override fun fromJson(reader: JsonReader): RankingCompetitor {
    var id_: String? = null
    var name_: String? = null
    var countryCode_: String? = null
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
          // A JSON null name throws; only a missing name falls back to the empty default.
          name_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
              "name", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          countryCode_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":"p1","name":"X"} clears bits 0 and 1, leaving 0xfffffffc instead of
    // 0xfffffff8, so the default constructor fills countryCode with null.
    if (mask0 == 0xfffffff8.toInt()) {
      return RankingCompetitor(
        id = id_ as String,
        name = name_ as String,
        countryCode = countryCode_
      )
    }
    val localConstructor: Constructor<RankingCompetitor> = this.constructorRef ?:
        RankingCompetitor::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      id_,
      name_,
      countryCode_,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Writes country_code even when it is null, handing the null to the adapter, so the writer's
   * null setting decides what appears in the output.
   */
  override fun toJson(writer: JsonWriter, value_: RankingCompetitor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("country_code")
    nullableStringAdapter.toJson(writer, value_.countryCode)
    writer.endObject()
  }
}
