/*
 * Reads sports data files as JSON: match info, lineups, timelines, standings, schedules, results
 * and rankings for several sports. Most paths put a categorisation prefix straight in front of a
 * fixed file name, so the prefix has to end with a path separator. For example, categorisation
 * "x/y/" with matchId "42" gives x/y/match/42/match_info.json relative to the base URL. Several
 * methods fetch the same file but declare different return types, and the caller picks the one
 * that matches the sport so the converter parses the file into the right model.
 */
package at.cyvovio.business.rest

import at.cyvovio.business.model.data.MatchResponse
import at.cyvovio.business.model.data.RouteResponse
import at.cyvovio.business.model.data.TennisTimeline
import at.cyvovio.business.model.data.Timeline
import at.cyvovio.business.model.data.lineup.IceHockeyScorersInfo
import at.cyvovio.business.model.data.lineup.LineupResponse
import at.cyvovio.business.model.data.lineup.SportScorersInfo
import at.cyvovio.business.model.data.lineup.SquadInfo
import at.cyvovio.business.model.data.results.H2HResponse
import at.cyvovio.business.model.data.results.MatchDetailsResponse
import at.cyvovio.business.model.data.results.MotorsportDetailsResponse
import at.cyvovio.business.model.data.results.MotorsportEventResults
import at.cyvovio.business.model.data.results.MotorsportStandings
import at.cyvovio.business.model.data.results.ResultsResponseData
import at.cyvovio.business.model.data.results.ScheduleByRound
import at.cyvovio.business.model.data.results.SkiMatchDetailsResponse
import at.cyvovio.business.model.data.results.StandingsResponse
import at.cyvovio.business.model.data.results.TennisRankings
import at.cyvovio.business.model.data.ski.SkiResults
import at.cyvovio.business.model.data.ski.SkiScheduleByRound
import at.cyvovio.business.model.data.ski.SkiWorldcupStandings
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

interface MatchCenterApi {

    /**
     * encoded = true stops Retrofit from percent-encoding the categorisation, so slashes in it
     * stay path separators and the prefix can span several directories.
     */
    @GET("{categorisation}match/{matchId}/match_info.json")
    suspend fun getMatch(
        @Path("categorisation", encoded = true) categorisation: String,
        @Path("matchId") matchId: String
    ): MatchResponse

    @GET
    suspend fun getMatchFromSportDataUrl(@Url sportDataUrl: String): MatchResponse

    @GET
    suspend fun getMotorsportMatchFromSportDataUrl(@Url sportDataUrl: String): MotorsportEventResults

    @GET("{categorisation}match/{matchId}/lineup_info.json")
    suspend fun getLineup(
        @Path("matchId") matchId: String,
        @Path("categorisation") categorisation: String
    ): LineupResponse

    @GET("{categorisation}match/{matchId}/timeline.json")
    suspend fun getTimelineOfMatch(
        @Path("categorisation") categorisation: String,
        @Path("matchId") matchId: String
    ): Timeline

    /**
     * Fetches the same file as getTimelineOfMatch; only the declared type differs, and that type
     * decides how the JSON is parsed.
     */
    @GET("{categorisation}match/{matchId}/timeline.json")
    suspend fun getTimelineOfTennisMatch(
        @Path("categorisation") categorisation: String,
        @Path("matchId") matchId: String
    ): TennisTimeline

    @GET("{categorisation}leaders.json")
    suspend fun getIceHockeyScorersInfo(@Path("categorisation") categorisation: String): IceHockeyScorersInfo

    /**
     * Reads the same leaders.json as getIceHockeyScorersInfo, but into the general scorers model.
     */
    @GET("{categorisation}leaders.json")
    suspend fun getSportScorersInfo(@Path("categorisation") categorisation: String): SportScorersInfo

    @GET("{categorisation}match/{matchId}/routes.json")
    suspend fun getMatchDetailsRoutes(
        @Path("matchId") matchId: String,
        @Path("categorisation") categorisation: String
    ): RouteResponse

    @GET("{categorisation}routes.json")
    suspend fun getCompetitionDetailsRoutes(@Path("categorisation") categorisation: String): RouteResponse

    @GET("{categorisation}match/{matchId}/h2h.json")
    suspend fun getHeadToHead(
        @Path("categorisation") categorisation: String,
        @Path("matchId") matchId: String
    ): H2HResponse

    @GET("{categorisation}match/{matchId}/details.json")
    suspend fun getDetailsOfMatch(
        @Path("categorisation") categorisation: String,
        @Path("matchId") matchId: String
    ): MatchDetailsResponse

    /**
     * Three methods request details.json; the general, ski and motorsport variants differ only in
     * the model the response is parsed into.
     */
    @GET("{categorisation}match/{matchId}/details.json")
    suspend fun getDetailsOfSkiMatch(
        @Path("categorisation") categorisation: String,
        @Path("matchId") matchId: String
    ): SkiMatchDetailsResponse

    @GET("{categorisation}match/{matchId}/details.json")
    suspend fun getDetailsOfMotorsport(
        @Path("categorisation") categorisation: String,
        @Path("matchId") matchId: String
    ): MotorsportDetailsResponse

    @GET("{categorisation}standings.json")
    suspend fun getStandings(@Path("categorisation") categorisation: String): StandingsResponse

    @GET("{categorisation}results.json")
    suspend fun getStandingsResults(@Path("categorisation") categorisation: String): MotorsportStandings

    @GET("{categorisation}match/{matchId}/event_results.json")
    suspend fun getStandingsResultsOfMotorsport(
        @Path("categorisation") categorisation: String,
        @Path("matchId") matchId: String
    ): MotorsportEventResults

    @GET("{categorisation}schedule_by_round.json")
    suspend fun getScheduleByRound(@Path("categorisation") categorisation: String): ScheduleByRound

    /**
     * This is the only path here without a categorisation prefix. The date is inserted as given,
     * so its format must match the file names on the server.
     */
    @GET("overviews/day/{date}.json")
    suspend fun getSportCalendar(@Path("date") date: String): ResultsResponseData

    @GET("{categorisation}players.json")
    suspend fun getSquadInfo(@Path("categorisation") categorisation: String): SquadInfo

    @GET("{categorisation}statistics.json")
    suspend fun getSkiWorldcupStandings(@Path("categorisation") categorisation: String): SkiWorldcupStandings

    /**
     * Shares schedule_by_round.json with getScheduleByRound but parses it into the ski schedule
     * model.
     */
    @GET("{categorisation}schedule_by_round.json")
    suspend fun getSkiScheduleByRound(@Path("categorisation") categorisation: String): SkiScheduleByRound

    @GET("{categorisation}match/{matchId}/results.json")
    suspend fun getSkiResults(
        @Path("categorisation") categorisation: String,
        @Path("matchId") matchId: String
    ): SkiResults

    /**
     * The leading slash makes Retrofit resolve this path from the host root, which drops any path
     * part of the base URL.
     */
    @GET("/data/Tennis/Rankings/rankings.json")
    suspend fun getTennisRankings(): TennisRankings
}
