/*
 * Reads and writes MatchResult as a JSON object with the keys home_score, away_score and
 * period_scores, passing each value to Moshi adapters for nullable Int and List<PeriodScore>.
 * fromJson records which keys appeared in a bit mask and then picks either the primary constructor
 * or the Kotlin default-argument constructor, which it finds by reflection and caches. toJson
 * writes the same three keys in a fixed order.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MatchResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MatchResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("home_score",
      "away_score", "period_scores")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "homeScore")

  private val nullableListOfPeriodScoreAdapter: JsonAdapter<List<PeriodScore>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PeriodScore::class.java), emptySet(), "periodScores")

  @Volatile
  private var constructorRef: Constructor<MatchResult>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("MatchResult").append(')') }

  override fun fromJson(reader: JsonReader): MatchResult {
    var homeScore: Int? = null
    var awayScore: Int? = null
    var periodScores: List<PeriodScore>? = null
    // Starts with all bits set, and each key found clears its bit, so a set bit marks a field
    // absent from the JSON; an explicit null still counts as present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          homeScore = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0001.inv()
        }
        1 -> {
          awayScore = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0002.inv()
        }
        2 -> {
          periodScores = nullableListOfPeriodScoreAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0004.inv()
        }
        -1 -> {
          // Keys not in options, for which selectName returned -1, are skipped together with their
          // values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three low bits cleared means every key was present. With only home_score present, mask0
    // is 0xfffffffe, so the else branch runs and the constructor fills awayScore and periodScores
    // with their defaults.
    if (mask0 == 0xfffffff8.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return MatchResult(
          homeScore = homeScore,
          awayScore = awayScore,
          periodScores = periodScores
      )
    } else {
      // Cached in a volatile field; concurrent first calls may each look it up, which only repeats
      // the same reflection.
      val localConstructor = this.constructorRef ?:
          MatchResult::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          homeScore,
          awayScore,
          periodScores,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MatchResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("home_score")
    nullableIntAdapter.toJson(writer, value_.homeScore)
    writer.name("away_score")
    nullableIntAdapter.toJson(writer, value_.awayScore)
    writer.name("period_scores")
    nullableListOfPeriodScoreAdapter.toJson(writer, value_.periodScores)
    writer.endObject()
  }
}
