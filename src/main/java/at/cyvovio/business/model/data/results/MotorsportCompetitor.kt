/*
 * Holds one motorsport competitor read from JSON through Moshi or kotlinx serialization, with
 * every field defaulted so missing keys still parse. The display names are derived from `name`,
 * which is split on commas as "Last, First". `rankResultData` and `toMotorSportResultEntry` turn
 * the competitor and its optional `result` into rows for rankings and result lists.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.extensions.asCountryFlagUrl
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class MotorsportCompetitor(
    @Json(name = "id")
    override val id: String = "",
    @Json(name = "name")
    override val name: String = "",
    @Json(name = "abbreviation")
    val abbreviation: String? = null,
    @Json(name = "gender")
    val gender: String = "",
    @Json(name = "nationality")
    val nationality: String = "",
    @Json(name = "country_code")
    override val countryCode: String = "",
    @Json(name = "team")
    val team: MotorsportTeam? = null,
    @Json(name = "result")
    val result: MotorsportResult? = null,
    @Json(name = "tag_id")
    override val tagId: String? = null,
) : BaseCompetitor {
    /**
     * Read once at construction from `team`, so it is null when no team was sent.
     */
    override val teamName: String? = team?.name

    val abbreviatedName: String?
        get() {
            val nameFragments: List<String> = name.split(",")
            return when {
                nameFragments.isEmpty() -> null
                // A name with no comma is returned unchanged.
                nameFragments.size == 1 -> nameFragments.first()
                else -> {
                    // With more than two fragments, only the first and last are used, so "A, B, C"
                    // gives "C. A".
                    val lastName: String = nameFragments.firstOrNull().orEmpty()
                    val firstLetterOfFirstName: Char? = nameFragments.lastOrNull()?.trim()?.firstOrNull()
                    // "Piastri, Oscar" gives "O. Piastri". If the part after the comma is blank,
                    // as in "Piastri, ", only "Piastri" is returned.
                    firstLetterOfFirstName?.let { return "$it. $lastName" } ?: lastName
                }
            }
        }

    /**
     * This is the text before the first comma, so "Piastri, Oscar" gives "Piastri", and a name
     * without a comma is kept whole.
     */
    val shortName: String = name.split(",").firstOrNull() ?: name

    fun rankResultData(stageType: StageType): RankResultData =
        RankResultData(
            position = result?.position,
            countryFlagUrl = countryCode.asCountryFlagUrl(),
            name = this.name,
            shortName = this.shortName,
            abbreviatedName = this.abbreviatedName,
            teamName = this.teamName,
            result = when (stageType) {
                // Stages timed by laps show the fastest lap.
                StageType.FREE_TRAINING,
                StageType.QUALIFYING,
                StageType.SPRINT_SHOOTOUT -> result?.fastestLapTime
                // Races show the total time, or the gap when no time is set.
                StageType.RACE,
                StageType.SPRINT -> result?.time ?: result?.gap
                StageType.UNDEFINED -> null
            },
        )

    /**
     * Rank and points stay null without a result, and the team name becomes "" when there is no
     * team.
     */
    fun toMotorSportResultEntry(stageType: StageType) = CompetitionResults.MotorSportEntry(
        rank = result?.position,
        name = name,
        entityId = id,
        points = result?.points,
        teamName = teamName.orEmpty(),
        countryCode = countryCode,
        result = result,
        stageType = stageType,
    )

    companion object {
        fun fixture(position: Int, isRace: Boolean = false) = MotorsportCompetitor(
            id = "sr:competitor:953189",
            name = "Piastri, Oscar",
            abbreviation = "PIA",
            gender = "male",
            nationality = "Australien",
            countryCode = "AUS",
            team = MotorsportTeam.fixture(),
            result = MotorsportResult.fixture(position, isRace),
            tagId = "123",
        )
    }
}
