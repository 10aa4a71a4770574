/*
 * Holds the state of a tag detail screen and loads everything it shows when it is created. The
 * navigation arguments are read from saved state, the tag is fetched first, and then competition
 * routes are fetched for the resolved categorisation. Those routes decide which data loaders run
 * concurrently. When all loaders finish, the tab list and the starting tab are derived from the
 * loaded data and published in one update to UiState. The class also supplies tag news pages to
 * its own PageHandler, and routes UI events through onEvent. Computed UiState properties derive
 * the overview table slice, the nearest round and the overview tournaments.
 */
package at.cyvovio.features.tagDetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.internalToRoute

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
import at.cyvovio.business.model.data.results.Round
import at.cyvovio.business.model.data.results.ScheduleByRound
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.business.model.data.results.TournamentInfo
import at.cyvovio.business.model.data.ski.SkiWorldcupStandings
import at.cyvovio.extensions.tryFixBrokenNumericalId
import at.cyvovio.ui.manager.popup.core.PopupManager
import at.cyvovio.ui.manager.popup.view.error.AppErrorPopup
import at.cyvovio.ui.navigation.NavTypeMap
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.navigation.isClassPresent
import at.cyvovio.ui.utils.UiText
import at.cyvovio.util.Page
import at.cyvovio.util.PageHandler
import at.cyvovio.util.PageHandlerInterface

import dagger.hilt.android.lifecycle.HiltViewModel

import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.Locale

import javax.inject.Inject

import kotlin.math.abs
import kotlin.reflect.full.superclasses

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * View model that passes itself as the page loader of newsPageHandler, so the news paging calls
 * come back into loadNewData here.
 */
