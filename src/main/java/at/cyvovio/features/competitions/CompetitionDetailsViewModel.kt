/*
 * Drives a competition or team details screen. Route arguments are decoded once from the saved
 * navigation state and seed a UiState flow. loadAll then fetches the tag and the list of available
 * routes, runs the schedule, standings, scorers, squad and news loaders in parallel, and builds
 * the tab list and starting tab from what actually came back. News paging runs through a
 * PageHandler that is given this view model as its source, so loadNewData supplies the pages. The
 * screen sends UiEvents, and UiState computes the overview slices: a short table window around the
 * squad and up to two matches around the present time.
 */
package at.cyvovio.features.competitions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import at.cyvovio.application.repositories.MatchCenterRepository
import at.cyvovio.application.repositories.NewsRepository
import at.cyvovio.application.repositories.TagsRepository
import at.cyvovio.business.analytics.oewa.OEWATrackingHelper
import at.cyvovio.business.analytics.oewa.OewaCategory
import at.cyvovio.business.model.data.News
import at.cyvovio.business.model.data.Route
import at.cyvovio.business.model.data.RouteType
import at.cyvovio.business.model.data.Tag
import at.cyvovio.business.model.data.Video
import at.cyvovio.business.model.data.lineup.ScorersInfo
import at.cyvovio.business.model.data.lineup.SquadInfo
import at.cyvovio.business.model.data.results.CompetitionResults
import at.cyvovio.business.model.data.results.ScheduleByRound
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.business.model.data.results.TournamentInfo
import at.cyvovio.extensions.tryFixBrokenNumericalId
import at.cyvovio.ui.manager.popup.core.PopupManager
import at.cyvovio.ui.manager.popup.view.error.AppErrorPopup
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.navigation.NavTypeMap
import at.cyvovio.ui.navigation.isClassPresent
import at.cyvovio.ui.utils.UiText
import at.cyvovio.util.Page
import at.cyvovio.util.PageHandler
import at.cyvovio.util.PageHandlerInterface
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.reflect.full.superclasses

/**
 * Hilt supplies the repositories. The view model also implements PageHandlerInterface so that
 * newsPageHandler can pull pages of tag news from it.
 */
