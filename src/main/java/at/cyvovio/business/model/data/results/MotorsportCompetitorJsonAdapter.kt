/*
 * Converts MotorsportCompetitor to and from a JSON object with Moshi, using child adapters fetched
 * from the Moshi instance once at construction. fromJson matches keys against a precomputed
 * options list, stores values in locals and clears one bitmask bit per key seen. It then calls the
 * primary constructor when all nine keys were present; otherwise it calls the Kotlin defaults
 * constructor through reflection, cached after the first lookup. toJson writes the same nine keys
 * in a fixed order.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MotorsportCompetitorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MotorsportCompetitor>() {
  /**
   * selectName returns a key's position in this list or -1, so this order must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "abbreviation",
      "gender", "nationality", "country_code", "team", "result", "tag_id")

  /**
   * One adapter serves every non-null String property (id, name, gender, nationality, country
   * code), not only id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by abbreviation and tag_id; an explicit JSON null is returned as null instead of
   * failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "abbreviation")

  private val nullableMotorsportTeamAdapter: JsonAdapter<MotorsportTeam?> =
      moshi.adapter(MotorsportTeam::class.java, emptySet(), "team")

  private val nullableMotorsportResultAdapter: JsonAdapter<MotorsportResult?> =
      moshi.adapter(MotorsportResult::class.java, emptySet(), "result")

  /**
   * Volatile makes a stored constructor visible to other threads; concurrent first calls may each
   * look it up and store an equivalent value.
   */
  @Volatile
  private var constructorRef: Constructor<MotorsportCompetitor>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MotorsportCompetitor").append(')') }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): MotorsportCompetitor {
    var id: String? = null
    var name: String? = null
    var abbreviation: String? = null
    var gender: String? = null
    var nationality: String? = null
    var countryCode: String? = null
    var team: MotorsportTeam? = null
    var result: MotorsportResult? = null
    var tagId: String? = null
    // All bits start set, and each key read clears its own bit (id is bit 0, tag_id is bit 8), so
    // a bit still set after the loop marks an absent key.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A present but null id fails here with the JSON name in the message; an absent id is
          // not checked in this loop and is handled through the mask.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            mask0 = mask0 and 1.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
            mask0 = mask0 and 2.inv()
        }
        2 -> {
          // An explicit null still clears the bit, so null reaches the constructor rather than the
          // property default.
          abbreviation = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 4.inv()
        }
        3 -> {
          gender = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender",
              "gender", reader)
            mask0 = mask0 and 8.inv()
        }
        4 -> {
          nationality = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nationality",
            "nationality", reader)
            mask0 = mask0 and 16.inv()
        }
        5 -> {
          countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode",
            "country_code", reader)
            mask0 = mask0 and 32.inv()
        }
        6 -> {
          team = nullableMotorsportTeamAdapter.fromJson(reader)
            mask0 = mask0 and 64.inv()
        }
        7 -> {
          result = nullableMotorsportResultAdapter.fromJson(reader)
            mask0 = mask0 and 128.inv()
        }
        8 -> {
          tagId = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 256.inv()
        }
      }
    }
    reader.endObject()
    // -512 has exactly the low nine bits clear, meaning every key was seen.
    if (mask0 == -512) {
      // All parameters with defaults are set, invoke the constructor directly
      return MotorsportCompetitor(
        id = id!!,
        name = name!!,
        abbreviation = abbreviation,
        gender = gender!!,
        nationality = nationality!!,
        countryCode = countryCode!!,
        team = team,
        result = result,
        tagId = tagId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<MotorsportCompetitor> = this.constructorRef ?:
          MotorsportCompetitor::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, MotorsportTeam::class.java, MotorsportResult::class.java,
          String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Set mask bits tell the synthetic constructor which parameters take their Kotlin defaults,
      // and the trailing null fills the marker parameter; for example, JSON without team and
      // tag_id leaves bits 6 and 8 set, giving -512 + 64 + 256 = -192.
      return localConstructor.newInstance(
          id,
          name,
          abbreviation,
          gender,
          nationality,
          countryCode,
          team,
          result,
          tagId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MotorsportCompetitor?) {
    // Wrapping with nullSafe() handles null values before this method is reached.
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

    writer.name("gender")
    stringAdapter.toJson(writer, value_.gender)

    writer.name("nationality")
    stringAdapter.toJson(writer, value_.nationality)

    writer.name("country_code")
    stringAdapter.toJson(writer, value_.countryCode)

    writer.name("team")
    nullableMotorsportTeamAdapter.toJson(writer, value_.team)

    writer.name("result")
    nullableMotorsportResultAdapter.toJson(writer, value_.result)

    writer.name("tag_id")
    nullableStringAdapter.toJson(writer, value_.tagId)

    writer.endObject()
  }
}
