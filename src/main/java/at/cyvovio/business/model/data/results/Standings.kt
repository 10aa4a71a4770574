/*
 * Adapts a standings payload, read through a Moshi-generated adapter or kotlinx serialization, to
 * the CompetitionResults interface. Each list of team results is wrapped in
 * StandingsResultCategory, so callers read categories, entries and outcome indicators without
 * touching the raw TeamResult types. The category lists are built lazily and cached per instance,
 * while entries and indicators are rebuilt on every read. The companion object builds sample
 * instances.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Standings data for a competition
 */
@JsonClass(generateAdapter = true)
@Serializable
data class Standings(
    @Json(name = "tournament")
    val tournament: String? = null,
    @Json(name = "tournament_id")
    val tournamentId: Long? = null,
    @Json(name = "sport")
    override val sport: Sport = Sport.UNDEFINED,
    @Json(name = "team_results")
    val teamResults: List<TeamResult> = emptyList(),
    @Json(name = "home_results")
    val homeResults: List<TeamResult>? = null,
    @Json(name = "away_results")
    val awayResults: List<TeamResult>? = null
) : CompetitionResults {

    /**
     * A missing tournament name yields an empty string, so this property is never null.
     */
    override val competitionName: String
        get() = tournament.orEmpty()

    /**
     * The numeric id becomes text, for example 1L becomes "1", and stays null when the id is
     * absent.
     */
    override val competitionId: String?
        get() = tournamentId?.toString()

    /**
     * Built on first access and cached for this instance, with one category per TeamResult in list
     * order; being outside the constructor, it plays no part in equals or copy.
     */
    override val resultCategories: List<CompetitionResults.ResultCategory> by lazy {
        teamResults.map { StandingsResultCategory(it) }
    }

    /**
     * Null home results give an empty list rather than null.
     */
    override val homeResultCategories: List<CompetitionResults.ResultCategory> by lazy {
        homeResults.orEmpty().map { StandingsResultCategory(it) }
    }

    /**
     * Null away results give an empty list, as for home results.
     */
    override val awayResultCategories: List<CompetitionResults.ResultCategory> by lazy {
        awayResults.orEmpty().map { StandingsResultCategory(it) }
    }

    companion object {
        /**
         * One sample with a single group, one standing and one outcome; its home and away
         * categories come out empty.
         */
        fun fixture() = Standings(
            tournament = "Premier League",
            tournamentId = 1L,
            sport = Sport.FUSSBALL,
            teamResults = listOf(
                TeamResult(
                    TeamStage(1, "Regular", "Group", "2025-01-01", "2025-12-31", "2025"),
                    "1",
                    "Group A",
                    true,
                    listOf(
                        TeamStanding(
                            1, 10, 7, 1, 2, 20, 8, 12, 23,
                            null, null, null, null, null,
                            "W3", 7, 1, "Champions League", 0, 2.3,
                            Team("team:1", "Manchester City", "England", "GB", "MCI", "Male", "WWW")
                        )
                    ),
                    listOf(Outcome("Champions League", "#1E90FF"))
                )
            ),
            homeResults = emptyList(),
            awayResults = emptyList()
        )

        /**
         * Returns count separate but equal instances; a negative count makes List throw.
         */
        fun fixtures(count: Int) = List(count) { fixture() }
    }

    /**
     * Wrapper class to implement ResultCategory interface
     */
    class StandingsResultCategory(val teamResult: TeamResult) : CompetitionResults.ResultCategory {

        override val categoryName: String
            get() = teamResult.name

        override val categoryId: String
            get() = teamResult.id

        /**
         * Recomputed on every read: each standing supplies rank, team name, team id and points,
         * and picks its indicator from this group's outcomes.
         */
        override val entries: List<CompetitionResults.Entry>
            get() = teamResult.teamStandings.map { teamStanding ->
                CompetitionResults.TeamSportEntry(
                    rank = teamStanding.rank,
                    name = teamStanding.team.name,
                    entityId = teamStanding.team.id,
                    points = teamStanding.points,
                    teamStanding = teamStanding,
                    outcomeIndicator = teamStanding.currentOutcomeIndicator(teamResult.outcomes)
                )
            }

        /**
         * One indicator per outcome, copying its name and color, rebuilt on every read.
         */
        override val outcomeIndicators: List<CompetitionResults.OutcomeIndicator>
            get() = teamResult.outcomes.map { outcome ->
                CompetitionResults.OutcomeIndicator(
                    name = outcome.name,
                    color = outcome.color
                )
            }

    }
}