@HiltViewModel
class CompetitionDetailsViewModel @Inject constructor(
    private val popupManager: PopupManager,
    private val newsRepository: NewsRepository,
    private val matchCenterRepository: MatchCenterRepository,
    private val tagsRepository: TagsRepository,
    private val oewaTrackingHelper: OEWATrackingHelper,
    savedStateHandle: SavedStateHandle,
) : ViewModel(),
    PageHandlerInterface<News> {

    /**
     * Decoded once at construction. Every loader reads route arguments from here rather than from
     * UiState.
     */
    private val args: ScreenRoutes.CompetitionDetails = run {
        // Look up the generated navigation type map of the route, if there is one
        val routeClass = ScreenRoutes.CompetitionDetails::class
        // For CompetitionDetails this gives competitionDetailsTypeMap. The class name joins the
        // generated-navigation prefix, the first superclass's simple name (or an empty string),
        // CompetitionDetails and CompetitionDetailsTypeMapKt with dots.
        val typeMapName = routeClass.simpleName?.replaceFirstChar { it.lowercase() } + "TypeMap"
        val typeMapClassName = "com.minovex.generated.navigation." +
            (routeClass.superclasses.firstOrNull()?.simpleName ?: "") + "." + routeClass.simpleName +
            "." + typeMapName.replaceFirstChar { it.titlecase() } + "Kt"
        var typeMap: NavTypeMap? = null
        if (isClassPresent(typeMapClassName)) {
            try {
                // The getter, here getCompetitionDetailsTypeMap, is a static top-level accessor,
                // so it is invoked with a null receiver.
                val value = Class.forName(typeMapClassName)
                    .getDeclaredMethod("get" + typeMapName.replaceFirstChar { it.uppercase() })
                    .invoke(null)
                if (value is NavTypeMap) typeMap = value
            } catch (e: Throwable) {
                Timber.e(e, "Failed to access type map for $typeMapName")
            }
        }
        savedStateHandle.toRoute<ScreenRoutes.CompetitionDetails>(typeMap ?: emptyMap())
    }

    /**
     * Seeded from the route so title and sport are shown before any load. tabs stays empty, which
     * UiState reports as loading, until loadAll finishes.
     */
    private val _uiState = MutableStateFlow(
        UiState(
            categorisation = args.categorisation,
            tagId = args.tagId,
            sport = args.sport,
            title = args.title,
        )
    )
    val uiState = _uiState.asStateFlow()

    /**
     * A non-blank route categorisation wins; otherwise the loaded tag's one is used. This returns
     * null before loadTag has stored a tag when the route carries none.
     */
    private fun getCategorisation(): String? {
        return args.categorisation?.takeUnless { it.isBlank() } ?: _uiState.value.tag?.categorisation
    }

    /**
     * Launched once from init, and its order matters. The tag loads first because
     * getCategorisation may depend on it. Then the route list loads, then the independent loaders
     * run in parallel, and finally tabs are built from the state they stored.
     */
    private fun loadAll() {
        viewModelScope.launch {
            loadTag()
            // No categorisation yields no routes, and so no Results, Table or Scorer tab. A
            // failing route request falls back to the default schedule and overall-standings
            // routes instead.
            val competitionDetailsRoutes = getCategorisation()?.let { categorisation ->
                runCatching { matchCenterRepository.getCompetitionDetailsRoutes(categorisation) }
                    .getOrElse { e ->
                        Timber.e(e, "Error while loading competition details routes.")
                        defaultCompetitionDetailsRoutes
                    }
            } ?: emptyList()
            // Each loader runs only when a route of its kind exists. All of them catch their own
            // errors and store results in _uiState rather than returning them.
            val scheduleByRoundResult = async {
                if (competitionDetailsRoutes.any { it.type == RouteType.CONFERENCE_SCHEDULE }) loadScheduleByRound()
            }
            val tableResult = async {
                if (competitionDetailsRoutes.any { it.type in RouteType.tableTypes }) loadTable()
            }
            val newsResult = async { newsPageHandler.reloadAll(true) }
            val scorersInfo = async {
                if (competitionDetailsRoutes.any { it.type in RouteType.scorerTypes }) loadScorersInfo()
            }
            // Squad info is requested regardless of routes; it decides whether a Squad tab
            // appears.
            val squadInfo = async { loadSquadInfo() }
            // Tab building below reads _uiState, so every loader must have finished first.
            awaitAll(newsResult, scheduleByRoundResult, tableResult, scorersInfo, squadInfo)

            val tabs = mutableListOf<CompetitionTab>()
            val tag = _uiState.value.tag

            // Overview tab + Squad tab
            if (tag?.type == "Team") {
                // Overview and Squad exist only for tags of type "Team", and Squad also needs
                // loaded squad info. A team ending with only Overview and Squad loses Overview,
                // since lists under three tabs drop it.
                tabs.add(CompetitionTab.Overview)

                if (_uiState.value.squadInfo != null) {
                    tabs.add(CompetitionTab.Squad)
                }
            }

            // News tab
            if (args.tagId != null) tabs.add(CompetitionTab.News)

            // Results, table and scorer tabs
            tabs.addAll(
                competitionDetailsRoutes.mapNotNull {
                    // A route becomes a tab only if its data is non-empty: rounds for Results,
                    // result categories for Table, top points for Scorer. Table and Scorer tabs
                    // use the route's name as title when present, else are built with no
                    // arguments.
                    when {
                        it.type == RouteType.CONFERENCE_SCHEDULE && _uiState.value.scheduleByRound?.rounds.isNullOrEmpty()
                            .not() -> CompetitionTab.Results

                        it.type in RouteType.tableTypes && _uiState.value.competitionResults?.resultCategories.isNullOrEmpty()
                            .not() -> it.name?.let { name -> CompetitionTab.Table(UiText.DynamicString(name)) }
                            ?: CompetitionTab.Table()

                        it.type in RouteType.scorerTypes && _uiState.value.scorersInfo?.topPoints.isNullOrEmpty()
                            .not() -> it.name?.let { name -> CompetitionTab.Scorer(UiText.DynamicString(name)) }
                            ?: CompetitionTab.Scorer()

                        else -> null
                    }
                }
            )

            // Videos tab
            if (tag?.hasVideos == true) tabs.add(CompetitionTab.Videos)

            // If there's not enough, don't show it
            if (tabs.size < 3) tabs.remove(CompetitionTab.Overview)

            // Sort the tabs
            val sortedTabs = tabs.sortedBy { it.javaClass.simpleName }

            // sortedTabs is ordered alphabetically by tab class simple name, e.g. News before
            // Overview before Results, so indices here refer to that order. An explicitly
            // requested tab class wins if present. Coming from search prefers Results, then Table.
            // Otherwise, or when nothing matches, the first tab is used.
            val initialPage = when {
                args.initialSelectedTabClass != null -> sortedTabs.indexOfFirst {
                    it::class.simpleName == args.initialSelectedTabClass
                }.takeIf { it != -1 } ?: 0

                args.fromSearch -> sortedTabs.indexOfFirst { it is CompetitionTab.Results }
                    .takeIf { it != -1 }
                    ?: sortedTabs.indexOfFirst { it is CompetitionTab.Table }.takeIf { it != -1 } ?: 0

                else -> 0
            }

            // Setting tabs last turns loading off only once all data and the starting page are
            // ready.
            _uiState.update { uiState ->
                uiState.copy(
                    tabs = sortedTabs,
                    initialPage = initialPage
                )
            }
        }
    }

    /**
     * Because runCatching is inline, the return inside it leaves loadTag entirely when the route
     * has no tagId. Failures are logged and leave tag null.
     */
    private suspend fun loadTag() {
        runCatching {
            val tagId = args.tagId ?: return
            val tag = tagsRepository.getSingleTag(tagId)
            _uiState.update { it.copy(tag = tag) }
        }.onFailure { e ->
            Timber.e(e, "Error while fetching tag.")
        }
    }

    /**
     * Without a categorisation an empty schedule is stored.
     */
    internal suspend fun loadScheduleByRound() {
        runCatching {
            val scheduleByRound = getCategorisation()?.let { categorisation ->
                matchCenterRepository.getScheduleByRound(categorisation)
            } ?: ScheduleByRound(null, null, emptyList())

            // Rounds are ordered by their earliest match time. On failure an empty schedule is
            // stored, so no Results tab is added.
            _uiState.value = _uiState.value.copy(
                scheduleByRound = scheduleByRound.copy(
                    rounds = scheduleByRound.rounds.sortedBy { round -> round.matches.minOfOrNull { it.scheduled } }
                )
            )
        }.onFailure { e ->
            Timber.e(e, "Error while fetching schedule for round.")
            _uiState.value = _uiState.value.copy(
                scheduleByRound = ScheduleByRound(null, null, emptyList())
            )
        }
    }

    /**
     * Called by newsPageHandler for each page. The tagId is passed through tryFixBrokenNumericalId
     * and must parse as an Int; a missing or non-numeric id gives an empty page.
     */
    override suspend fun loadNewData(page: Int, pageSize: Int): Page<News> {
        return runCatching {
            val news = args.tagId.tryFixBrokenNumericalId()?.toIntOrNull()?.let { tagId ->
                newsRepository.fetchTagRelatedNews(tagId, page, pageSize)
            } ?: emptyList()
            Page(news, news.isNotEmpty(), page)
        }.getOrElse { throwable ->
            if (throwable is CancellationException) throw throwable
            // Cancellation is rethrown above so that leaving the screen neither logs nor shows an
            // error. Real failures show a popup and return an empty page with hasNextPage false.
            Timber.e(throwable, "Failed to fetch news for tag id: ${args.tagId}")
            popupManager.addToQueue(AppErrorPopup(throwable))
            Page(hasNextPage = false, page = page)
        }
    }

    /**
     * Forwards the visible news index to the handler, with the same cancellation and popup
     * handling as loadNewData.
     */
    override suspend fun onItemAppear(index: Int) {
        runCatching {
            newsPageHandler.onItemAppear(index)
        }.onFailure {
            if (it is CancellationException) throw it
            Timber.e(it, "Error on item appear at index $index")
            popupManager.addToQueue(AppErrorPopup(it))
        }
    }

    override suspend fun reloadAll(allowedToUpdateUiState: Boolean) {
        runCatching {
            // The allowedToUpdateUiState argument is not forwarded: the handler is asked with
            // false, whereas loadAll calls the handler directly with true.
            newsPageHandler.reloadAll(false)
        }.onFailure {
            if (it is CancellationException) throw it
            Timber.e(it, "Error reloading all data")
            popupManager.addToQueue(AppErrorPopup(it))
        }
    }

    /**
     * Must stay above init, because property initialisers and init blocks run top to bottom and
     * loadAll uses this handler.
     */
    val newsPageHandler = PageHandler(this, 10)

    init {
        loadAll()
    }

    /**
     * Needs both a categorisation and a sport. Otherwise it logs and leaves competitionResults
     * null, so no Table tab appears.
     */
    internal suspend fun loadTable() {
        val categorisation = getCategorisation()
        val sport = args.sport
        if (categorisation.isNullOrEmpty() || sport == null) {
            Timber.d("Skipping loading of standings, sport: ${args.sport}, categorisation: $categorisation")
            return
        }

        runCatching {
            val results =
                if (sport.isTeamSport || sport == Sport.UNDEFINED) {
                    matchCenterRepository.getStandings(categorisation)
                } else if (sport == Sport.TENNIS) {
                    matchCenterRepository.getTennisRankings()
                } else {
                    matchCenterRepository.getMotorsportStandings(categorisation)
                }

            _uiState.update { it.copy(competitionResults = results) }
        }.onFailure { e ->
            Timber.e(e, "Error loading standings of categorisation: $categorisation")
        }
    }

    internal suspend fun loadScorersInfo() {
        val categorisation = getCategorisation()
        // An empty or failed request leaves scorersInfo null, so no Scorer tab appears.
        if (categorisation.isNullOrEmpty()) {
            Timber.d("Skipping loading of scorers info, sport: ${args.sport}, categorisation: $categorisation")
            return
        }

        runCatching {
            val info = matchCenterRepository.getScorersInfo(categorisation)
            _uiState.update { it.copy(scorersInfo = info) }
        }.onFailure { e ->
            Timber.e(e, "Error loading scorers info of categorisation: $categorisation")
        }
    }

    /**
     * Runs for every screen. A null or failed result leaves squadInfo null, which removes the
     * Squad tab and gives getTableEntriesForOverview no squad to centre on.
     */
    internal suspend fun loadSquadInfo() {
        val categorisation = getCategorisation()
        if (categorisation.isNullOrEmpty()) {
            Timber.d("Skipping loading of squad info, sport: ${args.sport}, categorisation: $categorisation")
            return
        }

        runCatching {
            val squadInfo = matchCenterRepository.getSquadInfo(categorisation)
            _uiState.update { it.copy(squadInfo = squadInfo) }
        }.onFailure { e ->
            Timber.e(e, "Error loading squad info of categorisation: $categorisation")
        }
    }

    /**
     * Only stores the index; it does not trigger any loading.
     */
    private fun onTableTabSelected(tabIndex: Int) {
        _uiState.update { it.copy(tableTabSelectedIndex = tabIndex) }
    }

    private fun trackPageView() {
        // A missing sport is tracked as UNDEFINED.
        oewaTrackingHelper.trackEvent(OewaCategory.SportPage(args.sport ?: Sport.UNDEFINED))
    }

    /**
     * Item appearance is launched in viewModelScope because onItemAppear suspends; the other
     * events run synchronously.
     */
    fun onEvent(event: UiEvent) {
        when (event) {
            is UiEvent.OnItemAppear -> viewModelScope.launch { onItemAppear(event.index) }
            is UiEvent.TableTabSelected -> onTableTabSelected(event.tabIndex)
            UiEvent.TrackPageView -> trackPageView()
        }
    }

    sealed interface UiEvent {
        data class OnItemAppear(val index: Int) : UiEvent
        data class TableTabSelected(val tabIndex: Int) : UiEvent
        data object TrackPageView : UiEvent
    }

    /**
     * Immutable snapshot. Every change goes through copy, so collectors of uiState always receive
     * whole states.
     */
    data class UiState(
        val categorisation: String? = null,
        val tagId: String? = null,
        val tag: Tag? = null,
        val sport: Sport? = null,
        val title: String,
        val tabs: List<CompetitionTab> = emptyList(),
        val initialPage: Int = 0,
        val scheduleByRound: ScheduleByRound? = null,
        val competitionResults: CompetitionResults? = null,
        val videos: List<Video> = emptyList(),
        val squadInfo: SquadInfo? = null,
        val scorersInfo: ScorersInfo? = null,
        val tableTabSelectedIndex: Int = 0,
    ) {
        /**
         * Derived rather than stored: true exactly while tabs is empty.
         */
        val loading: Boolean
            get() = tabs.isEmpty()

        /**
         * Returns the sport with up to three table rows, or null when no results are loaded. It
         * picks the category holding the squad's entityId and centres rows on the squad. With ten
         * entries, squad index 4 gives rows 3 to 5, index 0 gives rows 0 to 2, and index 9 gives
         * rows 7 to 9. Without a squad id or a matching category, it uses the first category's
         * first three rows.
         */
        fun getTableEntriesForOverview(): Pair<Sport, List<CompetitionResults.Entry>?>? {
            val squadId = squadInfo?.competitor?.id
            val results = competitionResults?.let {
                val sport = it.sport

                val category = it.resultCategories.find { category ->
                    category.entries.any { entry -> entry.entityId == squadId }
                }
                if (squadId.isNullOrEmpty().not() && category?.entries.isNullOrEmpty().not()) {
                    val entries = category?.entries!!
                    val selectedIndex = entries.indexOfFirst { it.entityId == squadId }
                    when {
                        selectedIndex == -1 -> category.entries.take(3)
                        selectedIndex in 1..<entries.lastIndex -> (selectedIndex - 1..selectedIndex + 1).mapNotNull { index -> entries.getOrNull(index) }
                        selectedIndex == 0 -> category.entries.take(3)
                        else -> category.entries.takeLast(3)
                    }
                } else {
                    val defaultCategory = it.resultCategories.firstOrNull()
                    defaultCategory?.entries?.take(3)
                }.let {
                    sport to it
                }
            }

            return results
        }

        /**
         * Prefers rounds whose earliest and latest matches strictly surround now, taking the one
         * whose start is nearest to now. Otherwise it takes the round whose midpoint is nearest.
         * It returns 0 when no round has matches.
         */
        fun getNearestRoundIndex(): Int {
            val now = OffsetDateTime.now()
            val rounds = scheduleByRound?.rounds.orEmpty()

            val randisWhereNowIsBetween = rounds.mapIndexedNotNull  { index, round ->
                val dates = round.matches.map { it.scheduled }
                val startDate = dates.minOrNull()
                val endDate = dates.maxOrNull()

                if (startDate != null && endDate != null && now.isAfter(startDate) && now.isBefore(
                        endDate
                    )
                ) {
                    Triple(index, startDate, endDate)
                } else null
            }

            if (randisWhereNowIsBetween.isNotEmpty()) {
                return randisWhereNowIsBetween.minByOrNull { triple ->
                    kotlin.math.abs(now.toEpochSecond() - triple.second.toEpochSecond())
                }?.first
                    ?: 0
            }

            val roundsByDiff  = rounds.mapIndexedNotNull  { index, round ->
                val dates = round.matches.map { it.scheduled }
                val firstDate = dates.minOrNull()
                val lastDate = dates.maxOrNull()

                if (firstDate != null && lastDate != null) {
                    // The midpoint is rounded down by integer division. A round from epoch second
                    // 1000 to 3000 has midpoint 2000. At now 2600 its drift is 600000, and the
                    // smallest drift wins.
                    val roundMiddleDate =
                        OffsetDateTime.ofInstant(
                            Instant.ofEpochSecond(
                                (firstDate.toEpochSecond() + lastDate.toEpochSecond()) / 2
                            ),
                            ZoneOffset.UTC
                        )
                    val drift =
                        kotlin.math.abs(now.toEpochSecond() - roundMiddleDate.toEpochSecond()) * 1000
                    Triple(index, roundMiddleDate, drift)
                } else null
            }

            if (roundsByDiff.isNotEmpty()) {
                return roundsByDiff.minByOrNull { it.third }?.first ?: 0
            }

            return 0
        }

        /**
         * Takes the nearest round and its neighbours, dropping out-of-range indices such as -1,
         * and pairs each tournament with each of its matches. It keeps the latest match already
         * before now plus the next later one. If no match is in the past, it keeps only the
         * earliest. The result holds at most two entries in scheduled order, each a tournament
         * copy holding just that match.
         */
        fun getOverviewTournaments(): List<TournamentInfo> {
            val selectedTournaments = mutableListOf<TournamentInfo>()

            val rounds = (getNearestRoundIndex() - 1 .. getNearestRoundIndex() + 1).mapNotNull {
                scheduleByRound?.toTournamentInfos(sport, categorisation).orEmpty().getOrNull(it)
            }
            selectedTournaments.addAll(rounds)

            val now = OffsetDateTime.now()

            val tournaments =
                selectedTournaments.flatMap { info -> info.matches.map { match -> info to match } }
                    .sortedByDescending { (_, m) -> m.scheduled }

            val selectedTournament =
                tournaments.firstOrNull { (_, m) -> m.scheduled.isBefore(now) }

            val selectedTournaments2 =
                if (selectedTournament == null) tournaments.takeLast(1)
                else listOf(
                    tournaments.getOrNull(tournaments.indexOf(selectedTournament) - 1),
                    selectedTournament
                ).filterNotNull()

            val sorted =
                selectedTournaments2.sortedBy { (_, m) -> m.scheduled }
            return sorted.map { it.first.copy(matches = listOf(it.second)) }
        }
    }

    companion object {
        /**
         * Used only when the route request fails. Results and Table tabs can still appear if their
         * data loads.
         */
        private val defaultCompetitionDetailsRoutes = listOf(
            Route(type = RouteType.CONFERENCE_SCHEDULE, isDefault = true),
            Route(type = RouteType.OVERALL_STANDINGS, isDefault = true)
        )
    }
}