@HiltViewModel
class TagDetailViewModel @Inject constructor(
    private val popupManager: PopupManager,
    private val newsRepository: NewsRepository,
    private val matchCenterRepository: MatchCenterRepository,
    private val tagsRepository: TagsRepository,
    private val oewaTrackingHelper: OEWATrackingHelper,
    savedStateHandle: SavedStateHandle
): ViewModel(), PageHandlerInterface<News> {

    // the generated type map of the route is looked up by naming convention, an empty one is used if it is missing
    private val args: ScreenRoutes.TagDetail = run {
        // With a simple name of TagDetail this yields "tagDetail", so typeMapName becomes
        // "tagDetailTypeMap".
        val routeName = ScreenRoutes.TagDetail::class.simpleName?.replaceFirstChar { it.lowercase(Locale.ROOT) }
        val typeMapName = "${routeName}TypeMap"
        // Takes the simple name of the first supertype reported by Kotlin reflection, which may be
        // a class or an interface, and uses it as a package segment.
        val parentName = ScreenRoutes.TagDetail::class.superclasses.firstOrNull()?.simpleName
        val packageName = "com.minovex.generated.navigation." + (parentName ?: "") + "." +
            ScreenRoutes.TagDetail::class.simpleName
        // Kotlin compiles top-level declarations of a file into a class named after the file with
        // a "Kt" suffix, so the type map is looked up in that facade class.
        val className = packageName + "." + typeMapName.replaceFirstChar { it.titlecase() } + "Kt"
        var typeMap: NavTypeMap? = null
        // Reflection is only attempted when this presence check passes; otherwise typeMap stays
        // null.
        if (isClassPresent(className)) {
            try {
                // A top-level property compiles to a static getter, so "get" plus the capitalised
                // name is invoked with a null receiver.
                val typeMapValue = Class.forName(className)
                    .getDeclaredMethod("get" + typeMapName.replaceFirstChar { it.uppercase(Locale.ROOT) })
                    .invoke(null)
                // Any value that is not a NavTypeMap is ignored and leaves typeMap null.
                if (typeMapValue is NavTypeMap) {
                    typeMap = typeMapValue
                }
            } catch (e: Throwable) {
                // Any reflection failure is logged here and is not rethrown, so construction
                // continues with the fallback map.
                Timber.e(e, "Failed to access type map for $typeMapName")
            }
        }
        // A null result becomes an empty map.
        savedStateHandle.internalToRoute(
            ScreenRoutes.TagDetail::class,
            typeMap ?: emptyMap()
        )
    }

    /**
     * The initial state is seeded only from the arguments; tag, tabs and all loaded data stay at
     * their defaults until loadAll fills them.
     */
    internal val _uiState = MutableStateFlow(UiState(
        categorisation = args.categorisation,
        tagId = args.tagId,
        sport = args.sport,
        title = args.title,
    ))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Pages of 10 news items, loaded through this class's loadNewData.
     */
    val newsPageHandler = PageHandler(this, initialPageSize = 10)

    init {
        // Loading starts at construction, so the UI sees loading == true until loadAll publishes
        // the tabs.
        loadAll()
    }

    /**
     * A non-blank argument wins; otherwise the loaded tag's categorisation is used, for example an
     * argument of "" falls back to tag.categorisation. The fallback only works after loadTag has
     * stored the tag.
     */
    private fun getCategorisation(): String? {
        return args.categorisation.takeIf { !it.isNullOrBlank() } ?: _uiState.value.tag?.categorisation
    }

    private fun loadAll() {
        viewModelScope.launch {
            // Awaited before anything else, so that getCategorisation below can fall back to the
            // tag's categorisation.
            loadTag()

            val categorisation = getCategorisation()
            // Without a categorisation the route list is empty, so none of the route-dependent
            // loaders run.
            val competitionDetailsRoutes = categorisation?.let {
                try {
                    matchCenterRepository.getCompetitionDetailsRoutes(it)
                } catch (e: Throwable) {
                    Timber.e(e, "Error while loading competition details routes.")
                    // If fetching the routes fails, the default list is used, so the schedule and
                    // standings loads are still attempted.
                    defaultCompetitionDetailsRoutes
                }
            } ?: emptyList()

            // The six loaders run concurrently in viewModelScope; tabs are built only after all of
            // them finish, because tab presence depends on what they stored.
            listOf(
                async {
                    if (competitionDetailsRoutes.any { it.type == RouteType.CONFERENCE_SCHEDULE }) {
                        // Ski sports fetch a ski schedule and convert it; every other sport loads
                        // the regular round schedule.
                        if (_uiState.value.sport in listOf(Sport.SKI_ALPIN, Sport.SKISPRINGEN)) {
                            loadSkiScheduleByRound()
                        } else {
                            loadScheduleByRound()
                        }
                    }
                },
                async {
                    if (competitionDetailsRoutes.any { it.type in RouteType.tableTypes }) {
                        loadTable()
                    }
                },
                async { loadAllNewsResult() },
                async {
                    if (competitionDetailsRoutes.any { it.type in RouteType.scorerTypes }) {
                        loadScorersInfo()
                    }
                },
                async { loadSquadInfo() },
                async {
                    if (competitionDetailsRoutes.any { it.type == RouteType.SKI_STATISTICS }) {
                        loadSkiWorldcupStanding()
                    }
                }
            ).awaitAll()

            // Snapshot taken after all loaders finished, so every field that the tab rules check
            // is final.
            val uiStateValue = _uiState.value
            val tabs = mutableListOf<TagDetailTab>().apply {
                // Overview and Squad are only offered for tags whose type is exactly "Team", and
                // Squad only when squad info was loaded.
                if (uiStateValue.tag?.type == "Team") {
                    add(TagDetailTab.Overview)
                    uiStateValue.squadInfo?.let {
                        add(TagDetailTab.Squad)
                    }
                }
                // News depends only on a tagId argument being present, not on whether any news
                // exists.
                if (args.tagId != null) {
                    add(TagDetailTab.News)
                }
                // Each route becomes a tab only if its data actually loaded and is non-empty;
                // routes with no match map to null and are dropped.
                addAll(competitionDetailsRoutes.mapNotNull {
                    when {
                        it.type == RouteType.CONFERENCE_SCHEDULE && uiStateValue.scheduleByRound?.rounds.isNullOrEmpty()
                            .not() -> TagDetailTab.Results
                        it.type in RouteType.tableTypes && uiStateValue.competitionResults?.resultCategories.isNullOrEmpty()
                            .not() -> if (it.name != null) {
                            TagDetailTab.Table(
                                UiText.DynamicString(it.name)
                            )
                        } else {
                            TagDetailTab.Table()
                        }

                        // Requires topPoints to be non-null and non-empty; a null scorersInfo
                        // makes the comparison false.
                        it.type in RouteType.scorerTypes && uiStateValue.scorersInfo?.topPoints?.isEmpty()
                        ?.not() == true ->
                            if (it.name != null) {
                                TagDetailTab.Scorer(UiText.DynamicString(it.name))
                            } else {
                                TagDetailTab.Scorer()
                            }

                        // The ski World Cup tab depends only on the route and the sport, not on
                        // whether the standings loaded.
                        it.type == RouteType.SKI_STATISTICS && uiStateValue.sport in listOf(
                            Sport.SKI_ALPIN,
                            Sport.SKISPRINGEN
                        ) -> TagDetailTab.SkiWeltcup

                        else -> null
                    }
                })
                if (uiStateValue.tag?.hasVideos == true) {
                    add(TagDetailTab.Videos)
                }
                // Overview is counted in size, so a Team tag with only Overview and News (size 2)
                // ends up showing News alone.
                if (size < 3) {
                    remove(TagDetailTab.Overview)
                }
            }.sortedWith(TagDetailViewModelLoadAllSortedBy<TagDetailTab>())

            val initialPage = when {
                // The argument is compared with each tab's simple class name; if no tab matches,
                // the first tab is used.
                args.initialSelectedTabClass != null -> tabs.firstOrNull { tab ->
                    tab::class.simpleName == args.initialSelectedTabClass
                }?.let{
                    tabs.indexOf(it)
                } ?: 0
                // From search, the first Results tab wins, then the first Table tab. If neither
                // exists, indexOfFirst returns -1 and this is coerced to 0; for example, tabs
                // [News, Table] give 1.
                args.fromSearch -> tabs.indexOfFirst { it is TagDetailTab.Results }.takeIf { it != -1 } ?: tabs.indexOfFirst { it is TagDetailTab.Table }.coerceAtLeast(0)
                else -> 0
            }

            // Tabs and initialPage are set in one update, which ends the loading state.
            _uiState.update{
                it.copy(
                    tabs = tabs,
                    initialPage = initialPage
                )
            }
        }
    }

    private suspend fun loadTag() {
        try {
            // Without a tagId the function returns early and tag stays null; a failed fetch also
            // leaves tag null.
            val tagId = args.tagId ?: return
            val tag = tagsRepository.getSingleTag(tagId)
            _uiState.update{
                it.copy(
                    tag = tag
                )
            }
        } catch (e: Throwable) {
            Timber.e(e, "Error while fetching tag.")
        }
    }

    /**
     * Rounds are ordered by their earliest scheduled match; rounds without matches have a null key
     * and sort first.
     */
    internal suspend fun loadScheduleByRound() {
        try {
            val categorisation = getCategorisation() ?: return
            val schedule = matchCenterRepository.getScheduleByRound(categorisation)
            _uiState.value = _uiState.value.copy(
                scheduleByRound = schedule.copy(
                    rounds = schedule.rounds.sortedBy { round -> round.matches.minOfOrNull { match -> match.scheduled } }
                )
            )
        } catch (e: Throwable) {
            Timber.e(e, "Error while fetching schedule for round.")
            // On failure an empty schedule is stored; its empty rounds list keeps the Results tab
            // from being created.
            _uiState.value = _uiState.value.copy(scheduleByRound = ScheduleByRound(null, null, emptyList()))
        }
    }

    internal suspend fun loadSkiScheduleByRound() {
        try {
            val categorisation = getCategorisation() ?: return
            val skiSchedule = matchCenterRepository.getSkiScheduleByRound(categorisation)
            // The ski schedule is converted into the common round schedule, with UNDEFINED used
            // when no sport is known.
            val schedule = skiSchedule.toScheduleByRound(
                _uiState.value.sport ?: Sport.UNDEFINED, categorisation
            )
            _uiState.value = _uiState.value.copy(
                scheduleByRound = schedule.copy(
                    rounds = schedule.rounds.sortedBy { round -> round.matches.minOfOrNull { match -> match.scheduled } }
                )
            )
        } catch (e: Throwable) {
            Timber.e(e, "Error while fetching ski schedule for round.")
            _uiState.value = _uiState.value.copy(scheduleByRound = ScheduleByRound(null, null, emptyList()))
        }
    }

    /**
     * Supplies one page of tag news to newsPageHandler.
     */
    override suspend fun loadNewData(page: Int, pageSize: Int): Page<News> {
        return try {
            val fixedTagId = args.tagId.tryFixBrokenNumericalId()

            // A null tagId, or one that is still not numeric after tryFixBrokenNumericalId, yields
            // a null response and therefore an empty page.
            val response = fixedTagId
                ?.toLongOrNull()
                ?.let {
                newsRepository.fetchTagRelatedNews(
                    tagId = it,
                    page = page,
                    pageSize = pageSize
                )
            }
            val dataList = response ?: emptyList()
            Page(
                data = dataList,
                hasMorePages = dataList.isNotEmpty(),
                currentPage = page
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation propagates instead of being
            // shown as an error popup.
            throw e
        } catch (e: Throwable) {
            Timber.e(e, "Failed to fetch news for tag id: ${args.tagId}")
            // Other failures are logged, shown as an error popup, and answered with a page that
            // reports no more pages.
            popupManager.addToQueue(AppErrorPopup(e))
            Page(
                hasMorePages = false,
                currentPage = page
            )
        }
    }

    /**
     * Delegates to newsPageHandler and turns failures into an error popup, rethrowing only
     * cancellation.
     */
    override suspend fun onItemAppear(index: Int) {
        try {
            newsPageHandler.onItemAppear(index)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.e(e, "Error on item appear at index $index")
            popupManager.addToQueue(AppErrorPopup(e))
        }
    }

    override suspend fun reloadAll(allowedToUpdateUiState: Boolean) {
        try {
            // Delegates to newsPageHandler, passing false.
            newsPageHandler.reloadAll(false)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.e(e, "Error reloading all data")
            popupManager.addToQueue(AppErrorPopup(e))
        }
    }

    internal suspend fun loadTable() {
        val categorisation = getCategorisation()
        // Standings need both a non-empty categorisation and a sport argument; otherwise
        // competitionResults stays null and no Table tab appears.
        if (categorisation.isNullOrEmpty() || args.sport == null) {
            Timber.d("Skipping loading of standings, sport: ${args.sport}, categorisation: $categorisation")
            return
        }
        val sport = args.sport?: return
        try {
            val competitionResults = when {
                // Team sports and UNDEFINED load standings for the categorisation. Tennis loads
                // rankings without using the categorisation, and every other sport loads
                // motorsport standings.
                sport.isTeamSport() || sport == Sport.UNDEFINED -> matchCenterRepository.getStandings(categorisation)
                sport == Sport.TENNIS -> matchCenterRepository.getTennisRankings()
                else -> matchCenterRepository.getMotorsportStandings(categorisation)
            }
            _uiState.update { it.copy(competitionResults = competitionResults) }
        } catch (e: Throwable) {
            Timber.e(e, "Error loading standings of categorisation: $categorisation")
        }
    }

    /**
     * Scorers need both a categorisation and a sport; on skip or failure scorersInfo stays null,
     * so no Scorer tab is built.
     */
    internal suspend fun loadScorersInfo() {
        val categorisation = getCategorisation()
        val sport = args.sport
        if (categorisation.isNullOrEmpty() || sport == null) {
            Timber.d("Skipping loading of scorers info, sport: ${args.sport}, categorisation: $categorisation")
            return
        }
        try {
            val scorersInfo = matchCenterRepository.getScorersInfo(categorisation, sport)
            _uiState.update { it.copy(scorersInfo = scorersInfo) }
        } catch (e: Throwable) {
            Timber.e(e, "Error loading scorers info of categorisation: $categorisation")
        }
    }

    /**
     * Squad info needs only a categorisation; a null result also prevents the Squad tab.
     */
    internal suspend fun loadSquadInfo() {
        val categorisation = getCategorisation()
        if (categorisation.isNullOrEmpty()) {
            Timber.d("Skipping loading of squad info, sport: ${args.sport}, categorisation: $categorisation")
            return
        }
        try {
            val squadInfo = matchCenterRepository.getSquadInfo(categorisation)
            _uiState.update { it.copy(squadInfo = squadInfo) }
        } catch (e: Throwable) {
            Timber.e(e, "Error loading squad info of categorisation: $categorisation")
        }
    }

    /**
     * Stores which table sub-tab is selected; reached only through onEvent.
     */
    private fun onTableTabSelected(tabIndex: Int) {
        _uiState.update { it.copy(tableTabSelectedIndex = tabIndex) }
    }

    private fun trackPageView() {
        // Tracks the page view with UNDEFINED when no sport argument was given.
        oewaTrackingHelper.trackEvent(OewaCategory.SportPage(args.sport ?: Sport.UNDEFINED))
    }

    /**
     * isLoadingSkiWorldcupStandings starts true and is cleared on every path: on the
     * blank-categorisation skip, after success, and in finally after a failure.
     */
    suspend fun loadSkiWorldcupStanding() {
        val categorisation = getCategorisation()
        if (categorisation.isNullOrBlank()) {
            Timber.d("Skipping loading of ski worldcup standings, categorisation: $categorisation")
            _uiState.update { it.copy(isLoadingSkiWorldcupStandings = false) }
            return
        }

        try {
            val skiWorldCupStandings = matchCenterRepository.getSkiWorldcupStandings(categorisation)
            _uiState.update { it.copy(skiWorldCupStandings = skiWorldCupStandings) }
        } catch (e: Throwable){
            Timber.e(e, "Failed to load ski worldcup standings")
        } finally {
            _uiState.update { it.copy(isLoadingSkiWorldcupStandings = false) }
        }
    }

    /**
     * OnItemAppear is launched in viewModelScope because onItemAppear suspends; the other events
     * are handled synchronously.
     */
    fun onEvent(event: UiEvent) {
        when(event) {
            is UiEvent.OnItemAppear -> viewModelScope.launch { onItemAppear(index = event.index) }
            is UiEvent.TableTabSelected -> onTableTabSelected(event.tabIndex)
            UiEvent.TrackPageView -> trackPageView()
        }
    }

    /**
     * Events sent from the UI into onEvent.
     */
    sealed interface UiEvent {
        data object TrackPageView : UiEvent

        data class OnItemAppear(val index: Int) : UiEvent

        data class TableTabSelected(val tabIndex: Int) : UiEvent
    }

    /**
     * Snapshot of everything the screen shows; loaders fill their own fields, and loadAll sets
     * tabs and initialPage last.
     */
    data class UiState(
        val categorisation: String? = null,
        val tagId: String? = null,
        val tag: Tag? = null,
        val sport: Sport? = null,
        val title: String,
        val tabs: List<TagDetailTab> = emptyList(),
        val initialPage: Int = 0,
        val scheduleByRound: ScheduleByRound? = null,
        val competitionResults: CompetitionResults? = null,
        val videos: List<Video> = emptyList(),
        val squadInfo: SquadInfo? = null,
        val scorersInfo: ScorersInfo? = null,
        val tableTabSelectedIndex: Int = 0,
        val isLoadingSkiWorldcupStandings: Boolean = true,
        val skiWorldCupStandings: SkiWorldcupStandings? = null
    ) {
        /**
         * Derived from the tabs, so the state stays loading if no tab qualified after loading.
         */
        val loading: Boolean
            get() = tabs.isEmpty()

        /**
         * Returns the sport and up to three table entries around the squad's own competitor, or
         * null when no results are loaded.
         */
        val tableEntriesForOverview: Pair<Sport, List<CompetitionResults.Entry>?>? get() {
            val id = squadInfo?.competitor?.id
            val categoryResults = competitionResults ?: return null
            val sport = categoryResults.sport
            val category = categoryResults.resultCategories.find {
                it.entries.any { entry -> entry.entityId == id }
            }
            val entries = category?.entries
            // Without a competitor id, or without a category that contains it, the top three of
            // the first category are shown.
            return if (id.isNullOrEmpty() || entries.isNullOrEmpty()) {
                sport to categoryResults.resultCategories.firstOrNull()?.entries?.take(3)
            } else {
                val positionOfOwnEntry = entries.indexOfFirst { it.entityId == id }

                return sport to when {
                    positionOfOwnEntry == -1 -> entries.take(3)
                    // An entry strictly between the first and last gets its two neighbours; for
                    // example, 10 entries with the own entry at 4 give indices 3..5. An entry at 0
                    // gets the first three and an entry at index 9 gets the last three.
                    positionOfOwnEntry in 1..<entries.lastIndex -> (positionOfOwnEntry - 1..positionOfOwnEntry + 1).mapNotNull { entries.getOrNull(it) }
                    positionOfOwnEntry == 0 -> entries.take(3)
                    else -> entries.takeLast(3)
                }
            }
        }

        // find the round that is running now, else the one whose middle is nearest to now
        val nearestRoundIndex: Int get() {
            val now = OffsetDateTime.now()

            // Gives the earliest and latest scheduled match of a round, or null for a round
            // without matches.
            val getTimeSpan = fun (round: Round): Pair<OffsetDateTime, OffsetDateTime>? {
                if (round.matches.isEmpty()) return null
                val firstMatchTime = round.matches.minOfOrNull { match -> match.scheduled } ?: return null
                val lastMatchTime = round.matches.maxOfOrNull { match -> match.scheduled } ?: return null

                return Pair(firstMatchTime, lastMatchTime)
            }

            // try current round first:
            scheduleByRound?.rounds.orEmpty().mapIndexedNotNull { index, round ->
                val timeSpan = getTimeSpan(round) ?: return@mapIndexedNotNull null

                // Both bounds are exclusive, so a round whose matches share one time is never
                // treated as running.
                return@mapIndexedNotNull if (now.isAfter(timeSpan.first) && now.isBefore(timeSpan.second)) {
                    Triple(index, timeSpan.first, timeSpan.second)
                } else {
                    null
                }
            }.minByOrNull {
                // there may be more than one running round - choose the one that started most recently
                abs(now.toEpochSecond() - it.second.toEpochSecond())
            }?.let {
                return it.first
            }

            scheduleByRound?.rounds.orEmpty().mapIndexedNotNull { index, round ->
                val timeSpan = getTimeSpan(round)?: return@mapIndexedNotNull null

                // Midpoint of the round in epoch seconds; for example, a span of 10:00 to 14:00
                // gives 12:00 UTC.
                val middleOfTimeSpan = OffsetDateTime.ofInstant(
                    Instant.ofEpochSecond((timeSpan.first.toEpochSecond() + timeSpan.second.toEpochSecond()) / 2),
                    ZoneOffset.UTC
                )
                // Scaling by 1000 does not change which round has the smallest distance.
                val distanceToNow = abs(now.toEpochSecond() - middleOfTimeSpan.toEpochSecond()) * 1000
                return@mapIndexedNotNull Triple(index, middleOfTimeSpan, distanceToNow)
            }.minByOrNull {
                it.third
            }?.let {
                return it.first
            }

            // Index 0 is returned when no round has any matches.
            return 0
        }

        /**
         * Builds up to two single-match tournament entries around now: the latest past match and
         * the match that follows it.
         */
        val overviewTournaments: List<TournamentInfo> get() {
            val currentRound = nearestRoundIndex

            // Takes the rounds before, at and after the nearest one; indices outside the list are
            // skipped.
            val nearestTournaments = (currentRound - 1..currentRound + 1).mapNotNull { index ->
                scheduleByRound?.toTournamentInfos(sport, categorisation).orEmpty().getOrNull(index)
            }

            // Each match is paired with its tournament, and the pairs are sorted newest first.
            val tournamentsPairedWithMatch = nearestTournaments.flatMap { tournamentInfo ->
                tournamentInfo.matches.map { match -> tournamentInfo to match }
            }.sortedByDescending { it.second.scheduled }

            val now = OffsetDateTime.now()
            // In the descending list, the first match before now is the most recent past match.
            val lastMatch = tournamentsPairedWithMatch.firstOrNull {
                it.second.scheduled.isBefore(now)
            }

            return (
                if (lastMatch == null) {
                    // If no match is in the past, the last element of the descending list, which
                    // is the earliest upcoming match, is used.
                    tournamentsPairedWithMatch.takeLast(1)
                } else {
                    // The element before lastMatch in the descending list is the next later match.
                    // For example, matches at 10, 12 and 14 with now at 13 give [12, 14].
                    listOfNotNull(
                        tournamentsPairedWithMatch.getOrNull(tournamentsPairedWithMatch.indexOf(lastMatch) - 1),
                        lastMatch
                    )
                }
            ).sortedBy { it.second.scheduled }.map { pair ->
                pair.first.copy(matches = listOf(pair.second))
            }
        }
    }

    companion object {
        /**
         * Fallback routes used when fetching the routes fails, so the schedule and overall
         * standings are still tried.
         */
        private val defaultCompetitionDetailsRoutes = listOf(
            Route(
                type = RouteType.CONFERENCE_SCHEDULE,
            ),
            Route(
                type = RouteType.OVERALL_STANDINGS,
            ),
        )
    }
}
