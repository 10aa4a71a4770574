/*
 * Declares the suspend operations that load match-centre data for several sports: lineups,
 * standings, match details, timelines, results, schedules, rankings and navigation routes. Most
 * calls are keyed by a categorisation string, and many also take a match id. Live updates are
 * split between updateLiveMatch, which takes a Match, and liveMatchToUpdate, a Flow of Match
 * values for collectors. The companion's getDelay turns a MatchStatus into a scoreboard refresh
 * period.
 */
package at.cyvovio.application.repositories

import at.cyvovio.business.model.data.LiveTicker
import at.cyvovio.business.model.data.MatchStatus
import at.cyvovio.business.model.data.Route
import at.cyvovio.business.model.data.TennisLiveTicker
import at.cyvovio.business.model.data.lineup.LineupInfo
import at.cyvovio.business.model.data.lineup.ScorersInfo
import at.cyvovio.business.model.data.lineup.SquadInfo
import at.cyvovio.business.model.data.results.H2HResponse
import at.cyvovio.business.model.data.results.Match
import at.cyvovio.business.model.data.results.MatchDetails
import at.cyvovio.business.model.data.results.MotorSportEventDetails
import at.cyvovio.business.model.data.results.MotorsportEventResults
import at.cyvovio.business.model.data.results.MotorsportStandings
import at.cyvovio.business.model.data.results.ResultsResponseData
import at.cyvovio.business.model.data.results.ScheduleByRound
import at.cyvovio.business.model.data.results.SkiMatchDetails
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.business.model.data.results.Standings
import at.cyvovio.business.model.data.results.TennisRankings
import at.cyvovio.business.model.data.ski.SkiResults
import at.cyvovio.business.model.data.ski.SkiScheduleByRound
import at.cyvovio.business.model.data.ski.SkiWorldcupStandings

import java.time.OffsetDateTime

import kotlinx.coroutines.flow.Flow

interface MatchCenterRepository {
	suspend fun getLineup(matchId: String, categorisation: String): LineupInfo
	suspend fun getStandings(categorisation: String): Standings
	suspend fun getDetailsOfMatch(categorisation: String, matchId: String): MatchDetails
	suspend fun getDetailsOfSkiMatch(categorisation: String, matchId: String): SkiMatchDetails
	suspend fun getTimelineOfMatch(categorisation: String, matchId: String): List<LiveTicker>
	suspend fun getTimelineOfTennisMatch(categorisation: String, matchId: String): List<TennisLiveTicker>
	suspend fun getMatch(categorisation: String, matchId: String): Match
	suspend fun updateLiveMatch(match: Match)
	/**
	 * Exposed as a Flow, so collectors receive Match values over time instead of a single return
	 * value.
	 */
	val liveMatchToUpdate: Flow<Match>
	/**
	 * Returns null when no Match is produced for the given URL, so callers must handle absence.
	 */
	suspend fun getMatchFromSportDataUrl(sportDataUrl: String): Match?
	suspend fun getMotorsportMatchFromSportDataUrl(sportDataUrl: String): MotorsportEventResults?
	suspend fun getResults(date: OffsetDateTime): ResultsResponseData
	suspend fun getSquadInfo(categorisation: String): SquadInfo
	suspend fun getScorersInfo(categorisation: String, sport: Sport): ScorersInfo
	suspend fun getHeadToHead(categorisation: String, matchId: String): H2HResponse
	suspend fun getScheduleByRound(categorisation: String): ScheduleByRound
	suspend fun getSkiScheduleByRound(categorisation: String): SkiScheduleByRound
	/**
	 * Callers may omit the categorisation, in which case the empty string is passed on.
	 */
	suspend fun getTennisRankings(categorisation: String = ""): TennisRankings

	suspend fun getDetailsOfMotorsportEvent(categorisation: String, matchId: String): MotorSportEventDetails

	suspend fun getMotorsportEventResults(categorisation: String, matchId: String): MotorsportEventResults

	suspend fun getMotorsportStandings(categorisation: String): MotorsportStandings

	suspend fun getSkiWorldcupStandings(categorisation: String): SkiWorldcupStandings

	suspend fun getSkiResults(categorisation: String, matchId: String): SkiResults

	suspend fun getCompetitionDetailsRoutes(categorisation: String): List<Route>

	suspend fun getMatchDetailsRoutes(categorisation: String, matchId: String): List<Route>

	companion object {
		// Only MatchStatus.LIVE selects the short period; every other status, including finished
		// or scheduled ones, gets the long period.
		fun getDelay(matchStatus: MatchStatus): Long {
			return if (matchStatus == MatchStatus.LIVE) {
				SCOREBOARD_REFRESH_PERIOD_LIVE
			} else {
				SCOREBOARD_REFRESH_PERIOD_NOT_LIVE
			}
		}

		// 1000L * 30 gives 30000, that is thirty seconds counted in milliseconds.
		const val SCOREBOARD_REFRESH_PERIOD_LIVE = 1000L * 30
		// 1000L * 30 * 10 gives 300000, ten times the live period, or five minutes in
		// milliseconds.
		const val SCOREBOARD_REFRESH_PERIOD_NOT_LIVE = 1000L * 30 * 10
	}
}
