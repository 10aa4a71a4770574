/*
 * Converts MotorsportDetails to and from a JSON object with Moshi; all ten properties are
 * nullable, so no key is required and an explicit null is accepted. fromJson reads keys through a
 * precomputed options list and clears one bitmask bit per key seen. When all ten were present, it
 * calls the primary constructor directly. Otherwise it passes the mask to the reflectively found
 * defaults constructor, which is cached for later calls.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MotorsportDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MotorsportDetails>() {
  /**
   * The index of each name here is the branch number in fromJson, so the two must stay in the same
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("city", "laps", "debut", "length",
      "circuit", "country", "coordinates", "curves_left", "curves_right", "url_official")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "city")

  /**
   * The boxed Integer type lets a JSON null be read as null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "laps")

  @Volatile
  private var constructorRef: Constructor<MotorsportDetails>? = null

  /**
   * Capacity 39 is exactly the length of the resulting text.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MotorsportDetails").append(')') }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): MotorsportDetails {
    var city: String? = null
    var laps: Int? = null
    var debut: Int? = null
    var length: Int? = null
    var circuit: String? = null
    var country: String? = null
    var coordinates: String? = null
    var curvesLeft: Int? = null
    var curvesRight: Int? = null
    var urlOfficial: String? = null
    // Bit n is cleared when the key at options index n is read; for example, city clears bit 0 and
    // url_official clears bit 9.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader at the next name.
          reader.skipValue()
        }
        0 -> {
          city = nullableStringAdapter.fromJson(reader)
            // An explicit null still counts as seen, so null overrides any property default.
            mask0 = mask0 and 1.inv()
        }
        1 -> {
          laps = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 2.inv()
        }
        2 -> {
          debut = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 4.inv()
        }
        3 -> {
          length = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 8.inv()
        }
        4 -> {
          circuit = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 16.inv()
        }
        5 -> {
          country = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 32.inv()
        }
        6 -> {
          coordinates = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 64.inv()
        }
        7 -> {
          curvesLeft = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 128.inv()
        }
        8 -> {
          curvesRight = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 256.inv()
        }
        9 -> {
          urlOfficial = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 512.inv()
        }
      }
    }
    reader.endObject()
    // -1024 has exactly the low ten bits clear, meaning every key was present.
    if (mask0 == -1024) {
      // All parameters with defaults are set, invoke the constructor directly
      return MotorsportDetails(
        city = city,
        laps = laps,
        debut = debut,
        length = length,
        circuit = circuit,
        country = country,
        coordinates = coordinates,
        curvesLeft = curvesLeft,
        curvesRight = curvesRight,
        urlOfficial = urlOfficial
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<MotorsportDetails> = this.constructorRef ?:
          MotorsportDetails::class.java.getDeclaredConstructor(String::class.java,
          Integer::class.java, Integer::class.java, Integer::class.java, String::class.java,
          String::class.java, String::class.java, Integer::class.java, Integer::class.java,
          String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Arguments follow the constructor's parameter order, then the mask and a null marker; for
      // example, JSON with only city and laps leaves mask0 at -1 with bits 0 and 1 cleared, which
      // is -4, so the other eight parameters take their defaults.
      return localConstructor.newInstance(
          city,
          laps,
          debut,
          length,
          circuit,
          country,
          coordinates,
          curvesLeft,
          curvesRight,
          urlOfficial,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MotorsportDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every key is written in this order; null properties go to the writer as null values.
    writer.beginObject()
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)

    writer.name("laps")
    nullableIntAdapter.toJson(writer, value_.laps)

    writer.name("debut")
    nullableIntAdapter.toJson(writer, value_.debut)

    writer.name("length")
    nullableIntAdapter.toJson(writer, value_.length)

    writer.name("circuit")
    nullableStringAdapter.toJson(writer, value_.circuit)

    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)

    writer.name("coordinates")
    nullableStringAdapter.toJson(writer, value_.coordinates)

    writer.name("curves_left")
    nullableIntAdapter.toJson(writer, value_.curvesLeft)

    writer.name("curves_right")
    nullableIntAdapter.toJson(writer, value_.curvesRight)

    writer.name("url_official")
    nullableStringAdapter.toJson(writer, value_.urlOfficial)

    writer.endObject()
  }
}
