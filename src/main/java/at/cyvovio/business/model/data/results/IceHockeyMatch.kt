/*
 * Models one ice hockey match decoded from JSON by Moshi, with `@Json` mapping each wire key to a
 * property, and also serializable with kotlinx.serialization, using `OffsetDateTimeSerializer` for
 * the scheduled time. Every constructor property has a default, so a payload missing a key still
 * decodes. The `Match` contract is met by `scoreResultData`, which maps competitors, results and
 * status info into a `RegularScoreResultData`. The remaining overrides are fixed constants.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.application.injection.StringId
import at.cyvovio.business.model.data.MatchStatus
import at.cyvovio.business.serialization.OffsetDateTimeSerializer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

/**
 * The `scheduled` default reads the clock each time an instance is built without that value, so
 * two such instances differ in `scheduled` and are not equal.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class IceHockeyMatch(
    @StringId @Json(name = "id") override val id: String = "",
    @Json(name = "match_type") override val matchType: MatchType = MatchType.UNDEFINED,
    @Json(name = "division_id") val divisionId: Long = 0L,
    @Json(name = "type") val iceHockeyType: String = "",
    @Json(name = "round") val round: Int? = null,
    @Json(name = "scheduled")
    @Serializable(with = OffsetDateTimeSerializer::class)override val scheduled: OffsetDateTime = OffsetDateTime.now(),
    @Json(name = "date_tbd") val dateTbd: Boolean = false,
    @Json(name = "start_time_tbd") val startTimeTbd: Boolean = false,
    @Json(name = "tournament") val tournament: String = "",
    @Json(name = "status") override val status: MatchStatus = MatchStatus.UNDEFINED,
    @Json(name = "status_int") val statusInt: Int = 0,
    @Json(name = "competitors") override val competitors: List<IceHockeyCompetitor>? = null,
    @Json(name = "venue") val venue: IceHockeyVenue = IceHockeyVenue(),
    @Json(name = "status_info") val statusInfo: IceHockeyStatusInfo = IceHockeyStatusInfo(),
    @Json(name = "results") val results: IceHockeyResults = IceHockeyResults(),
    @Json(name = "goal_scorer") val goalScorer: IceHockeyGoalScorer = IceHockeyGoalScorer(),
    @Json(name = "sport") override val sport: Sport? = Sport.EISHOCKEY,
    @Json(name = "tournament_id") val tournamentId: String? = null,
    @Json(name = "odds") val odds: Odds? = null,
    @Json(name = "priority") val priority: Int? = null,
    @Json(name = "tags") override val tags : MatchTags? = null,
    @Json(name = "sr_id") val srId: Long? = null,
) : Match {
    // This is recomputed on every read rather than cached. It yields null when `competitors` is
    // null or lacks a HOME or an AWAY entry.
    override val scoreResultData: ScoreResultData?
        get() {
            return competitors?.let {
                // This `return null` leaves the whole getter, not just the lambda, because `let`
                // is inline. If qualifiers repeat, the first match in list order is used. For
                // example, [HOME A, HOME B, AWAY C] pairs A with C.
                val homeTeam = it.firstOrNull { it.qualifier == Qualifier.HOME } ?: return null
                val awayTeam = it.firstOrNull { it.qualifier == Qualifier.AWAY } ?: return null
                // Scores become strings through `toString`. Period scores are included only when
                // the results' own status is CLOSED, independent of the match `status`. Coverage
                // is always LIVE, and a null `sport` falls back to EISHOCKEY.
                RegularScoreResultData(
                    status = status,
                    scheduled = scheduled,
                    liveMatchTime = statusInfo.getFormattedMatchTime(),
                    coverage = Coverage.LIVE,
                    spottId = tags?.spottId,
                    matchId = id,
                    winnerQualifier = results.winnerQualifier,
                    homeTeamName = homeTeam.name,
                    homeTeamAbbreviation = homeTeam.abbreviation,
                    homeTeamLogoUrl = homeTeam.crest,
                    homeTeamResult = results.homeScore.toString(),
                    awayTeamName = awayTeam.name,
                    awayTeamAbbreviation = awayTeam.abbreviation,
                    awayTeamLogoUrl = awayTeam.crest,
                    awayTeamResult = results.awayScore.toString(),
                    periodScoreResult = if (results.status == MatchStatus.CLOSED) results.periodScores.full else null,
                    sport = sport ?: Sport.EISHOCKEY
                )
            }
        }

    // These constants are declared in the body, not the constructor, so data-class `equals`,
    // `hashCode` and `copy` ignore them.
    override val categorisation: String? = null

    override val isGameFieldAvailable: Boolean = true

    override val description: String? = null
}
