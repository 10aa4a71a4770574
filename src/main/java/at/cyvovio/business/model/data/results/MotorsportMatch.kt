/*
 * Represents one motorsport session as a Match, filled from JSON by Moshi or
 * kotlinx.serialization, with defaults for any missing field. The constructor values feed derived
 * views: scoreResultData is built once at construction and resultData on first access, and both
 * show the stage name once the status is CLOSED and a short date of the scheduled start otherwise.
 * stageType maps stageName to a StageType, which rankResultData passes to each leading competitor.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.application.injection.StringId
import at.cyvovio.business.model.data.MatchStatus
import at.cyvovio.business.serialization.OffsetDateTimeSerializer
import at.cyvovio.ui.formats.DefaultFormats
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable
import java.time.OffsetDateTime

/**
 * When scheduled or scheduledEnd is absent, it defaults to the moment the object is constructed,
 * not to a fixed value.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class MotorsportMatch(
    @Json(name = "match_type") override val matchType: MatchType = MatchType.UNDEFINED,
    @Json(name = "stageName") val stageName: String = "",
    @Serializable(with = OffsetDateTimeSerializer::class)
    @Json(name = "scheduled") override val scheduled: OffsetDateTime = OffsetDateTime.now(),
    @Serializable(with = OffsetDateTimeSerializer::class)
    @Json(name = "scheduled_end") val scheduledEnd: OffsetDateTime = OffsetDateTime.now(),
    @Json(name = "status") override val status: MatchStatus = MatchStatus.UNDEFINED,
    @Json(name = "substatus") val substatus: String? = null,
    @Json(name = "stageId") @StringId val stageId: String = "",
    @Json(name = "air_temperature") val airTemperature: Int? = null,
    @Json(name = "track_temperature") val trackTemperature: Int? = null,
    @Json(name = "humidity") val humidity: Int? = null,
    @Json(name = "weather") val weather: String? = null,
    @Json(name = "competitors") override val competitors: List<MotorsportCompetitor> = emptyList(),
    @Json(name = "id") @StringId override val id: String = "",
    @Json(name = "tournament_id") val tournamentId: Long = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "tournament") val tournament: String = "",
    @Json(name = "sport") override val sport: Sport? = Sport.MOTORSPORT,
    @Json(name = "categorisation") override val categorisation: String = "",
    @Json(name = "tags") override val tags: MatchTags? = null,
    @Json(name = "priority") val priority: Int = 0,
) : Match {
    // Declared in the body rather than the constructor, so it is left out of equals, hashCode,
    // toString and copy, and a copy starts again at false.
    override var isGameFieldAvailable: Boolean = false
    // Copied from stageName at construction.
    override val description: String = stageName

    // Built eagerly at construction. spottID is null when tags is null, and categorization takes
    // name rather than categorisation.
    override val scoreResultData: ScoreResultData =
        MotorSportScoreResultData(
            state = status,
            scheduled = scheduled,
            coverage = Coverage.UNDEFINED,
            spottID = tags?.spottId,
            id = id,
            sport = sport ?: Sport.MOTORSPORT,
            categorization = name,
            stageName = if (status != MatchStatus.CLOSED) DefaultFormats.dateShort.format(scheduled) else stageName,
            airTemp = airTemperature,
            trackTemp = trackTemperature,
            humidity = humidity
        )

    // Uses the same CLOSED-versus-date rule as scoreResultData.stageName, but is computed only on
    // first access and then cached.
    val resultData: MotorSportResultData by lazy {
        if (status == MatchStatus.CLOSED) {
            MotorSportResultData(status = stageName, name = name)
        } else {
             MotorSportResultData(status = DefaultFormats.dateShort.format(scheduled), name = name)
        }
    }

    // The first four checks are exact, case-sensitive matches. Only free practice matches by
    // substring, so the fixture's "1.Freies Training" yields FREE_TRAINING.
    val stageType: StageType
        get() = when {
            stageName == "Rennen" -> StageType.RACE
            stageName == "Sprint" -> StageType.SPRINT
            stageName == "Sprint Shootout" -> StageType.SPRINT_SHOOTOUT
            stageName == "Qualifying" -> StageType.QUALIFYING
            stageName.contains("Freies Training") -> StageType.FREE_TRAINING
            else -> StageType.UNDEFINED
        }

    // Takes the first prefix competitors in list order, or all of them if there are fewer. A
    // negative prefix makes take throw IllegalArgumentException.
    fun rankResultData(prefix: Int = 3): List<RankResultData> {
        return competitors.take(prefix).map { it.rankResultData(stageType) }
    }

    companion object {
        /**
         * Starts one hour after the call and ends two hours after it, with three competitors.
         */
        fun fixture(status: MatchStatus = MatchStatus.LIVE) =
            MotorsportMatch(
                matchType = MatchType.MOTORSPORT,
                stageName = "1.Freies Training",
                scheduled = OffsetDateTime.now().plusHours(1),
                scheduledEnd = OffsetDateTime.now().plusHours(2),
                status = status,
                substatus = null,
                stageId = "stageId",
                airTemperature = null,
                trackTemperature = null,
                humidity = null,
                weather = null,
                competitors = listOf(MotorsportCompetitor.fixture(1), MotorsportCompetitor.fixture(2), MotorsportCompetitor.fixture(3)),
                id = "id",
                tournamentId = 0,
                name = "Race",
                tournament = "F1 Grand Prix",
                sport = Sport.MOTORSPORT,
                categorisation = "",
                tags = MatchTags.fixture(),
                priority = 0
            )

        /**
         * Each element is a separate LIVE fixture.
         */
        fun fixtures(count: Int) = MutableList(count) { fixture() }
    }
}
