/*
 * Converts between a JSON object and CompetitorRanking with Moshi. fromJson matches keys against a
 * fixed options table, reads each value with an int or competitor adapter, and records in a
 * bitmask which properties arrived. A full set is built directly, and a partial set goes through a
 * reflective constructor that fills in class defaults. toJson writes the five keys back. The
 * cached constructor is the only state kept between calls.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("ClassName")
internal class CompetitorRankingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CompetitorRanking>() {
  /**
   * selectName returns positions in this list, so the when branches below rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rank", "movement", "points",
      "competitions_played", "competitor")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "rank")

  private val rankingCompetitorAdapter: JsonAdapter<RankingCompetitor> =
      moshi.adapter(RankingCompetitor::class.java, emptySet(), "competitor")

  /**
   * Looked up once and then reused; two first calls running at once only repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CompetitorRanking>? = null

  override fun toString(): String = "GeneratedJsonAdapter(CompetitorRanking)"

  override fun fromJson(reader: JsonReader): CompetitorRanking {
    var rank: Int? = 0
    var movement: Int? = 0
    var points: Int? = 0
    var competitionsPlayed: Int? = 0
    var competitor: RankingCompetitor? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is rejected, not stored, so a key that is present always yields a non-null
          // value.
          rank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank", reader)
          mask = mask and (0xfffffffe.toInt())
        }
        1 -> {
          movement = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("movement", "movement", reader)
          mask = mask and (0xfffffffd.toInt())
        }
        2 -> {
          points = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points", "points", reader)
          mask = mask and (0xfffffffb.toInt())
        }
        3 -> {
          competitionsPlayed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("competitionsPlayed",
              "competitions_played", reader)
          mask = mask and (0xfffffff7.toInt())
        }
        4 -> {
          competitor = rankingCompetitorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("competitor",
              "competitor", reader)
          mask = mask and (0xffffffef.toInt())
        }
        -1 -> {
          // Unknown keys are skipped together with their values, so parsing continues.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bits 0 to 4 are ever cleared, so this value means all five keys were seen. If
    // "movement" is missing, bit 1 stays set and the mask ends as 0xffffffe2, which takes the else
    // path.
    if (mask == (0xffffffe0.toInt())) {
      return CompetitorRanking(
          rank = rank as Int,
          movement = movement as Int,
          points = points as Int,
          competitionsPlayed = competitionsPlayed as Int,
          competitor = competitor as RankingCompetitor
      )
    } else {
      val localConstructor: Constructor<CompetitorRanking>? = this.constructorRef
      // The extra Int parameter receives the mask and the marker parameter receives null, so the
      // constructor applies defaults for each property whose bit is still set.
      return (localConstructor ?: CompetitorRanking::class.java.getDeclaredConstructor(Int::class.java,
          Int::class.java, Int::class.java, Int::class.java, RankingCompetitor::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }).newInstance(rank,
          movement, points, competitionsPlayed, competitor, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: CompetitorRanking?) {
    // Null is refused; callers that need nulls wrap this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rank")
    intAdapter.toJson(writer, value_.rank)
    writer.name("movement")
    intAdapter.toJson(writer, value_.movement)
    writer.name("points")
    intAdapter.toJson(writer, value_.points)
    writer.name("competitions_played")
    intAdapter.toJson(writer, value_.competitionsPlayed)
    writer.name("competitor")
    rankingCompetitorAdapter.toJson(writer, value_.competitor)
    writer.endObject()
  }
}
