/*
 * Converts H2HMatch objects to and from JSON objects with Moshi, using one adapter per property
 * type that is obtained from the Moshi instance at construction. Reading walks the object's keys
 * and matches them against a fixed name table. It stores each value in a local and clears one bit
 * of a mask for each key seen. The mask then decides whether the primary constructor or the
 * synthetic constructor that applies defaults builds the result. Writing always emits all nine
 * keys in a fixed order.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.business.model.data.MatchStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class H2HMatchJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<H2HMatch>() {
  /**
   * Order matters here: selectName returns the index in this list, and both the when-branches and
   * the mask bits (1 shl index) depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "scheduled", "season",
      "year", "competitors", "status", "home_score", "away_score", "winner_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "scheduled")

  private val listOfCompetitorAdapter: JsonAdapter<List<Competitor>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Competitor::class.java),
      emptySet(), "competitors")

  private val matchStatusAdapter: JsonAdapter<MatchStatus> = moshi.adapter(MatchStatus::class.java,
      emptySet(), "status")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "homeScore")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "winnerId")


  /**
   * The synthetic constructor is looked up on first need and cached; Volatile makes a stored
   * constructor visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<H2HMatch>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("H2HMatch").append(')')
    }

  override fun fromJson(reader: JsonReader): H2HMatch {
    reader.beginObject()
    // All bits start set, and each recognised key clears bit 1 shl index, so any bit still set
    // after the loop marks a property missing from the JSON.
    var bitCache = -1
    var id: String? = null
    var scheduled: OffsetDateTime? = null
    var season: String? = null
    var year: String? = null
    var competitors: List<Competitor>? = null
    var status: MatchStatus? = null
    var homeScore: Int? = null
    var awayScore: Int? = null
    var winnerId: String? = null
    while (reader.hasNext()) {
      // An unknown key gives -1 and is skipped together with its value; a repeated key overwrites
      // the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          // A JSON null for a required property raises the exception built by Util.unexpectedNull
          // instead of being stored.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          bitCache = bitCache and (1.inv())
        }

        1 -> {
          scheduled = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scheduled",
              "scheduled", reader)
          bitCache = bitCache and (2.inv())
        }

        2 -> {
          season = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("season", "season", reader)
          bitCache = bitCache and (4.inv())
        }

        3 -> {
          year = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("year", "year", reader)
          bitCache = bitCache and (8.inv())
        }

        4 -> {
          competitors = listOfCompetitorAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("competitors", "competitors", reader)
          bitCache = bitCache and (0x10.inv())
        }

        5 -> {
          status = matchStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
          bitCache = bitCache and (0x20.inv())
        }

        6 -> {
          // Null is accepted and still clears the bit, so an explicit null is passed to the
          // constructor rather than replaced by a default.
          homeScore = nullableIntAdapter.fromJson(reader)
          bitCache = bitCache and (0x40.inv())
        }

        7 -> {
          awayScore = nullableIntAdapter.fromJson(reader)
          bitCache = bitCache and (0x80.inv())
        }

        8 -> {
          winnerId = nullableStringAdapter.fromJson(reader)
          bitCache = bitCache and (0x100.inv())
        }
      }
    }
    reader.endObject()
    // -512 is -1 with bits 0 through 8 cleared (-1 and not 0x1FF), so every key was read and the
    // required values can be asserted non-null.
    return if (bitCache == -512) {
      H2HMatch(
          id = id!!,
          scheduled = scheduled!!,
          season = season!!,
          year = year!!,
          competitors = competitors!!,
          status = status!!,
          homeScore = homeScore,
          awayScore = awayScore,
          winnerId = winnerId
      )
    } else {
      // The synthetic constructor takes the values, the mask and a marker, and set bits select
      // declared defaults. For example, JSON without winner_id leaves bit 0x100 set.
      val localConstructor: Constructor<H2HMatch> = this.constructorRef ?:
          H2HMatch::class.java.getDeclaredConstructor(String::class.java, OffsetDateTime::class.java,
          String::class.java, String::class.java, List::class.java, MatchStatus::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          id,
          scheduled,
          season,
          year,
          competitors,
          status,
          homeScore,
          awayScore,
          winnerId,
          bitCache,
          null
      )
    }
  }

  /**
   * Null input is refused outright; nullable values need the adapter wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: H2HMatch?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("scheduled")
    offsetDateTimeAdapter.toJson(writer, value_.scheduled)
    writer.name("season")
    stringAdapter.toJson(writer, value_.season)
    writer.name("year")
    stringAdapter.toJson(writer, value_.year)
    writer.name("competitors")
    listOfCompetitorAdapter.toJson(writer, value_.competitors)
    writer.name("status")
    matchStatusAdapter.toJson(writer, value_.status)
    writer.name("home_score")
    nullableIntAdapter.toJson(writer, value_.homeScore)
    writer.name("away_score")
    nullableIntAdapter.toJson(writer, value_.awayScore)
    writer.name("winner_id")
    nullableStringAdapter.toJson(writer, value_.winnerId)
    writer.endObject()
  }
}
