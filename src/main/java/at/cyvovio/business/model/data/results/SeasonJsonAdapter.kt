/*
 * Maps Season to a JSON object whose keys are snake_case where the properties are camelCase
 * (start_date, end_date, competition_id). fromJson collects the six values in any order and
 * records present keys in mask0, one bit per constructor parameter in declaration order. When all
 * six arrived it calls the constructor directly; otherwise it goes through the cached
 * default-argument constructor, so absent keys fall back to "" or null. toJson writes all six keys
 * in declaration order.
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

class SeasonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Season>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "start_date", "end_date", "year", "competition_id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Same String type as stringAdapter, but typed nullable so competition_id may hold a JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "competitionId")

  @Volatile
  private var constructorRef: Constructor<Season>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Season").append(')')
    }

  override fun fromJson(reader: JsonReader): Season {
    var id_: String? = null
    var name_: String? = null
    var startDate_: String? = null
    var endDate_: String? = null
    var year_: String? = null
    var competitionId_: String? = null
    // Bits 0 to 5 stand for id, name, start_date, end_date, year and competition_id; a set bit
    // means not yet seen.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a non-null field throws instead of falling back to the empty default;
          // the message names both the property and the JSON key.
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
          startDate_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
              "start_date", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          endDate_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate",
              "end_date", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          year_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("year",
              "year", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          // Null is allowed and still clears bit 5, so an explicit null counts as present.
          competitionId_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with the low six bits cleared: every key was read.
    if (mask0 == 0xffffffc0.toInt()) {
      return Season(
        id = id_ as String,
        name = name_ as String,
        startDate = startDate_ as String,
        endDate = endDate_ as String,
        year = year_ as String,
        competitionId = competitionId_
      )
    }
    // Parameter types must match Season's declaration order, followed by the int mask and the
    // marker. Example: an object with only id and name leaves mask0 at 0xfffffffc, so startDate,
    // endDate and year become "" and competitionId null.
    val localConstructor: Constructor<Season> = this.constructorRef ?:
        Season::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      id_,
      name_,
      startDate_,
      endDate_,
      year_,
      competitionId_,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Season?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("start_date")
    stringAdapter.toJson(writer, value_.startDate)
    writer.name("end_date")
    stringAdapter.toJson(writer, value_.endDate)
    writer.name("year")
    stringAdapter.toJson(writer, value_.year)
    writer.name("competition_id")
    nullableStringAdapter.toJson(writer, value_.competitionId)
    writer.endObject()
  }
}
