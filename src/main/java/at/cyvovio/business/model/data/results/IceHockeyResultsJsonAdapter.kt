/*
 * Converts IceHockeyResults to and from JSON objects keyed by status, home_score, away_score and
 * period_scores. fromJson reads the keys in any order and records in a bitmask which ones
 * appeared. It then builds the object either directly or through the defaults-filling constructor.
 * toJson always writes all four keys.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.business.model.data.MatchStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class IceHockeyResultsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IceHockeyResults>() {
  /**
   * The index of each name here is the branch number that selectName returns in fromJson, so
   * reordering these names would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "home_score",
      "away_score", "period_scores")

  private val matchStatusAdapter: JsonAdapter<MatchStatus> =
      moshi.adapter(MatchStatus::class.java, emptySet(), "status")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "homeScore")

  private val iceHockeyPeriodScoreAdapter: JsonAdapter<IceHockeyPeriodScore> =
      moshi.adapter(IceHockeyPeriodScore::class.java, emptySet(), "periodScores")

  /**
   * Found once by reflection and then reused. The field is volatile so that a lookup made on one
   * thread is seen by other threads.
   */
  @Volatile
  private var constructorRef: Constructor<IceHockeyResults>? = null

  override fun fromJson(reader: JsonReader): IceHockeyResults {
    var status: MatchStatus? = null
    var homeScore: Int? = 0
    var awayScore: Int? = 0
    var periodScores: IceHockeyPeriodScore? = null
    // Starts with every bit set. Each field that is read clears its own bit, where bit 0 is status
    // and bit 3 is periodScores. A set bit therefore means the constructor should use that field's
    // default.
    var mask = 0xffffffff.toInt()

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // status
          status = matchStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
              "status", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          // homeScore
          homeScore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("homeScore",
              "home_score", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          // awayScore
          awayScore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("awayScore",
              "away_score", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          // periodScores
          periodScores = iceHockeyPeriodScoreAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("periodScores", "period_scores", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Only when all four keys were present is the mask equal to 0xfffffff0, and only then are the
    // non-null assertions certain to hold.
    return if (mask == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      IceHockeyResults(
          status = status!!,
          homeScore = homeScore!!,
          awayScore = awayScore!!,
          periodScores = periodScores!!)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: IceHockeyResults::class.java.getDeclaredConstructor(
          MatchStatus::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          IceHockeyPeriodScore::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // If, for example, only status and home_score were read, the mask is 0xfffffffc. The
      // constructor then fills in away_score and period_scores from their defaults, and the nulls
      // passed for them are ignored.
      localConstructor.newInstance(status, homeScore, awayScore, periodScores, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: IceHockeyResults?) {
    // A null value is rejected here. Nullable values have to go through a nullSafe wrapper
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("status")
    matchStatusAdapter.toJson(writer, value_.status)
    writer.name("home_score")
    intAdapter.toJson(writer, value_.homeScore)
    writer.name("away_score")
    intAdapter.toJson(writer, value_.awayScore)
    writer.name("period_scores")
    iceHockeyPeriodScoreAdapter.toJson(writer, value_.periodScores)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(IceHockeyResults)"
  }
}
