/*
 * Drives the match detail screen. It rebuilds the navigation route arguments from the saved state
 * and exposes one UiState flow, which every method changes through copy inside update. Control
 * runs from init through setMatch and loadRoutes, which derives the visible tabs from the
 * repository's route lists. loadRoutes then calls fetchData, which runs loadMatch first and then
 * nine section fetches concurrently. loadMatch merges the fresh match into the state and schedules
 * the next refresh through refreshJob, and the load functions shown clear their own loading flag
 * both on early return and in finally. Ski results are reshaped into a combined tab, per-stage
 * tabs and a DQ/DNF tab with medal icons, and all UI actions enter through onEvent.
 */
package at.cyvovio.features.matchDetail

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavType
import androidx.navigation.internalToRoute
import at.cyvovio.R
import at.cyvovio.application.injection.backendUrl
import at.cyvovio.application.repositories.MatchCenterRepository
import at.cyvovio.application.repositories.VideoRepository
import at.cyvovio.business.analytics.oewa.OEWATrackingHelper
import at.cyvovio.business.analytics.oewa.OewaCategory
import at.cyvovio.business.model.data.LiveTicker
import at.cyvovio.business.model.data.LiveTickerType
import at.cyvovio.business.model.data.LivetickerFilter
import at.cyvovio.business.model.data.MatchStatus
import at.cyvovio.business.model.data.Route
import at.cyvovio.business.model.data.RouteType
import at.cyvovio.business.model.data.TennisSet
import at.cyvovio.business.model.data.lineup.LineupInfo
import at.cyvovio.business.model.data.results.CompetitionResults
import at.cyvovio.business.model.data.results.GoalScorer
import at.cyvovio.business.model.data.results.H2HResponse
import at.cyvovio.business.model.data.results.Match
import at.cyvovio.business.model.data.results.MatchDetails
import at.cyvovio.business.model.data.results.MatchType
import at.cyvovio.business.model.data.results.MotorSportEventDetails
import at.cyvovio.business.model.data.results.MotorSportResultData
import at.cyvovio.business.model.data.results.MotorsportEventResults
import at.cyvovio.business.model.data.results.MotorsportMatch
import at.cyvovio.business.model.data.results.Qualifier
import at.cyvovio.business.model.data.results.RegularMatch
import at.cyvovio.business.model.data.results.ScoreResultData
import at.cyvovio.business.model.data.results.SkiMatch
import at.cyvovio.business.model.data.results.SkiMatchDetails
import at.cyvovio.business.model.data.results.SkiMedalMatch
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.business.model.data.results.Undefined
import at.cyvovio.business.model.data.ski.SkiResultTabRunner
import at.cyvovio.business.model.data.ski.SkiResultTabStage
import at.cyvovio.business.model.data.ski.SkiStageResult
import at.cyvovio.business.model.data.ski.SkiStageRunner
import at.cyvovio.business.model.data.ski.SkiStageRunnerStatus
import at.cyvovio.business.model.data.ski.SkiStageStatus
import at.cyvovio.business.model.data.ski.SkiWorldcupStandings
import at.cyvovio.extensions.asCountryFlagUrl
import at.cyvovio.extensions.ifUndefinedOrNull
import at.cyvovio.extensions.tryFixBrokenNumericalId
import at.cyvovio.features.matchDetail.livetickerTab.LiveTickerViewData
import at.cyvovio.ui.navigation.NavTypeMap
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.navigation.isClassPresent
import at.cyvovio.ui.utils.UiText
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.OffsetDateTime
import java.util.Locale
import javax.inject.Inject
import kotlin.jvm.Synchronized
import kotlin.reflect.KType
import kotlin.reflect.full.superclasses
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import timber.log.Timber

/**
 * Hilt supplies the SavedStateHandle that carries the navigation route, the application Context
 * used to turn string resources into ski tab names, and the repositories and tracking helper the
 * loaders call.
 */
