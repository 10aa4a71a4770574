/*
 * Reads and writes RaceVenue objects as JSON through Moshi, where only id is required and the
 * other thirteen fields accept JSON null. Three delegates cover every field: one for non-null
 * strings, one for nullable strings and one for boxed integers. fromJson records in mask0 which of
 * the fourteen names appeared. It then builds the object with the plain constructor when all
 * appeared, and otherwise through the reflective defaults constructor kept in constructorRef.
 * toJson writes every field in the order of options.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RaceVenueJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RaceVenue>() {
  /**
   * Positions in this list are the indices that selectName returns. They must stay aligned with
   * the when branches, the bit each branch clears and the parameter order of the reflective
   * constructor lookup.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "capacity", "city",
      "country", "coordinates", "country_code", "debut", "url_official", "length", "laps",
      "curves_left", "curves_right", "timezone")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * javaObjectType requests the boxed Integer adapter, so a JSON null reads as null. capacity,
   * debut, length, laps and both curve counts all share this adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "capacity")

  @Volatile
  private var constructorRef: Constructor<RaceVenue>? = null

  /**
   * 31 is the exact length: 21 for the prefix, 9 for RaceVenue and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("RaceVenue").append(')') }

  override fun fromJson(reader: JsonReader): RaceVenue {
    var id: String? = null
    var name: String? = null
    var capacity: Int? = null
    var city: String? = null
    var country: String? = null
    var coordinates: String? = null
    var countryCode: String? = null
    var debut: Int? = null
    var urlOfficial: String? = null
    var length: Int? = null
    var laps: Int? = null
    var curvesLeft: Int? = null
    var curvesRight: Int? = null
    var timezone: String? = null
    // Bit i is cleared when the name at index i in options is read, even if its value is null,
    // while bits 14 and up always stay set. A name seen twice keeps its last value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id is the only field whose JSON null is rejected, and the error names both the
          // property and the JSON key.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          capacity = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          city = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          country = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          coordinates = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          countryCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          debut = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          urlOfficial = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          length = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          laps = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          curvesLeft = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          curvesRight = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          timezone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffc000 is the value left after all fourteen low bits are cleared. Example:
    // {"id":"x","name":"y"} clears only bits 0 and 1, giving 0xfffffffc, so the reflective path
    // runs and the twelve unseen fields are left to the constructor's defaults.
    if (mask0 == 0xffffc000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RaceVenue(
          id = id as String,
          name = name,
          capacity = capacity,
          city = city,
          country = country,
          coordinates = coordinates,
          countryCode = countryCode,
          debut = debut,
          urlOfficial = urlOfficial,
          length = length,
          laps = laps,
          curvesLeft = curvesLeft,
          curvesRight = curvesRight,
          timezone = timezone
      )
    }
    // Reflectively invoke the synthetic defaults constructor (cached)
    val constructor: Constructor<RaceVenue> = this.constructorRef ?:
        RaceVenue::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Integer::class.java, String::class.java, String::class.java as Class<*>,
            String::class.java as Class<*>, String::class.java, Integer::class.java,
            String::class.java, Integer::class.java, Integer::class.java, Integer::class.java,
            Integer::class.java, String::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // getDeclaredConstructor matches parameter types exactly, so the Integer and String classes
    // above must follow RaceVenue's parameters in order, then Int for the mask and then the marker
    // class. A mismatch throws NoSuchMethodException on first use. Unseen fields are passed as
    // null with their mask bits still set.
    return constructor.newInstance(
        id,
        name,
        capacity,
        city,
        country,
        coordinates,
        countryCode,
        debut,
        urlOfficial,
        length,
        laps,
        curvesLeft,
        curvesRight,
        timezone,
        mask0,
        null
    )
  }

  /**
   * Writes all fourteen names in options order with the delegates that fromJson uses. A null venue
   * throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: RaceVenue?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)

    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)

    writer.name("capacity")
    nullableIntAdapter.toJson(writer, value_.capacity)

    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)

    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)

    writer.name("coordinates")
    nullableStringAdapter.toJson(writer, value_.coordinates)

    writer.name("country_code")
    nullableStringAdapter.toJson(writer, value_.countryCode)

    writer.name("debut")
    nullableIntAdapter.toJson(writer, value_.debut)

    writer.name("url_official")
    nullableStringAdapter.toJson(writer, value_.urlOfficial)

    writer.name("length")
    nullableIntAdapter.toJson(writer, value_.length)

    writer.name("laps")
    nullableIntAdapter.toJson(writer, value_.laps)

    writer.name("curves_left")
    nullableIntAdapter.toJson(writer, value_.curvesLeft)

    writer.name("curves_right")
    nullableIntAdapter.toJson(writer, value_.curvesRight)

    writer.name("timezone")
    nullableStringAdapter.toJson(writer, value_.timezone)

    writer.endObject()
  }
}
