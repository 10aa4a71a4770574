/*
 * Holds one motorsport session's schedule, status, weather and competitors, decoded from JSON by a
 * Moshi-generated adapter or kotlinx.serialization, with timestamps going through
 * OffsetDateTimeSerializer. At construction it derives a stage type from the German stage name and
 * a completion flag from the status, and the companion builds a sample closed session.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.business.model.data.MatchStatus
import at.cyvovio.business.serialization.OffsetDateTimeSerializer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

/**
 * Both timestamps default to OffsetDateTime.now() when each object is built, so a missing time
 * field holds the construction time rather than a fixed value.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class RaceSession(
    @Json(name = "match_type") val matchType: MatchType = MatchType.UNDEFINED,
    @Json(name = "stageName") val stageName: String = "",
    @Json(name = "scheduled") @Serializable(OffsetDateTimeSerializer::class)
    val scheduled: OffsetDateTime = OffsetDateTime.now(),
    @Json(name = "scheduled_end") @Serializable(OffsetDateTimeSerializer::class)
    val scheduledEnd: OffsetDateTime = OffsetDateTime.now(),
    @Json(name = "status") val status: MatchStatus = MatchStatus.UNDEFINED,
    @Json(name = "substatus") val substatus: String? = null,
    @Json(name = "stageId") val stageId: String = "",
    @Json(name = "air_temperature") val airTemperature: String? = null,
    @Json(name = "track_temperature") val trackTemperature: String? = null,
    @Json(name = "humidity") val humidity: String? = null,
    @Json(name = "weather") val weather: String? = null,
    @Json(name = "competitors") val competitors: List<MotorsportCompetitor> = emptyList()
) {
    /**
     * Worked out once from stageName: the first four cases need an exact match, but free training
     * only needs the text to contain the phrase, so "Freies Training 2" maps to FREE_TRAINING
     * while "Rennen " with a trailing space gives UNDEFINED.
     */
    val stageType: StageType = when {
        stageName == "Rennen" -> StageType.RACE
        stageName == "Sprint" -> StageType.SPRINT
        stageName == "Sprint Shootout" -> StageType.SPRINT_SHOOTOUT
        stageName == "Qualifying" -> StageType.QUALIFYING
        stageName.contains("Freies Training") -> StageType.FREE_TRAINING
        else -> StageType.UNDEFINED
    }

    /**
     * Only CLOSED counts as completed; every other status gives false.
     */
    val isCompleted: Boolean = status == MatchStatus.CLOSED

    companion object {
        /**
         * Always CLOSED, ending two hours after it starts; isRace sets the substatus and is passed
         * on to each of the three competitor fixtures, numbered 1 to 3.
         */
        fun fixture(stageName: String, stageId:String, isRace: Boolean = false): RaceSession {
            return RaceSession(
                matchType = MatchType.MOTORSPORT,
                stageName = stageName,
                scheduled = OffsetDateTime.now(),
                scheduledEnd = OffsetDateTime.now().plusHours(2),
                status = MatchStatus.CLOSED,
                substatus = if (isRace) "Alle Runden beendet" else "",
                stageId = stageId,
                airTemperature = "31",
                trackTemperature = "36",
                humidity = "48",
                weather = "Sonnig",
                competitors = listOf(
                    MotorsportCompetitor.fixture(1, isRace),
                    MotorsportCompetitor.fixture(2, isRace),
                    MotorsportCompetitor.fixture(3, isRace)
                )
            )
        }
    }
}