@HiltViewModel
class MatchDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @param:ApplicationContext private val context: Context,
    private val matchCenterRepository: MatchCenterRepository,
    private val oewaTrackingHelper: OEWATrackingHelper,
    private val videoRepository: VideoRepository,
) : ViewModel() {
    /**
     * Every screen action arrives as one of these cases, and onEvent routes each case to exactly
     * one handler. SetGameFieldWebUrl rebuilds all web view URLs, not only the game field one.
     */
    sealed interface UiEvent {
        data class TennisSetSelected(val tennisSet: TennisSet) : UiEvent
        data object RefreshData : UiEvent
        data class HandleMatchInfo(val matchInfo: String) : UiEvent
        data object ResetNavigationState : UiEvent
        data class TableTabSelected(val tabIndex: Int) : UiEvent
        data object TrackPageView : UiEvent
        data class LivetickerFilterSelected(val filter: LivetickerFilter) : UiEvent
        data class SetGameFieldWebUrl(val isDarkMode: Boolean) : UiEvent
    }

    /**
     * The loading flags start true so each section shows progress until its loader finishes, while
     * refreshing starts false and only RefreshData sets it. dataLoadVersion grows by one after
     * each successful loadMatch.
     */
    data class UiState(
        val dataLoadVersion: Int = 0, // Versioning für den gesamten Datenlade-Prozess
        // Ladeindikatoren für die Async-Daten
        val isLoadingRoutes: Boolean = true,
        val isLoadingScoreboard: Boolean = true,
        val isLoadingLiveTicker: Boolean = true,
        val isLoadingDetails: Boolean = true,
        val isLoadingTable: Boolean = true,
        val isLoadingLineup: Boolean = true,
        val isLoadingResults: Boolean = true,
        val isLoadingH2H: Boolean = true,
        val isLoadingHighlights: Boolean = true,
        val refreshing: Boolean = false,
        val tabs: List<MatchDetailTabItem> = emptyList(),
        val match: Match = Undefined(),
        val sport: Sport = Sport.UNDEFINED,
        val matchDetails: MatchDetails? = null,
        val skiMatchDetails: SkiMatchDetails ?= null,
        val motorSportEventDetails: MotorSportEventDetails? = null,
        val motorSportResultData: MotorSportResultData? = null,
        val h2hResponse: H2HResponse? = null,
        val homeGoalScorers: List<GoalScorer> = emptyList(),
        val awayGoalScorers: List<GoalScorer> = emptyList(),
        val allLivetickers: List<LiveTickerViewData> = emptyList(),
        val summarizedFootballLiveTickers: List<LiveTicker> = emptyList(),
        val gameFieldWebViewUrl: String? = null,
        val lineupWebViewUrl: String? = null,
        val tournamentTreeWebViewUrl: String? = null,
        val selectedTennisSet: TennisSet? = null,
        val availableTennisSets: List<TennisSet> = emptyList(),
        val competitionResults: CompetitionResults? = null,
        val lineupInfo: LineupInfo? = null,
        val raceResults: MotorsportEventResults? = null,
        val headerEnabled: Boolean = true,
        val seasonInfo: String = "", // Season information
        val selectedLivetickerFilterType: LivetickerFilter = LivetickerFilter.ALL,
        val navigateToMatchDetail: Pair<Match, String>? = null,
        val tableTabSelectedIndex: Int = 0,
        val initialPage: Int = 0,
        val highlightsComingSoon: Boolean = false,
        val highlightsNotAvailable: Boolean = false,
        val highlightsVideoId: String? = null,
        val isIceHockeyMatch : Boolean = false,
        val isTournamentSeries: Boolean = false,
        val skiHeader: String? = null,
        val isLoadingSkiResults: Boolean = true,
        val isLoadingSkiWorldcupStandings: Boolean = true,
        val skiLineups: List<SkiStageResult> = emptyList(),
        val skiResults: List<SkiResultTabStage> = emptyList(),
        val skiWorldCupStandings: SkiWorldcupStandings? = null
    ) {
        // Delegates to match, so the value follows every replacement of the match made by
        // loadMatch.
        val scoreResultData: ScoreResultData?
            get() = match.scoreResultData

        // Refresh is offered only when none of the eight listed section flags is set and no
        // refresh is running. isLoadingRoutes, isLoadingSkiResults and
        // isLoadingSkiWorldcupStandings are not part of this check.
        val isRefreshAvailable: Boolean
            get() = !isLoadingScoreboard && !isLoadingLiveTicker && !isLoadingDetails && !isLoadingTable && !isLoadingResults && !isLoadingLineup && !isLoadingH2H && !isLoadingHighlights && !refreshing

        // Computed on every read from allLivetickers and the selected filter, with nothing cached,
        // so changing either field is enough to change the visible list. The HIGHLIGHTS types
        // depend on the resolved sport.
        val filteredLivetickers: List<LiveTickerViewData>
            get() = when (selectedLivetickerFilterType) {
                LivetickerFilter.ALL -> allLivetickers
                LivetickerFilter.HIGHLIGHTS -> allLivetickers.filter {
                    LivetickerFilter.highlightTypes(sport).contains(it.liveTicker.type)
                }
                // Keeps the three card events: yellow, yellow-red and red.
                LivetickerFilter.KARTS -> allLivetickers.filter {
                    it.liveTicker.type == LiveTickerType.YELLOW_CARD ||
                        it.liveTicker.type == LiveTickerType.YELLOW_RED_CARD ||
                        it.liveTicker.type == LiveTickerType.RED_CARD
                }
                // These three sport-specific filters share one rule and all select SCORE_CHANGE
                // entries.
                LivetickerFilter.SOCCER_GOAL,
                LivetickerFilter.BASKET,
                LivetickerFilter.ICEHOCKEY_GOAL -> allLivetickers.filter {
                    it.liveTicker.type == LiveTickerType.SCORE_CHANGE
                }
                LivetickerFilter.SUBSTITUTION -> allLivetickers.filter {
                    it.liveTicker.type == LiveTickerType.SUBSTITUTION
                }
                LivetickerFilter.ICEHOCKEY_TIME_PENALTY -> allLivetickers.filter {
                    it.liveTicker.type == LiveTickerType.SUSPENSION
                }
                LivetickerFilter.ICEHOCKEY_PENALTY -> allLivetickers.filter {
                    it.liveTicker.type == LiveTickerType.PENALTY_AWARDED ||
                        it.liveTicker.type == LiveTickerType.PENALTY_MISSED
                }
                LivetickerFilter.SAFETY_CAR -> allLivetickers.filter {
                    it.liveTicker.type == LiveTickerType.SAFETY_CAR
                }
                LivetickerFilter.CRASH -> allLivetickers.filter {
                    it.liveTicker.type == LiveTickerType.CRASH
                }
                // Only tickers about Austrian racers
                LivetickerFilter.OESV -> allLivetickers.filter {
                    // Tickers without a runner or without a country yield null, so they never
                    // pass. For example, "aut" matches because case is ignored.
                    it.liveTicker.runner?.country?.equals("AUT", ignoreCase = true) == true
                }
            }
    }

    /**
     * Holds the one pending auto-refresh. scheduleRefresh cancels it before launching a new one,
     * so at most one is pending at a time.
     */
    private var refreshJob: Job? = null

    /**
     * Rebuilds the MatchDetail route object from the saved state. Custom argument types need a
     * NavTypeMap, which is looked up by reflection: for the simple name MatchDetail, typeMapName
     * is "matchDetailTypeMap", the class name ends in "MatchDetail.MatchDetailTypeMapKt", and the
     * static getter invoked is "getMatchDetailTypeMap". If the class is absent or anything in the
     * lookup throws, an empty map is used.
     */
    private val args: ScreenRoutes.MatchDetail = run {
        val routeClass = ScreenRoutes.MatchDetail::class
        val typeMapName = routeClass.simpleName?.replaceFirstChar { it.lowercase(Locale.ROOT) } + "TypeMap"
        // The navigation type map for the route is generated code, found by naming convention.
        val className = "com.minovex.generated.navigation." +
            (routeClass.superclasses.firstOrNull()?.simpleName ?: "") + "." +
            routeClass.simpleName + "." +
            typeMapName.replaceFirstChar { it.titlecase() } + "Kt"
        // Checking that the class is present first keeps the absent case out of the exception
        // path.
        val navTypeMap = if (isClassPresent(className)) {
            // Catching Throwable rather than Exception also covers errors thrown while loading or
            // invoking the class. The failure is logged and treated as no type map.
            try {
                Class.forName(className)
                    .getDeclaredMethod("get" + typeMapName.replaceFirstChar { it.uppercase(Locale.ROOT) })
                    .invoke(null) as? NavTypeMap
            } catch (e: Throwable) {
                Timber.e(e, "Failed to access type map for $typeMapName")
                null
            }
        } else {
            null
        }
        val typeMap: Map<KType, NavType<*>> = navTypeMap ?: emptyMap()
        // Decodes the saved arguments into a MatchDetail instance, using the type map for
        // non-primitive argument types.
        savedStateHandle.internalToRoute(routeClass, typeMap)
    }

    /**
     * The route's own categorisation takes precedence over the match's. It is fixed at
     * construction, so later match merges never change it, and every loader skips its request when
     * it is null or empty.
     */
    private val categorisation =
        args.categorisation ?: args.match.categorisation

    /**
     * Used only through tryLock in handleMatchInfo, so a second call made while a fetch is in
     * progress is dropped rather than queued.
     */
    private val navigationMutex = Mutex()

    /**
     * The state is seeded with the match and sport from the route. The sport may still be
     * UNDEFINED here, and setMatch then resolves it from the match.
     */
    private val _uiState = MutableStateFlow(
        UiState(
            match = args.match,
            sport = args.sport,
        )
    )

    val uiState = _uiState.asStateFlow()

    init {
        // A MotorsportMatch already carries result data, so it is published before any request.
        // loadDetails later replaces it with the details' resultData.
        if (args.match is MotorsportMatch) {
            _uiState.update {
                it.copy(
                    motorSportResultData = args.match.resultData
                )
            }
        }
        setMatch(args.match)
        loadRoutes()

        // This is a case-insensitive substring test on the constructor-time categorisation, and a
        // null categorisation gives false.
        _uiState.update { it.copy(isIceHockeyMatch = categorisation?.contains("ICEHockeyLeague", ignoreCase = true) == true) }
    }

    @Synchronized
    private fun setMatch(match: Match) {
        // The sport is resolved only while it is still UNDEFINED, so once set it keeps that value
        // even if a later match reports another. For a RegularMatch, ifUndefinedOrNull supplies
        // the tournament's sport as the alternative.
        if (_uiState.value.sport == Sport.UNDEFINED) {
            _uiState.update {
                it.copy(
                    sport = if (match is RegularMatch) {
                        match.sport.ifUndefinedOrNull { match.tournament?.sport } ?: Sport.UNDEFINED
                    } else
                        match.sport ?: Sport.UNDEFINED
                )
            }
        }

        // Recomputed on every call, so a refreshed match with a different matchType updates the
        // flag. Only the three series types give true.
        _uiState.update {
            it.copy(
                isTournamentSeries = when (match.matchType) {
                    MatchType.TOURNAMENT_SERIES_KO, MatchType.TOURNAMENT_SERIES_RR, MatchType.TOSERIES_PRELIMINARY -> true
                    else -> false
                }
            )
        }
        // Scorers are split only for football and ice hockey. The check reads the sport that the
        // update above may just have set, a null goalScorer list gives two empty lists, and
        // scorers with any other Qualifier are dropped.
        if (match is RegularMatch) {
            _uiState.update { uiState ->
                uiState.copy(seasonInfo = match.seasonInfo)
            }

            if (listOf(Sport.FUSSBALL, Sport.EISHOCKEY).contains(_uiState.value.sport)) {
                _uiState.update { uiState ->
                    uiState.copy(
                        homeGoalScorers = match.goalScorer?.filter { it.competitor == Qualifier.HOME }
                            ?: emptyList(),
                        awayGoalScorers = match.goalScorer?.filter { it.competitor == Qualifier.AWAY }
                            ?: emptyList()
                    )
                }
            }
        }
    }


    /**
     * Runs once, from init. It collects routes from two repository calls, turns the route types
     * into tabs according to match subtype and sport, picks the initial page and then starts
     * fetchData.
     */
    private fun loadRoutes() {
        viewModelScope.launch {
            val match = _uiState.value.match
            val categorisation = categorisation
            // With no categorisation neither repository can be queried, so tabs keeps its
            // previous value and only the loading flag is cleared.
            if (categorisation == null || categorisation.isEmpty()) {
                _uiState.update { it.copy(isLoadingRoutes = false) }
                return@launch
            }
            try {
                val routeList = mutableListOf<Route>()
                // match center routes for the given match and category
                if (match.id.isNotBlank()) {
                    routeList.addAll(
                            matchCenterRepository.getMatchDetailsRoutes(
                                    categorisation,
                                    match.id
                            )
                    )
                }
                // check if competition routes are available
                routeList.addAll(matchCenterRepository.getCompetitionDetailsRoutes(categorisation))
                // Removes routes that appear in both lists, so a type found twice still yields one
                // check result.
                val distinctRoutes = routeList.distinct()
                val tabItems = mutableListOf<MatchDetailTabItem>()

                // The order of the add calls is the tab order on screen, and initialPage
                // indexes into that order.
                when (match) {
                    // Regular match with multiple tabs
                    is RegularMatch -> {
                        when (_uiState.value.sport) {
                            // Team sports get the LiveTicker, Details, Lineup and Table tabs, in
                            // that order, each only when its route type exists.
                            Sport.FUSSBALL, Sport.BASKETBALL, Sport.EISHOCKEY, Sport.HANDBALL -> {
                                if (distinctRoutes.any { route -> route.type == RouteType.LIVETICKER }) {
                                    tabItems.add(MatchDetailTabItem.LiveTicker)
                                }
                                if (distinctRoutes.any { route -> route.type == RouteType.DETAILS }) {
                                    tabItems.add(MatchDetailTabItem.Details)
                                }
                                if (distinctRoutes.any { route -> route.type == RouteType.LINEUP }) {
                                    tabItems.add(MatchDetailTabItem.Lineup)
                                }
                                if (distinctRoutes.any { route -> route.type == RouteType.STANDINGS }) {
                                    tabItems.add(MatchDetailTabItem.Table())
                                }
                            }
                            // These sports get no Lineup tab, even when a LINEUP route exists.
                            Sport.TENNIS, Sport.VOLLEYBALL, Sport.AMERICAN_FOOTBALL -> {
                                if (distinctRoutes.any { route -> route.type == RouteType.LIVETICKER }) {
                                    tabItems.add(MatchDetailTabItem.LiveTicker)
                                }
                                if (distinctRoutes.any { route -> route.type == RouteType.DETAILS }) {
                                    tabItems.add(MatchDetailTabItem.Details)
                                }
                                if (distinctRoutes.any { route -> route.type == RouteType.STANDINGS }) {
                                    tabItems.add(MatchDetailTabItem.Table())
                                }
                            }
                            else -> {
                                if (distinctRoutes.any { route -> route.type == RouteType.LIVETICKER }) {
                                    tabItems.add(MatchDetailTabItem.LiveTicker)
                                }
                            }
                        }
                        // The tournament tree tab follows the sport tabs whenever any route type
                        // belongs to playoffTypes.
                        if (distinctRoutes.any { RouteType.playoffTypes.contains(it.type) }) {
                            tabItems.add(
                                    MatchDetailTabItem.TournamentTree
                            )
                        }
                    }
                    // Ski match
                    is SkiMatch, is SkiMedalMatch -> {
                        // Ski matches test against the livetickerTypes and detailTypes sets
                        // instead of single route types.
                        if (distinctRoutes.any { route -> RouteType.livetickerTypes.contains(route.type) }) {
                            tabItems.add(MatchDetailTabItem.LiveTicker)
                        }
                        if (distinctRoutes.any { route -> route.type == RouteType.SKI_RESULTS }) {
                            tabItems.add(MatchDetailTabItem.SkiResults)
                        }
                        if (distinctRoutes.any { route -> route.type == RouteType.SKI_LINEUP }) {
                            tabItems.add(MatchDetailTabItem.SkiLineup)
                        }
                        if (distinctRoutes.any { route -> RouteType.detailTypes.contains(route.type) }) {
                            tabItems.add(MatchDetailTabItem.Details)
                        }
                        if (distinctRoutes.any { route -> route.type == RouteType.SKI_WELTCUP }) {
                            tabItems.add(MatchDetailTabItem.SkiWeltcup)
                        }
                    }
                    // Motorsport match
                    is MotorsportMatch -> {
                        if (distinctRoutes.any { route -> RouteType.livetickerTypes.contains(route.type) }) {
                            tabItems.add(MatchDetailTabItem.LiveTicker)
                        }
                        if (distinctRoutes.any { route -> RouteType.detailTypes.contains(route.type) }) {
                            tabItems.add(MatchDetailTabItem.Details)
                        }
                        // Only the first MOTORSPORT_STANDINGS route counts, and its name becomes
                        // the Table tab's title.
                        val route = distinctRoutes.firstOrNull { route -> route.type == RouteType.MOTORSPORT_STANDINGS }
                        if (route != null) {
                            tabItems.add(
                                    MatchDetailTabItem.Table(route.name)
                            )
                        }
                        if (distinctRoutes.any { route -> route.type == RouteType.MOTORSPORT_RESULT }) {
                            tabItems.add(MatchDetailTabItem.Results)
                        }
                    }
                    else -> {}
                }
                // highlight logic across all match types
                distinctRoutes.firstOrNull { route ->
                    route.type == RouteType.LIVESTREAM
                }?.let { routeHighlight ->
                    tabItems.add(MatchDetailTabItem.Highlights(routeHighlight.name))
                }
                val tabItemList = tabItems.toList()
                // For example, with tabs [LiveTicker, Details, Table] and an ordinal equal to
                // Details' ordinal, index is 1. An ordinal that no tab has gives -1, which becomes
                // 0, and a null ordinal also gives 0.
                val index = args.initialSelectedTabOrdinal?.let { ordinal ->
                    tabItemList.indexOfFirst {
                        it.ordinal == ordinal
                    }.takeIf { it != -1 }
                } ?: 0

                _uiState.update {
                    it.copy(
                            tabs = tabItemList,
                            initialPage = index,
                    )
                }
                // fetchData runs only after tabs and initialPage are published.
                fetchData()
            } catch (e: Exception) {
                // If either route request throws, neither tabs nor fetchData is reached, so the
                // other section flags keep their initial values. Only isLoadingRoutes is cleared,
                // in finally.
                Timber.e(e, "Error loading routes")
            } finally {
                _uiState.update { it.copy(isLoadingRoutes = false) }
            }
        }
    }

    /**
     * Each call launches a new coroutine. It is called by loadRoutes and by RefreshData, and
     * overlapping calls are not merged.
     */
    fun fetchData() {
        viewModelScope.launch {
            loadMatch()

            // Sections start only after loadMatch returns, so they see the merged match. They then
            // run concurrently, and refreshing clears once all nine finish.
            listOf(
                async { fetchLiveTicker() },
                async { fetchDetails() },
                async { fetchTable() },
                async { fetchLineup() },
                async { fetchResults() },
                async { fetchH2H() },
                async { fetchHighlightsVideoId() },
                async { fetchSkiResults() },
                async { fetchSkiWorldcupStanding() }
            ).awaitAll()

            // awaitAll rethrows the first failure from the nine sections, and in that case this
            // line is not reached.
            _uiState.value = _uiState.value.copy(refreshing = false)
        }
    }

    /**
     * Fetches the current match, merges its tag ids into the state, re-runs setMatch and bumps
     * dataLoadVersion. A blank id or missing categorisation returns early, and then no refresh is
     * scheduled.
     */
    private suspend fun loadMatch() {
        val matchArg = _uiState.value.match
        val categorisation = categorisation

        if (matchArg.id.isBlank() || categorisation.isNullOrEmpty()) {
            _uiState.update { it.copy(isLoadingScoreboard = false) }
            return
        }

        try {
            val newMatch = matchCenterRepository.getMatch(categorisation, matchArg.id)

            _uiState.update {
                // The merge runs inside update, so it uses the match held in the state at that
                // moment.
                it.copy(match = mergeMatches(it.match, newMatch))
            }

            // setMatch gets newMatch rather than the merged match. The two differ only in
            // competitor tag ids, and setMatch reads none of them.
            setMatch(newMatch)

            _uiState.update {
                it.copy(dataLoadVersion = it.dataLoadVersion + 1)
            }
        } catch (e: Throwable) {
            Timber.e(e, "Error loading scoreboard of match with id: ${matchArg.id} & categorisation: $categorisation")
        } finally {
            _uiState.update { it.copy(isLoadingScoreboard = false) }
        }
        // This sits outside try/finally, so it runs after both success and failure. The delay
        // comes from the status read before this fetch, not from newMatch.
        scheduleRefresh(MatchCenterRepository.getDelay(matchArg.status))
    }

    // Keeps tag ids known from the previous match for competitors that arrive without one
    private fun mergeMatches(oldMatch: Match, newMatch: Match): Match {
        return when {
            oldMatch is RegularMatch && newMatch is RegularMatch -> {
                // If the old competitor "7" has tagId "t1" and the new one has null, the new one
                // gets "t1". A new tagId "t2" is kept as is. With duplicate ids in the old list,
                // the last entry's tagId wins.
                val tagIds = oldMatch.competitors.associate { it.id to it.tagId }
                newMatch.copy(
                    competitors = newMatch.competitors.map { competitor ->
                        val tagId = competitor.tagId ?: tagIds[competitor.id]
                        // A copy is made only when the tagId actually changes, otherwise the same
                        // competitor instance is kept.
                        if (tagId != null && tagId != competitor.tagId) {
                            competitor.copy(tagId = tagId)
                        } else {
                            competitor
                        }
                    }
                )
            }

            else -> newMatch
        }
    }

    /**
     * Cancelling first guarantees only one pending refresh. The launched job calls the
     * two-argument scheduleRefresh overload with this ViewModel.
     */
    private fun scheduleRefresh(refreshIn: Long) {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            scheduleRefresh(refreshIn, this@MatchDetailViewModel)
        }
    }

    /**
     * Fetches the live ticker timeline of the current match and writes the resulting
     * ticker data into the UI state. Tennis/beach volleyball matches store their sets instead.
     */
    internal suspend fun loadLiveTicker() {
        // The match is read once at entry, so a match replaced while the request runs is not seen.
        val match = _uiState.value.match
        if (match.id.isBlank() || categorisation.isNullOrEmpty()) {
            _uiState.update { it.copy(isLoadingLiveTicker = false) }
            return
        }

        try {
            // This branch fills only the set fields and leaves allLivetickers unchanged.
            if (match.matchType == MatchType.TENNIS_BEACHVOLLEY) {
                // The sets come only from the first timeline entry, and an empty timeline gives no
                // sets and a null selection.
                val liveTicker = matchCenterRepository.getTimelineOfTennisMatch(categorisation, match.id)
                _uiState.update {
                    val tennisSets = liveTicker.firstOrNull()?.sets ?: emptyList()
                    // A live match shows its latest set, otherwise the first one
                    val current = liveTicker.firstOrNull()?.sets?.let { sets ->
                        if (match.status == MatchStatus.LIVE) sets.lastOrNull() else sets.firstOrNull()
                    }
                    it.copy(
                        selectedTennisSet = current,
                        availableTennisSets = tennisSets
                    )
                }
            } else {
                val liveTicker = matchCenterRepository.getTimelineOfMatch(categorisation, match.id)
                val liveTickers = when {
                    // Ski jumping takes the flag from the jumper's country, and other ski races
                    // take it from the runner's. A missing country gives a null logo.
                    match is SkiMatch || match is SkiMedalMatch -> {
                        liveTicker.map { ticker ->
                            val flag = if (match.matchType == MatchType.SKISPRINGEN) {
                                ticker.jumper?.country?.asCountryFlagUrl()
                            } else {
                                ticker.runner?.country?.asCountryFlagUrl()
                            }
                            LiveTickerViewData(
                                liveTicker = ticker,
                                logoUrl = flag,
                                sport = _uiState.value.sport
                            )
                        }
                    }
                    match is RegularMatch -> {
                        liveTicker.map { ticker ->
                            val flag = when (ticker.competitor) {
                                Qualifier.HOME -> match.homeTeamLogoUrl
                                Qualifier.AWAY -> match.awayTeamLogoUrl
                                else -> null
                            }

                            LiveTickerViewData(
                                liveTicker = ticker,
                                logoUrl = flag,
                                sport = _uiState.value.sport
                            )
                        }.also {
                            // Only for football, the important events are taken from the raw
                            // tickers and sorted by matchTime. Other sports leave
                            // summarizedFootballLiveTickers as it was.
                            if (_uiState.value.sport == Sport.FUSSBALL) {
                                val importantTypes = liveTicker.filter { ticker ->
                                    ticker.type.isImportantFootballType
                                }.sortedBy { it.matchTime }
                                _uiState.update { currentState ->
                                    currentState.copy(summarizedFootballLiveTickers = importantTypes)
                                }
                            }
                        }
                    }
                    else -> {
                        // Matches of any other subtype get plain entries without a logo.
                        liveTicker.map { ticker ->
                            LiveTickerViewData(liveTicker = ticker, logoUrl = null, sport = _uiState.value.sport)
                        }
                    }
                }
                _uiState.update { currentState ->
                    currentState.copy(allLivetickers = liveTickers)
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Error loading live ticker for match ${match.id} with categorisation $categorisation")
        } finally {
            _uiState.update { currentState ->
                currentState.copy(isLoadingLiveTicker = false)
            }
        }
    }


    /**
     * Picks the repository call by match subtype and casts the result to the matching details
     * type. If a result has an unexpected type, the cast throws, and the error is caught and
     * logged. The return in catch still lets finally clear isLoadingDetails.
     */
    internal suspend fun loadDetails() {
        val match = _uiState.value.match
        val categorisation = categorisation
        // A blank id or missing categorisation makes no request; isLoadingDetails is still cleared so the
        // screen does not wait forever.
        if (match.id.isBlank() || categorisation.isNullOrEmpty()) {
            _uiState.update {
                it.copy(isLoadingDetails = false)
            }
            return
        }
        try {
            val details = when (match) {
                is SkiMatch,
                is SkiMedalMatch -> matchCenterRepository.getDetailsOfSkiMatch(categorisation, match.id)
                is MotorsportMatch -> matchCenterRepository.getDetailsOfMotorsportEvent(categorisation, match.id)
                is RegularMatch -> matchCenterRepository.getDetailsOfMatch(categorisation, match.id)
                else -> matchCenterRepository.getDetailsOfMatch(categorisation, match.id)
            }
            _uiState.update {
                when (match) {
                    is SkiMatch,
                    is SkiMedalMatch -> it.copy(
                        skiMatchDetails = details as SkiMatchDetails
                    )
                    is MotorsportMatch -> it.copy(
                        motorSportEventDetails = details as MotorSportEventDetails,
                        motorSportResultData = details.resultData
                    )
                    is RegularMatch -> it.copy(
                        match = _uiState.value.match,
                        matchDetails = details as MatchDetails
                    )
                    else -> it.copy(
                        matchDetails = details as MatchDetails
                    )
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Error loading match details")
            return
        } finally {
            _uiState.update {
                it.copy(
                    isLoadingDetails = false,
                )
            }
        }
    }

    /**
     * The repository is chosen by the resolved sport: team sports load standings, tennis loads
     * rankings without using the categorisation, and every other sport loads motorsport standings.
     * setMatch then runs again on the current match.
     */
    internal suspend fun loadTable() {
        val categorisation = categorisation
        if (categorisation.isNullOrEmpty()) {
            val sport = _uiState.value.sport
            Timber.d("Skipping loading of standings, sport: $sport, categorisation: $categorisation")
            _uiState.update {
                it.copy(isLoadingTable = false)
            }
            return
        }
        try {
            val results: CompetitionResults = when {
                _uiState.value.sport.isTeamSport() -> matchCenterRepository.getStandings(categorisation)
                _uiState.value.sport == Sport.TENNIS -> matchCenterRepository.getTennisRankings()
                else -> matchCenterRepository.getMotorsportStandings(categorisation)
            }
            _uiState.update {
                it.copy(competitionResults = results)
            }

            setMatch(_uiState.value.match)
        } catch (e: Throwable) {
            Timber.e(e, "Error loading standings of categorisation: $categorisation")
        } finally {
            _uiState.update {
                it.copy(
                    isLoadingTable = false,
                )
            }
        }
    }

    internal suspend fun loadLineup() {
        // Only the categorisation is checked here, so the request is made even when the match id
        // is blank.
        if (categorisation.isNullOrEmpty()) {
            Timber.d("Skipping loading of lineup, sport: ${_uiState.value.sport}, categorisation: $categorisation")
            _uiState.update { it.copy(isLoadingLineup = false) }
            return
        }

        val matchId = _uiState.value.match.id

        try {
            val lineup = matchCenterRepository.getLineup(matchId, categorisation)

            _uiState.update { it.copy(lineupInfo = lineup) }
            setMatch(_uiState.value.match)
        } catch (t: Throwable) {
            Timber.e(t, "Error loading lineup of categorisation: $categorisation for match with id $matchId")
        } finally {
            _uiState.update { it.copy(isLoadingLineup = false) }
        }
    }

    /**
     * Only a MotorsportMatch with a non-blank id makes a request. Any other match just resets the
     * flag in finally.
     */
    internal suspend fun loadResults() {
        if (categorisation.isNullOrEmpty()) {
            _uiState.update { it.copy(isLoadingResults = false) }
            return
        }

        // The flag is set again because a refresh can run after an earlier load has already
        // cleared it.
        _uiState.update { it.copy(isLoadingResults = true) }

        try {
            val match = _uiState.value.match
            if (match is MotorsportMatch && match.id.isNotBlank()) {
                val eventResults = matchCenterRepository.getMotorsportEventResults(categorisation, match.id)

                // Live sessions first, then completed ones, each group in reverse order
                val sorted = eventResults.sessionWithResults.toMutableList().apply {
                    val liveSessions = filter { it.status == MatchStatus.LIVE }.reversed()
                    val completedSessions = filter { it.isCompleted }.reversed()

                    removeAll { it.status == MatchStatus.LIVE }
                    removeAll { it.isCompleted }

                    addAll(0, completedSessions)
                    addAll(0, liveSessions)
                }

                _uiState.update {
                    it.copy(raceResults = eventResults.copy(sessions = sorted))
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to load race results")
        } finally {
            _uiState.update { it.copy(isLoadingResults = false) }
        }
    }

    internal suspend fun loadH2H() {
        val match = _uiState.value.match

        if (match.id.isBlank() || categorisation.isNullOrEmpty()) {
            _uiState.update { it.copy(isLoadingH2H = false) }
            return
        }

        // The flag is set again for the same reason as in loadResults: refreshes come after an
        // earlier load has cleared it.
        _uiState.update { it.copy(isLoadingH2H = true) }

        try {
            val h2hData = matchCenterRepository.getHeadToHead(categorisation, match.id)
            _uiState.update { it.copy(h2hResponse = h2hData) }
        } catch (e: Exception) {
            Timber.e(e, "Failed to load H2H data for match ${match.id}")
        } finally {
            _uiState.update { it.copy(isLoadingH2H = false) }
        }
    }

    /**
     * Loads the first available highlights video ID for this match.
     * Tries the tagged video IDs in order, the match's spottId being the last one.
     * Sets [UiState.highlightsVideoId] when the first successful video stream request is found.
     * Also determines if the match has not started yet (based on scheduled time).
     */
    suspend fun loadHighlightsVideoId() {
        val match = _uiState.value.match
        // otherTagIds come first and spottId, turned into a string, comes last. Any match that is
        // not a RegularMatch yields an empty list.
        val taggedVideoIds =
            (match as? RegularMatch)?.let {
                (
                    it.tags?.otherTagIds
                        ?: emptyList()
                ) + listOfNotNull(it.tags?.spottId?.toString())
            }
                .orEmpty()

        // Ids for which tryFixBrokenNumericalId returns null are dropped before any request is
        // made.
        val validatedTaggedVideoIds = taggedVideoIds.mapNotNull { it.tryFixBrokenNumericalId() }
        if (validatedTaggedVideoIds.isEmpty()) {
            _uiState.update {
                it.copy(
                    isLoadingHighlights = false,
                    highlightsVideoId = null,
                    highlightsComingSoon = false,
                    highlightsNotAvailable = true,
                )
            }
            return
        }

        // The ids are tried one after another. The first getVideoStream call that does not throw
        // wins and ends the function, and only its id is kept, not the stream.
        validatedTaggedVideoIds.forEach { videoId ->
            val pureVideoId = videoId.replace("video_", "") // the id that is actually required from api
            try {
                videoRepository.getVideoStream(videoId = pureVideoId)
                _uiState.update {
                    it.copy(
                        isLoadingHighlights = false,
                        highlightsVideoId = pureVideoId,
                        highlightsComingSoon = false,
                        highlightsNotAvailable = false,
                    )
                }
                return
            } catch (e: Exception) {
                Timber.d(e, "Failed to load video stream for video ID: $videoId")
            }
        }

        // Both flags come from one reading of now, so exactly one of them is true.
        val now = OffsetDateTime.now()
        val isNotStarted = match.scheduled > now
        val hasStarted = match.scheduled <= now
        _uiState.update {
            it.copy(
                isLoadingHighlights = false,
                highlightsComingSoon = isNotStarted,
                highlightsNotAvailable = hasStarted,
                highlightsVideoId = null,
            )
        }
    }

    /**
     * Helper function to set the webUrls based on the categorisation and current match
     *
     * @param isDarkMode If true, matchcenter webUrls will load with darkmode enabled
     */
    fun setWebUrls(isDarkMode: Boolean) {
        // An Undefined match produces no URLs, and a missing categorisation leaves every URL field
        // unchanged.
        val match = _uiState.value.match
        if (match is Undefined) return
        if (!categorisation.isNullOrEmpty()) {
            // For example, "fussball" becomes "fussball/", while "fussball/" stays as is, so the
            // path never gets a double or missing slash.
            val tourUrl =
                if (categorisation.endsWith("/")) {
                    categorisation
                } else {
                    "$categorisation/"
                }

            // When no game field is available, gameFieldWebViewUrl is left unchanged rather than
            // cleared.
            if (match.isGameFieldAvailable) {
                _uiState.update {
                    it.copy(
                        gameFieldWebViewUrl =
                            backendUrl("https://matchcenter.example/") +
                                "$tourUrl" +
                                "match/" +
                                "${match.id}" +
                                "/live-spielfeld?navigation=false&header=false&widget=true&ticker=false&darkmode=" +
                                (if (isDarkMode) "true" else "false"),
                    )
                }
            }

            // Set lineupWebViewUrl
            _uiState.update {
                it.copy(
                    lineupWebViewUrl =
                        backendUrl("https://matchcenter.example/") +
                            "$tourUrl" +
                            "match/" +
                            "${match.id}" +
                            "/aufstellung?navigation=false&header=false&widget=true&lineup=false&darkmode=" +
                            (if (isDarkMode) "true" else "false"),
                )
            }

            // Set tournamentTreeWebViewUrl
            // only available for the sports listed here
            if (_uiState.value.sport in listOf(
                    Sport.FUSSBALL,
                    Sport.BASKETBALL,
                    Sport.EISHOCKEY,
                    Sport.HANDBALL,
                    Sport.TENNIS,
                    Sport.VOLLEYBALL,
                    Sport.AMERICAN_FOOTBALL,
                )
            ) {
                _uiState.update {
                    it.copy(
                        tournamentTreeWebViewUrl =
                            backendUrl("https://matchcenter.example/") +
                                "$tourUrl" +
                                "match/" +
                                "${match.id}" +
                                "/playoffs?navigation=false&header=false&widget=true&darkmode=" +
                                (if (isDarkMode) "true" else "false"),
                    )
                }
            }

            // Ski sports use an "event/" path instead of "match/". Both ski branches write
            // skiHeader, but only one can match the current sport.
            if (_uiState.value.sport == Sport.SKI_ALPIN) {
                _uiState.update {
                    it.copy(
                        skiHeader =
                            backendUrl("https://matchcenter.example/") +
                                "${tourUrl}event/" +
                                "${match.id}" +
                                "/ski-header?widget=ski-header&navigation=false&darkmode=" +
                                (if (isDarkMode) "true" else "false"),
                    )
                }
            }

            if (_uiState.value.sport == Sport.SKISPRINGEN) {
                _uiState.update {
                    it.copy(
                        skiHeader =
                            backendUrl("https://matchcenter.example/") +
                                "${tourUrl}event/" +
                                "${match.id}" +
                                "/skijump-header?widget=skijump-header&navigation=false&darkmode=" +
                                (if (isDarkMode) "true" else "false"),
                    )
                }
            }
        }
    }

    private fun onTennisSetSelected(tennisSet: TennisSet) {
        _uiState.update { it.copy(selectedTennisSet = tennisSet) }
    }

    private fun onTableTabSelected(tabIndex: Int) {
        _uiState.update { it.copy(tableTabSelectedIndex = tabIndex) }
    }

    /**
     * filteredLivetickers recomputes from this value on its next read.
     */
    private fun onLivetickerFilterSelected(livetickerFilter: LivetickerFilter) {
        _uiState.update { it.copy(selectedLivetickerFilterType = livetickerFilter) }
    }

    /**
     * Handles match info extracted from external tournament trees.
     * Fetches the match data and updates the UI state.
     */
    private fun handleMatchInfo(matchInfo: String) {
        /**
         * Extracts tour type from URL and match ID from endpoint path.
         *
         * Expected format:
         * - base: "/fussball-et-qualifikationsrunde/match/5926263/spielinfo"
         *
         * Returns Pair(baseUrl, matchId) where baseUrl is "fussball-et-qualifikationsrunde/",
         * or null if no match ID can be found.
         */
        fun extractMatchInfo(url: String): Pair<String, String>? {
            // Following the KDoc example, "/match/" starts at index 32, so the id starts at 39 and
            // ends at the next "/" at 46, which gives "5926263". A URL with no further "/" takes
            // the id up to its end.
            val matchIndex = url.indexOf("/match/")
            if (matchIndex == -1) return null

            // A URL that starts with "/match/" gives an empty base, which becomes "/". That is not
            // empty, so "/match/5" returns the pair ("/", "5").
            val baseUrl = url.substring(0, matchIndex).removePrefix("/")
            val categorization = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"

            // Extract match ID: substring after "/match/" up to the next "/"
            val matchPartStart = matchIndex + 7
            val matchIdEndIndex = url.indexOf('/', matchPartStart).let { if (it == -1) url.length else it }
            val matchId = url.substring(matchPartStart, matchIdEndIndex)

            if (matchId.isEmpty()) return null

            return if (categorization.isNotEmpty() && matchId.isNotEmpty()) {
                categorization to matchId
            } else {
                null
            }
        }

        viewModelScope.launch {
            // Check if navigation is already in progress
            if (!navigationMutex.tryLock()) {
                Timber.d("Navigation already in progress, ignoring handleMatchInfo call for: $matchInfo")
                return@launch
            }

            try {
                // return@launch leaves through the outer finally, so the mutex is released even
                // when parsing fails.
                val (matchCategorization, matchId) =
                    extractMatchInfo(matchInfo) ?: run {
                        Timber.w("Failed to extract match info from: $matchInfo")
                        return@launch
                    }

                try {
                    // A failed fetch is only logged, and navigateToMatchDetail keeps its previous
                    // value.
                    val match = matchCenterRepository.getMatch(matchCategorization, matchId)
                    // The categorisation travels along with the match, with the trailing slash
                    // that extractMatchInfo added.
                    _uiState.update {
                        it.copy(
                            navigateToMatchDetail = match to matchCategorization,
                        )
                    }
                } catch (e: Exception) {
                    Timber.e(e, "Failed to load match from tournament tree: $matchInfo")
                }
            } finally {
                navigationMutex.unlock()
            }
        }
    }

    /**
     * Until this runs, navigateToMatchDetail keeps the last fetched target.
     */
    private fun resetNavigationState() {
        _uiState.update {
            it.copy(navigateToMatchDetail = null)
        }
    }

    /**
     * The page is tracked with the sport currently in the state, which is still UNDEFINED when
     * neither the route nor a match has supplied one.
     */
    private fun trackPageView() {
        oewaTrackingHelper.trackEvent(
            OewaCategory.SportPage(
                _uiState.value.sport,
            ),
        )
    }

    /**
     * Unlike the suspend loaders, this returns as soon as it has launched its coroutine. It relies
     * on tabs already holding a ski tab, and loadRoutes publishes tabs before it calls fetchData.
     */
    internal fun loadSkiResults() {
        val matchDetail = _uiState.value.match
        // A match is considered a 'ski race' when a categorisationKey is provided,
        // the matchDetail.id has a value and a ski tab is shown
        val isSkiMatch = (!categorisation.isNullOrBlank() && matchDetail.id.isNotBlank() &&
                (_uiState.value.tabs.contains(MatchDetailTabItem.SkiResults) ||
                        _uiState.value.tabs.contains(MatchDetailTabItem.SkiLineup)))

        if (isSkiMatch) {
            viewModelScope.launch {
                try {
                    val skiResultsWrapper = matchCenterRepository.getSkiResults(
                        categorisation,
                        matchDetail.id,
                    )
                    // sort stages by id
                    val stages = skiResultsWrapper.stages.values.sortedBy { it.id }
                    // Stage results are published before the tab data is built. If building the
                    // tabs throws, skiLineups stays set while skiResults keeps its previous
                    // value.
                    _uiState.update { it.copy(skiLineups = stages) }
                    // for the tab content we need to prepare the stages
                    val tabStages = createSkiResultTabStages(stages)
                    _uiState.update { it.copy(skiResults = tabStages) }
                } catch (e: Throwable) {
                    Timber.e(e, "Failed to load ski results")
                } finally {
                    // isLoadingSkiResults is cleared whether loading succeeds or fails.
                    _uiState.update { it.copy(isLoadingSkiResults = false) }
                }
            }
        } else {
            Timber.d("Skipping loading of ski results, categorisation: $categorisation")
            // Non-ski matches also clear isLoadingSkiResults here, since no request is made for them.
            _uiState.update { it.copy(isLoadingSkiResults = false) }
        }
    }

    // ===============[ Restructure Ski Results begin ]=================================================

    /**
     * Helper function for preparing the tab stage data.
     */
    private fun createSkiResultTabStages(
        stages: List<SkiStageResult>,
    ): List<SkiResultTabStage> {
        // first tab is always the combined results
        val combinedRunners = createCombinedStageRunners(stages)

        val medalWinners = determineMedalWinners(combinedRunners)
        // Only the first stage shows each runner's overall rank and time. Later stages use
        // stageRank and stageTime, where a missing stageRank becomes "" and a missing stageTime
        // becomes 0. Medals come from the combined runners and appear in every tab.
        val tabStages = stages.mapIndexed { index, stage ->
            val showCombinedResults = index == 0
            val runners = stage.results.map { runner ->
                val medal = medalWinners[runner.runnerId]
                SkiResultTabRunner(
                    runnerId = runner.runnerId,
                    name = runner.name,
                    country = runner.country,
                    rank = if (showCombinedResults) runner.rank else runner.stageRank?.toString().orEmpty(),
                    time = if (showCombinedResults) runner.time else runner.stageTime ?: 0,
                    status = runner.status,
                    medal = medal
                )
            }
            .sortedWith(Comparator { a, b ->
                // disqualified and did-not-finish runners go last
                val aOut = a.status == SkiStageRunnerStatus.DQ || a.status == SkiStageRunnerStatus.DNF
                val bOut = b.status == SkiStageRunnerStatus.DQ || b.status == SkiStageRunnerStatus.DNF
                when {
                    aOut && bOut -> 0
                    aOut -> 1
                    bOut -> -1
                    a.rank.isEmpty() && b.rank.isEmpty() -> 0
                    a.rank.isEmpty() -> 1
                    b.rank.isEmpty() -> -1
                    else -> (a.rank.toIntOrNull() ?: Int.MAX_VALUE)
                        .compareTo(b.rank.toIntOrNull() ?: Int.MAX_VALUE)
                }
            })
            SkiResultTabStage(
                id = stage.id,
                name = stage.name,
                runners = runners
            )
        }.toMutableList()

        // The final tab order is the combined tab (-1), then the stages by id, then the DQ/DNF tab
        // (-2) when present. Combined runners keep createCombinedStageRunners' rank order, which
        // does not move DQ or DNF runners to the end.
        val combinedTabStage = SkiResultTabStage(
            id = -1,  // virtual id not a real stage id
            name = UiText.StringResource(R.string.combined_results).asString(context),
            runners = combinedRunners.map { runner ->
                val medal = medalWinners[runner.runnerId]
                SkiResultTabRunner(
                    runnerId = runner.runnerId,
                    name = runner.name,
                    country = runner.country,
                    rank = runner.rank,
                    time = runner.time,
                    status = runner.status,
                    medal = medal
                )
            }
        )

        // also include a virtual tab for all DQ & DNF runners
        val dqDnfStageRunners = createDQDNFStageRunners(stages)
        // The DQ/DNF tab is added only when at least one stage has such a runner.
        if (dqDnfStageRunners.isNotEmpty()) {
            val dqDnfTabStage = SkiResultTabStage(
                id = -2,  // virtual id used for all DQ & DNF runners
                name = UiText.StringResource(R.string.disqualified_runners).asString(context),
                runners = dqDnfStageRunners.map { runner ->
                    val medal = medalWinners[runner.runnerId]
                    SkiResultTabRunner(
                        runnerId = runner.runnerId,
                        name = runner.name,
                        country = runner.country,
                        rank = runner.rank,
                        time = runner.time,
                        status = runner.status,
                        medal = medal
                    )
                }
            )
            tabStages.add(dqDnfTabStage)
        }

        // Insert the combined tab stage as the first element of the list
        tabStages.add(0, combinedTabStage)
        return tabStages
    }

    /**
     * Creates a "unified" list of runners for the combined results tab.
     * This uses the latest live stage, else the latest closed stage, else the last stage as the base.
     */
    private fun createCombinedStageRunners(stages: List<SkiStageResult>): List<SkiResultTabRunner> {
        // For example, [1 CLOSED, 2 LIVE, 3 other] picks 2. [1 CLOSED, 2 CLOSED, 3 other] also
        // picks 2, a list with neither status picks 3, and an empty list gives an empty result.
        val baseStage = stages.lastOrNull {
            it.status == SkiStageStatus.LIVE
        } ?: stages.lastOrNull {
            it.status == SkiStageStatus.CLOSED
        } ?: stages.lastOrNull()

        val runners = baseStage?.results?.map { runner ->
            SkiResultTabRunner(
                runnerId = runner.runnerId,
                name = runner.name,
                country = runner.country,
                rank = runner.rank,
                time = runner.time,
                status = runner.status,
                medal = null
            )
        }?.sortedWith(Comparator { a, b ->
            when {
                a.rank.isEmpty() && b.rank.isEmpty() -> 0
                a.rank.isEmpty() -> 1
                b.rank.isEmpty() -> -1
                else -> (a.rank.toIntOrNull() ?: Int.MAX_VALUE)
                    .compareTo(b.rank.toIntOrNull() ?: Int.MAX_VALUE)
            }
        })

        // With no base stage or no results, the combined tab has no runners.
        return runners ?: emptyList()
    }

    /**
     * Creates a list containing all unique DQ and DNF runners from all stages.
     */
    private fun createDQDNFStageRunners(stages: List<SkiStageResult>): List<SkiResultTabRunner> {
        // Runners are keyed by runnerId, so a runner who is out in several stages appears once,
        // with the first status found in stage order. Rank and time are blanked, and the list is
        // sorted by runnerId.
        val allDqDnfRunners = mutableMapOf<Long, SkiStageRunner>()

        stages.forEach { stage ->
            stage.results.forEach { runner ->
                if ((runner.status == SkiStageRunnerStatus.DQ || runner.status == SkiStageRunnerStatus.DNF)
                    && !allDqDnfRunners.containsKey(runner.runnerId)) {
                    allDqDnfRunners[runner.runnerId] = runner
                }
            }
        }

        return allDqDnfRunners.values.map { runner ->
            SkiResultTabRunner(
                runnerId = runner.runnerId,
                name = runner.name,
                country = runner.country,
                rank = "",
                time = 0,
                status = runner.status,
                medal = null
            )
        }.sortedBy { it.runnerId }
    }

    /**
     * Determines medal winners (gold, silver, bronze) from the three best ranked runners.
     */
    private fun determineMedalWinners(
        runners: List<SkiResultTabRunner>,
    ): Map<Long, Int?> {
        // Runners are sorted by numeric rank with empty ranks last, and the first three get gold,
        // silver and bronze drawable ids. The sort is stable, so tied ranks keep their input
        // order. If fewer than three runners are ranked, an unranked runner can still take a place
        // among the first three.
        val medals = mutableMapOf<Long, Int?>()
        runners.sortedWith(Comparator { a, b ->
            when {
                a.rank.isEmpty() && b.rank.isEmpty() -> 0
                a.rank.isEmpty() -> 1
                b.rank.isEmpty() -> -1
                else -> (a.rank.toIntOrNull() ?: Int.MAX_VALUE)
                    .compareTo(b.rank.toIntOrNull() ?: Int.MAX_VALUE)
            }
        }).take(3).forEachIndexed { index, runner ->
            when (index) {
                0 -> medals[runner.runnerId] = R.drawable.medal_gold
                1 -> medals[runner.runnerId] = R.drawable.medal_silver
                2 -> medals[runner.runnerId] = R.drawable.medal_bronze
            }
        }
        return medals
    }

    //_____________________[ Restructure Ski Results end ]______________________________________________________

    fun loadSkiWorldcupStanding() {
        // A request is made only when there is a non-blank categorisation and the SkiWeltcup tab
        // exists. Like loadSkiResults, this returns before the request finishes.
        if (!categorisation.isNullOrBlank() && _uiState.value.tabs.contains(MatchDetailTabItem.SkiWeltcup)) {
            viewModelScope.launch {
                try {
                    val result = matchCenterRepository.getSkiWorldcupStandings(
                        categorisation
                    )
                    _uiState.update { state ->
                        state.copy(skiWorldCupStandings = result)
                    }
                } catch (e: Throwable) {
                    Timber.e(e, "Failed to load ski worldcup standings")
                } finally {
                    _uiState.update { state ->
                        state.copy(isLoadingSkiWorldcupStandings = false)
                    }
                }
            }
        } else {
            Timber.d("Skipping loading of ski worldcup standings, categorisation: $categorisation")
            _uiState.update { state ->
                state.copy(isLoadingSkiWorldcupStandings = false)
            }
        }
    }

    /**
     * Every UiEvent case is handled here.
     */
    fun onEvent(event: UiEvent) {
        when (event) {
            is UiEvent.TennisSetSelected -> {
                onTennisSetSelected(event.tennisSet)
            }

            is UiEvent.HandleMatchInfo -> {
                handleMatchInfo(event.matchInfo)
            }

            UiEvent.RefreshData -> {
                // refreshing is set before fetchData, so isRefreshAvailable turns false at once
                // and stays false until fetchData clears it. The pending refreshJob is not
                // cancelled here.
                _uiState.value = _uiState.value.copy(refreshing = true)
                fetchData()
            }

            UiEvent.ResetNavigationState -> {
                resetNavigationState()
            }

            is UiEvent.TableTabSelected -> {
                onTableTabSelected(event.tabIndex)
            }

            UiEvent.TrackPageView -> {
                trackPageView()
            }

            is UiEvent.LivetickerFilterSelected -> {
                onLivetickerFilterSelected(event.filter)
            }

            is UiEvent.SetGameFieldWebUrl -> {
                setWebUrls(event.isDarkMode)
            }

        }
    }

}
