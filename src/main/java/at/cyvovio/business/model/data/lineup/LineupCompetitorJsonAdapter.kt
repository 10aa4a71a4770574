/*
 * Reads and writes LineupCompetitor as a JSON object of id, name, abbreviation and qualifier.
 * fromJson passes each value through a type adapter and clears bit n of the mask for the nth name
 * in options. With all four present it builds the object directly. Otherwise the cached reflective
 * constructor uses the mask to apply LineupCompetitor's defaults.
 */
package at.cyvovio.business.model.data.lineup

import at.cyvovio.business.model.data.results.Qualifier
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LineupCompetitorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LineupCompetitor>() {
  /**
   * The index of each name here is both the branch number in fromJson's when and the mask bit that
   * branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "abbreviation", "qualifier")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "abbreviation")

  /**
   * Qualifier values are converted by whatever adapter Moshi supplies for that type. An explicit
   * null throws in fromJson instead of falling back to UNDEFINED.
   */
  private val qualifierAdapter: JsonAdapter<Qualifier> =
      moshi.adapter(Qualifier::class.java, emptySet(), "qualifier")

  @Volatile
  private var constructorRef: Constructor<LineupCompetitor>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("LineupCompetitor").append(')')
    }

  override fun fromJson(reader: JsonReader): LineupCompetitor {
    var id_: String? = null
    var name_: String? = null
    var abbreviation_: String? = null
    var qualifier_: Qualifier? = null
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
          // abbreviation may be null, so a JSON null is kept and still counts as present.
          abbreviation_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          qualifier_ = qualifierAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qualifier",
              "qualifier", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Four cleared bits give 0xfffffff0. Example: an object without qualifier leaves bit 3 set,
    // giving 0xfffffff8, so the reflective constructor runs and qualifier becomes UNDEFINED.
    if (mask0 == 0xfffffff0.toInt()) {
      return LineupCompetitor(
        id = id_ as String,
        name = name_ as String,
        abbreviation = abbreviation_,
        qualifier = qualifier_ as Qualifier
      )
    }
    // The parameter list holds the four property types in declaration order, then the int mask,
    // then the marker type. Its order must follow the property order.
    val localConstructor: Constructor<LineupCompetitor> = this.constructorRef ?:
        LineupCompetitor::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Qualifier::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      id_,
      name_,
      abbreviation_,
      qualifier_,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Nulls must be handled by a nullSafe wrapper; a null value throws at once.
   */
  override fun toJson(writer: JsonWriter, value_: LineupCompetitor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("abbreviation")
    nullableStringAdapter.toJson(writer, value_.abbreviation)
    writer.name("qualifier")
    qualifierAdapter.toJson(writer, value_.qualifier)
    writer.endObject()
  }
}
