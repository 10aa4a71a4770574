/*
 * Polymorphic Moshi adapter for Match. It buffers the whole JSON value, picks a Match subclass
 * from the numeric match_type field, and decodes the buffer with that subclass's adapter from a
 * derived Moshi that adds StringIdAdapter; writing uses the value's runtime class.
 */
package at.cyvovio.business.rest.adapter

import at.cyvovio.business.model.data.results.IceHockeyMatch
import at.cyvovio.business.model.data.results.Match
import at.cyvovio.business.model.data.results.MatchType
import at.cyvovio.business.model.data.results.MotorsportMatch
import at.cyvovio.business.model.data.results.RegularMatch
import at.cyvovio.business.model.data.results.SkiMatch
import at.cyvovio.business.model.data.results.SkiMedalMatch
import at.cyvovio.business.model.data.results.Undefined
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import timber.log.Timber
import java.lang.reflect.Type

class MatchJsonAdapter(private val moshi: Moshi) : JsonAdapter<Match>() {

  private val moshiWithIdAdapter: Moshi = moshi.newBuilder().add(StringIdAdapter()).build()

  override fun fromJson(reader: JsonReader): Match? {
    val jsonValue = reader.readJsonValue()
    val jsonMap = jsonValue as? Map<*, *>
    val matchTypeValue = jsonMap?.get("match_type")
    val matchTypeDouble = matchTypeValue as? Number
    // readJsonValue yields numbers as Double, so the field is read as Number and truncated; for
    // example, 2.0 and 2.7 both give 2.
    val matchType = matchTypeDouble?.toInt()

    val matchClass = when (matchType) {
      MatchType.TEAM_SPORT.value, MatchType.TENNIS_BEACHVOLLEY.value -> RegularMatch::class.java

      MatchType.MOTORSPORT.value -> MotorsportMatch::class.java

      MatchType.SKI_ALPIN.value, MatchType.SKISPRINGEN.value -> SkiMatch::class.java

      MatchType.ICE_HOCKEY_LEAGUE.value -> IceHockeyMatch::class.java

      MatchType.MEDAILLENEVENTS.value -> SkiMedalMatch::class.java

      // A missing, null or non-numeric match_type, or a value that is not an object, falls back to
      // RegularMatch.
      null -> RegularMatch::class.java

      else -> {
        Timber.w("Unknown match type: $matchTypeDouble")
        Undefined::class.java
      }
    }
    return try {
      val adapter = moshiWithIdAdapter.adapter(matchClass)
      adapter.fromJsonValue(jsonValue)
    } catch (e: Exception) {
      Timber.e(e, "Error parsing JSON for match type $matchTypeDouble")
      // The reader has already consumed the value, so a failed decode still leaves it positioned
      // after the match.
      Undefined()
    }
  }

  override fun toJson(writer: JsonWriter, value: Match?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    val adapter = moshiWithIdAdapter.adapter(value::class.java as Class<Match>)
    adapter.toJson(writer, value)
  }

  class Factory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
      // Subclass lookups at decode time do not equal this exact type, so they reach their own
      // adapters instead of recursing here.
      if (type == Match::class.java) {
        return MatchJsonAdapter(moshi)
      }
      return null
    }
  }
}
