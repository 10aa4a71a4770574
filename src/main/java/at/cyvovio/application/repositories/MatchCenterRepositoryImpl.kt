/*
 * Fetches match-center data (calendar, matches, details, timelines, standings, rankings, lineups,
 * routes, scorers, squads, ski and motorsport data) from MatchCenterApi. Every fetch runs its
 * request inside appConnectivity.resumeWhenConnected. Most pass the categorisation through
 * ensureEndsWithSlash first, and many return only one field of the API response. Live match
 * updates take a separate path: updateLiveMatch emits into a shared flow, and collectors of
 * liveMatchToUpdate receive each emitted match.
 */
package at.cyvovio.application.repositories

import at.cyvovio.application.connectivity.AppConnectivity
import at.cyvovio.business.model.data.Route
import at.cyvovio.business.model.data.RouteType
import at.cyvovio.business.model.data.results.Match
import at.cyvovio.business.model.data.results.ResultsResponseData
import at.cyvovio.business.model.data.results.ScheduleByRound
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.business.model.data.results.TennisRankings
import at.cyvovio.business.model.data.ski.SkiScheduleByRound
import at.cyvovio.business.model.data.ski.SkiWorldcupStandings
import at.cyvovio.business.rest.MatchCenterApi
import at.cyvovio.extensions.ensureEndsWithSlash
import at.cyvovio.ui.formats.DefaultFormats
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class MatchCenterRepositoryImpl @Inject constructor(
	private val matchCenterApi: MatchCenterApi,
	private val appConnectivity: AppConnectivity
) : MatchCenterRepository {
    /**
     * Created with the default settings, so there is no replay and no extra buffer: a match
     * emitted while nobody collects is lost, and late collectors never see earlier matches.
     */
    private val _liveMatchToUpdate = MutableSharedFlow<Match>()
    /**
     * Read-only view, so code outside this class cannot emit, only collect.
     */
    override val liveMatchToUpdate: Flow<Match> = _liveMatchToUpdate.asSharedFlow()

    override suspend fun getResults(date: OffsetDateTime): ResultsResponseData = appConnectivity.resumeWhenConnected {
        // The date is turned into a string by yearMonthDayDateFormatter and passed as the endpoint
        // argument; this is the only fetch that takes no categorisation.
        val endpoint = DefaultFormats.yearMonthDayDateFormatter.format(date)
        matchCenterApi.getSportCalendar(endpoint)
    }

    override suspend fun getMatch(categorisation: String, matchId: String) = appConnectivity.resumeWhenConnected {
        // Only matchInfo is returned; the rest of the response is discarded.
        matchCenterApi.getMatch(categorisation.ensureEndsWithSlash(), matchId).matchInfo
    }

    override suspend fun getMotorsportMatchFromSportDataUrl(sportDataUrl: String)
        = appConnectivity.resumeWhenConnected {
            // The sportDataUrl goes to the API unchanged, with no slash normalisation, unlike the
            // categorisation-based calls.
            matchCenterApi.getMotorsportMatchFromSportDataUrl(sportDataUrl)
        }

    override suspend fun getMatchFromSportDataUrl(sportDataUrl: String) = appConnectivity.resumeWhenConnected {
        matchCenterApi.getMatchFromSportDataUrl(sportDataUrl).matchInfo
    }

    override suspend fun getDetailsOfMatch(categorisation: String, matchId: String)
        = appConnectivity.resumeWhenConnected {
            matchCenterApi.getDetailsOfMatch(categorisation.ensureEndsWithSlash(), matchId).details
        }

    override suspend fun getDetailsOfSkiMatch(categorisation: String, matchId: String)
        = appConnectivity.resumeWhenConnected {
            matchCenterApi.getDetailsOfSkiMatch(categorisation.ensureEndsWithSlash(), matchId).details
        }

    override suspend fun getDetailsOfMotorsportEvent(categorisation: String, matchId: String)
        = appConnectivity.resumeWhenConnected {
            matchCenterApi.getDetailsOfMotorsport(categorisation.ensureEndsWithSlash(), matchId).details
        }

    override suspend fun getHeadToHead(categorisation: String, matchId: String)
        = appConnectivity.resumeWhenConnected {
            // The whole head-to-head response is returned, not a single field.
            matchCenterApi.getHeadToHead(categorisation.ensureEndsWithSlash(), matchId)
        }

    override suspend fun getTimelineOfMatch(categorisation: String, matchId: String)
        = appConnectivity.resumeWhenConnected {
            matchCenterApi.getTimelineOfMatch(categorisation.ensureEndsWithSlash(), matchId).timelineInfo
        }

    override suspend fun getTimelineOfTennisMatch(categorisation: String, matchId: String)
        = appConnectivity.resumeWhenConnected {
            matchCenterApi.getTimelineOfTennisMatch(categorisation.ensureEndsWithSlash(), matchId).timelineInfo
        }

    override suspend fun getStandings(categorisation: String) = appConnectivity.resumeWhenConnected {
        matchCenterApi.getStandings(categorisation.ensureEndsWithSlash()).standings
    }

    override suspend fun getMotorsportStandings(categorisation: String) = appConnectivity.resumeWhenConnected {
        // The whole response is returned here, while getStandings returns only the standings
        // field.
        matchCenterApi.getStandingsResults(categorisation.ensureEndsWithSlash())
    }

    override suspend fun getMotorsportEventResults(categorisation: String, matchId: String)
        = appConnectivity.resumeWhenConnected {
            matchCenterApi.getStandingsResultsOfMotorsport(categorisation.ensureEndsWithSlash(), matchId)
        }

    override suspend fun getSkiResults(categorisation: String, matchId: String) = appConnectivity.resumeWhenConnected {
        matchCenterApi.getSkiResults(categorisation.ensureEndsWithSlash(), matchId)
    }

    override suspend fun getTennisRankings(categorisation: String) = appConnectivity.resumeWhenConnected {
        var rankings = matchCenterApi.getTennisRankings()
        // An empty categorisation skips reordering and returns the API result as is.
        if (categorisation.isNotEmpty()) {
            // Rankings whose name occurs in the categorisation are moved to the front
            val newList = rankings.rankings.toMutableList()
            // Matching is a case-sensitive substring test. For example, names [A, B, C] with
            // categorisation "x/C/" select only C.
            val elementsToMove = newList.filter { categorisation.contains(it.name) }
            if (elementsToMove.isNotEmpty()) {
                // removeAll uses equals, so equal duplicates are removed together. Because filter
                // collected them too, they are all re-added.
                newList.removeAll(elementsToMove)
                // Moved items go to index 0 in their original relative order, and the rest keep
                // theirs. In the example, [A, B, C] becomes [C, A, B].
                newList.addAll(0, elementsToMove)
                // A new TennisRankings is built only when something moved; otherwise the API
                // object is returned untouched.
                rankings = TennisRankings(newList)
            }
        }
        rankings
    }

    override suspend fun getLineup(matchId: String, categorisation: String) = appConnectivity.resumeWhenConnected {
        // matchId comes before categorisation here, the reverse of most other methods, and is
        // passed to the API in that same order.
        matchCenterApi.getLineup(matchId, categorisation.ensureEndsWithSlash()).lineupInfo
    }

    override suspend fun updateLiveMatch(match: Match) {
        // emit suspends until every current subscriber has received the match, so this call can
        // wait on slow collectors.
        _liveMatchToUpdate.emit(match)
    }

    override suspend fun getScheduleByRound(categorisation: String): ScheduleByRound
        = appConnectivity.resumeWhenConnected {
            matchCenterApi.getScheduleByRound(categorisation.ensureEndsWithSlash())
        }

    override suspend fun getSkiScheduleByRound(categorisation: String): SkiScheduleByRound
        = appConnectivity.resumeWhenConnected {
            matchCenterApi.getSkiScheduleByRound(categorisation.ensureEndsWithSlash())
        }

    override suspend fun getMatchDetailsRoutes(categorisation: String, matchId: String): List<Route>
        = appConnectivity.resumeWhenConnected {
            // Only routes that are active and whose type is in RouteType.supportedTypes survive.
            // The result may be empty even when the API returns routes.
            matchCenterApi.getMatchDetailsRoutes(matchId, categorisation.ensureEndsWithSlash()).routes.filter {
                it.active && it.type in RouteType.supportedTypes
            }
        }

    override suspend fun getCompetitionDetailsRoutes(categorisation: String): List<Route>
        = appConnectivity.resumeWhenConnected {
            matchCenterApi.getCompetitionDetailsRoutes(categorisation.ensureEndsWithSlash()).routes.filter {
                it.active && it.type in RouteType.supportedTypes
            }
        }

    override suspend fun getScorersInfo(categorisation: String, sport: Sport)
        = appConnectivity.resumeWhenConnected {
            // Sport.EISHOCKEY uses the ice hockey endpoint, and any other sport uses the generic
            // scorers endpoint.
            if (sport == Sport.EISHOCKEY) {
                matchCenterApi.getIceHockeyScorersInfo(categorisation.ensureEndsWithSlash())
            } else {
                matchCenterApi.getSportScorersInfo(categorisation.ensureEndsWithSlash())
            }
        }

    override suspend fun getSquadInfo(categorisation: String)
        = appConnectivity.resumeWhenConnected {
            matchCenterApi.getSquadInfo(categorisation.ensureEndsWithSlash())
        }

    override suspend fun getSkiWorldcupStandings(categorisation: String): SkiWorldcupStandings
        = appConnectivity.resumeWhenConnected {
            matchCenterApi.getSkiWorldcupStandings(categorisation.ensureEndsWithSlash())
        }
}
