/*
 * Models one match, read through a Moshi generated adapter and kotlinx.serialization, and every
 * field has a default so a partial payload still builds an object. The home and away competitors
 * are picked out of the competitors list by qualifier, and the derived display values are built
 * from them: the logo URLs and the score summary. The logo URLs and description are fixed when the
 * object is constructed, while seasonInfo and scoreResultData are computed again on every read. A
 * companion fixture supplies a fully populated sample.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.application.injection.SeasonField
import at.cyvovio.application.injection.StringId
import at.cyvovio.application.injection.TournamentField
import at.cyvovio.business.model.data.MatchStatus
import at.cyvovio.business.serialization.OffsetDateTimeSerializer
import at.cyvovio.extensions.asCountryFlagUrl
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable
import java.time.OffsetDateTime

/**
 * Defaults are evaluated per construction, so a missing scheduled value becomes the moment the
 * object was built, not a fixed time.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class RegularMatch(
    @StringId
    @Json(name = "id")
    override val id: String = "",
    @Json(name = "match_type")
    override val matchType: MatchType? = MatchType.TEAM_SPORT,
    @Serializable(with = OffsetDateTimeSerializer::class)
    @Json(name = "scheduled") override val scheduled: OffsetDateTime = OffsetDateTime.now(),
    @Json(name = "start_time_tbd") val startTimeTbd: Boolean = false,
    @Json(name = "status") override val status: MatchStatus = MatchStatus.UNDEFINED,
    @Json(name = "competitors") override val competitors: List<Competitor> = listOf(),
    @Json(name = "status_info") val statusInfo: StatusInfo = StatusInfo(),
    @Json(name = "tournament_round") val tournamentRound: String? = null,
    @Json(name = "result") val result: MatchResult = MatchResult(),
    @Json(name = "coverage") val coverage: Coverage = Coverage.UNDEFINED,
    @Json(name = "group_id") val groupId: Long? = null,
    @Json(name = "group_type") val groupType: String? = null,
    @Json(name = "tags") override val tags: MatchTags? = null,
    @Json(name = "priority") val priority: Float? = null,
    @Json(name = "group_name") val groupName: String? = null,
    @Json(name = "odds") val odds: Odds? = null,
    @Json(name = "goal_scorer") val goalScorer: List<GoalScorer>? = null,
    @Json(name = "sport") override val sport: Sport? = null,
    @Json(name = "categorisation")
    override val categorisation: String? = null,
    @SeasonField
    @Json(name = "season")
    val season: Season? = null,
    @TournamentField
    @Json(name = "tournament")
    val tournament: Tournament? = null
) : Match {

    // Joins only the non-null parts, so season name "S1" with round "Round 1" gives "S1 | Round
    // 1", only a round gives "Round 1", and neither gives an empty string.
    val seasonInfo: String
        get() = listOfNotNull(season?.name, tournamentRound).joinToString(" | ")

    // Returns the first competitor with that qualifier, so duplicates after it are ignored, and
    // null when none has it.
    fun getHomeCompetitor() = competitors.find { it.qualifier == Qualifier.HOME }
    fun getAwayCompetitor() = competitors.find { it.qualifier == Qualifier.AWAY }

    // Team sports show the competitor's logo, all other match types the country flag
    private fun competitorLogoUrl(competitor: Competitor?): String? =
        if (matchType == MatchType.TEAM_SPORT) competitor?.getLogoUrl() else competitor?.countryCode?.asCountryFlagUrl()

    // Computed once during construction from matchType and competitors, which a copy reruns
    // because it calls the constructor again.
    val homeTeamLogoUrl = competitorLogoUrl(getHomeCompetitor())

    val awayTeamLogoUrl = competitorLogoUrl(getAwayCompetitor())

    // This match type always reports a game field, whatever its data holds.
    override val isGameFieldAvailable: Boolean = true

    // Holds the tournament round as it was at construction, or null when there is none.
    override val description: String? = tournamentRound

    // Yields null unless both a home and an away competitor exist; a missing sport is passed on as
    // Sport.UNDEFINED, and the result is rebuilt on each access.
    override val scoreResultData
        get() =
        getHomeCompetitor()?.let { home ->
            getAwayCompetitor()?.let { away ->
                RegularScoreResultData(
                    status,
                    scheduled,
                    statusInfo.getFormattedMatchTime(),
                    coverage,
                    tags?.spottId,
                    id,
                    result.winnerQualifier,
                    sport ?: Sport.UNDEFINED,
                    home.name,
                    home.abbreviation,
                    homeTeamLogoUrl,
                    result.homeScoreDescription,
                    away.name,
                    away.abbreviation,
                    awayTeamLogoUrl,
                    result.awayScoreDescription,
                    result.periodScoreDescription
                )
            }
        }

    companion object {
        /**
         * Builds a populated sample with status defaulting to ENDED, two competitors from
         * Competitor.fixture(), a current scheduled time and no tournament.
         */
        fun fixture(status: MatchStatus = MatchStatus.ENDED) =
            RegularMatch(
                id = "match12345",
                matchType = MatchType.TEAM_SPORT,
                scheduled = OffsetDateTime.now(),
                status = status,
                competitors = listOf(
                    Competitor.fixture(),
                    Competitor.fixture()
                ),
                statusInfo = StatusInfo.fixture(),
                tournamentRound = "Round 1",
                result = MatchResult.fixture(),
                coverage = Coverage.GOLD,
                groupId = 1L,
                groupType = "A",
                tags = MatchTags.fixture(),
                priority = 1.0f,
                groupName = "Group A",
                odds = Odds.fixture(),
                goalScorer = listOf(GoalScorer.fixture()),
                sport = Sport.FUSSBALL,
                categorisation = "",
                season = Season.fixture()
            )
    }
}
