/*
 * Builds the match detail view model as the navigation route would and checks what it loads for
 * each sport from the stubbed backend. The top-level helper fetches the match and encodes it, with
 * the other route arguments, through the route's generated type map into a SavedStateHandle. It
 * then wires real tracking collaborators, and the screen test reuses it. The test class drives the
 * main looper until every loading flag clears. It then checks tabs, live-ticker filtering, polling
 * intervals, tennis sets, motorsport and ski results, and match links from the tournament tree.
 */
package at.cyvovio.features.matchDetail

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import androidx.test.core.app.ApplicationProvider
import at.cyvovio.R
import at.cyvovio.application.injection.AnalyticsModule
import at.cyvovio.business.analytics.oewa.OEWATrackingHelper
import at.cyvovio.business.model.data.LiveTickerType
import at.cyvovio.business.model.data.LivetickerFilter
import at.cyvovio.business.model.data.results.CompetitionResults
import at.cyvovio.business.model.data.results.Match
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.business.model.data.results.StageType
import at.cyvovio.business.util.TrackingHandler
import at.cyvovio.business.util.TruendoManager
import at.cyvovio.features.matchDetail.MatchDetailViewModel.UiEvent
import at.cyvovio.testing.DataGraph
import at.cyvovio.testing.awaitUntil
import com.minovex.generated.navigation.ScreenRoutes.MatchDetail.matchDetailTypeMap
import java.time.Duration
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendRule

/** The view model as the MatchDetail route opens it, its arguments encoded by the route's type map. */
internal fun matchDetailViewModel(graph: DataGraph, categorisation: String, id: String, tab: Int? = null): MatchDetailViewModel {
    graph.signIn(1) // the highlights' stream access needs a user
    // runBlocking because the route argument is the fully loaded Match object, not just its id.
    val match = runBlocking { graph.matchCenter.getMatch(categorisation, id) }
    @Suppress("UNCHECKED_CAST")
    fun arg(type: KType, value: Any?) = (matchDetailTypeMap.getValue(type) as NavType<Any?>).serializeAsValue(value)
    // The keys are the route's argument names. Sport.UNDEFINED is passed whatever the match's
    // sport, and tab may stay null.
    val handle = SavedStateHandle(mapOf(
        "match" to arg(typeOf<Match>(), match), "categorisation" to arg(typeOf<String?>(), categorisation),
        "sport" to arg(typeOf<Sport>(), Sport.UNDEFINED), "initialSelectedTabOrdinal" to arg(typeOf<Int?>(), tab),
    ))
    // Tracking is assembled from real parts on top of the graph's preferences and connectivity.
    val oewa = OEWATrackingHelper(AnalyticsModule().provideIOMBATSession(), TrackingHandler(TruendoManager(graph.preferences, graph.connectivity)))
    return MatchDetailViewModel(handle, ApplicationProvider.getApplicationContext(), graph.matchCenter, oewa, graph.videos)
}

/** The match centre of a football, tennis, motorsport and ski event of the data set, loaded from stubs/backend. */
@RunWith(RobolectricTestRunner::class)
class MatchDetailViewModelTest {
    @get:Rule val server = BackendRule()
    /**
     * lazy so the graph is first built inside a test method, after BackendRule has started the
     * stub server.
     */
    private val graph by lazy { DataGraph(ApplicationProvider.getApplicationContext(), server.backend) }

    private fun open(categorisation: String, id: String, tab: Int? = null) = matchDetailViewModel(graph, categorisation, id, tab)

    /**
     * A state counts as loaded only once tabs exist and every per-section loading flag is false.
     * Any flag left true keeps loaded() waiting.
     */
    private val MatchDetailViewModel.UiState.loaded
        get() = tabs.isNotEmpty() && !isLoadingRoutes && !isLoadingLiveTicker && !isLoadingDetails && !isLoadingTable &&
            !isLoadingLineup && !isLoadingResults && !isLoadingH2H && !isLoadingHighlights && !isLoadingSkiResults && !isLoadingSkiWorldcupStandings

    /**
     * Idles the Robolectric main looper in a loop, because results posted back to it are only
     * applied when it runs. It sleeps 10 ms between rounds so background loads can finish, and
     * fails after 10 seconds with the last state in the message.
     */
    private fun MatchDetailViewModel.loaded(): MatchDetailViewModel.UiState {
        val end = System.currentTimeMillis() + 10_000
        while (!uiState.value.loaded) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "not loaded: ${uiState.value}" }
            Thread.sleep(10)
        }
        return uiState.value
    }

    /**
     * Counts the stub server's logged GET requests for one data file, compared exactly as the
     * server records them.
     */
    private fun requests(path: String) = server.backend.requests.count { it == "GET /data/$path" }

    @Test
    fun footballTabsAndTheirData() {
        // The requested tab is Details, which is second in the football tab list, hence
        // initialPage 1 below.
        val state = open("Fussball/Bundesliga/", "1001", tab = MatchDetailTabItem.Details.ordinal).loaded()
        assertEquals(listOf(MatchDetailTabItem.LiveTicker, MatchDetailTabItem.Details, MatchDetailTabItem.Lineup, MatchDetailTabItem.Table(), MatchDetailTabItem.Highlights("Highlights")), state.tabs)
        assertEquals(1, state.initialPage)
        assertEquals(9, state.allLivetickers.size)
        // The summary keeps eight match times from the nine ticker entries, in ascending order
        // starting at minute 0.
        assertEquals(listOf(0, 21, 49, 58, 68, 75, 81, 90), state.summarizedFootballLiveTickers.map { it.matchTime })
        assertEquals("Red Bull Arena", state.matchDetails?.venue?.name)
        assertEquals(2, state.h2hResponse?.matches?.size)
        assertEquals(2, state.lineupInfo?.lineups?.size)
        assertEquals("201", state.highlightsVideoId)
        assertEquals(true, state.competitionResults != null)
    }

    @Test
    fun liveTickerFilter() {
        val model = open("Fussball/Bundesliga/", "1001")
        model.loaded()
        // Each filter replaces the previous one rather than narrowing it further: after the goal
        // filter, ALL brings back all nine entries.
        model.onEvent(UiEvent.LivetickerFilterSelected(LivetickerFilter.KARTS))
        assertEquals(listOf(LiveTickerType.YELLOW_CARD), model.uiState.value.filteredLivetickers.map { it.liveTicker.type })
        model.onEvent(UiEvent.LivetickerFilterSelected(LivetickerFilter.SOCCER_GOAL))
        assertEquals(4, model.uiState.value.filteredLivetickers.size)
        model.onEvent(UiEvent.LivetickerFilterSelected(LivetickerFilter.ALL))
        assertEquals(9, model.uiState.value.filteredLivetickers.size)
    }

    @Test
    fun liveMatchIsPolledEvery30SecondsAFinishedOneEvery5Minutes() {
        // Both models are loaded first, so the counts taken below already include their initial
        // fetches. 1002 serves as the live match and 1001 as the finished one.
        open("Fussball/Bundesliga/", "1002").loaded()
        open("Fussball/Bundesliga/", "1001").loaded()
        val live = "Fussball/Bundesliga/match/1002/match_info.json"
        val closed = "Fussball/Bundesliga/match/1001/match_info.json"
        val (liveBefore, closedBefore) = requests(live) to requests(closed)
        // Advancing the main looper's clock by 30 seconds should trigger exactly one new fetch for
        // the live match and none for the finished one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        // Polled rather than asserted at once, because the fetch completes off the main thread.
        awaitUntil { requests(live) == liveBefore + 1 }
        assertEquals(closedBefore, requests(closed))
        // Five more minutes reaches the finished match's interval, giving exactly one extra fetch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        awaitUntil { requests(closed) == closedBefore + 1 }
    }

    @Test
    fun tennisTickerSetsAndRankings() {
        val model = open("Tennis/ATP Wien/", "6001")
        val state = model.loaded()
        assertEquals(listOf("Satz 1", "Satz 2"), state.availableTennisSets.map { it.periodName })
        assertEquals("Satz 2", state.selectedTennisSet?.periodName) // a live match shows its latest set
        // Choosing a set by event replaces the automatic choice of the latest set.
        model.onEvent(UiEvent.TennisSetSelected(state.availableTennisSets.first()))
        assertEquals("Satz 1", model.uiState.value.selectedTennisSet?.periodName)
        assertEquals(true, state.competitionResults != null)
    }

    @Test
    fun motorsportDetailsStandingsAndRaceResults() {
        val state = open("Motorsport/Formel 1/", "3001").loaded()
        // Motorsport gets no live ticker or lineup tab, and its table tab carries its own title.
        assertEquals(listOf(MatchDetailTabItem.Details, MatchDetailTabItem.Table("WM-Wertung"), MatchDetailTabItem.Results), state.tabs)
        assertEquals("Großer Preis von Australien", state.motorSportEventDetails?.name)
        // completed sessions, latest first
        assertEquals(listOf("Rennen", "Qualifying"), state.raceResults?.sessionWithResults?.map { it.stageName })
        // season standings rows hold points only (no stage's time column)
        assertEquals(listOf<StageType?>(null), state.competitionResults?.resultCategories?.flatMap { it.entries }?.map { (it as CompetitionResults.MotorSportEntry).stageType }?.distinct())
    }

    @Test
    fun skiResultsCombinedRunsMedalsAndWorldCup() {
        val state = open("Ski Alpin/Weltcup/", "4001").loaded()
        assertEquals(listOf(MatchDetailTabItem.SkiResults, MatchDetailTabItem.SkiLineup, MatchDetailTabItem.Details, MatchDetailTabItem.SkiWeltcup), state.tabs)
        // The first entry's runners are read as the combined ranking, with medals for its top
        // three, and the last entry's as a two-runner list.
        assertEquals(listOf(-1L, 1L, 2L, -2L), state.skiResults.map { it.id })
        val combined = state.skiResults.first().runners
        assertEquals(listOf("Julia SCHEIB", "Nastasia NOENS", "Marusa FERK"), combined.take(3).map { it.name })
        assertEquals(listOf(R.drawable.medal_gold, R.drawable.medal_silver, R.drawable.medal_bronze), combined.take(3).map { it.medal })
        assertEquals(listOf("Lindsey VONN", "Lara GUT-BEHRAMI"), state.skiResults.last().runners.map { it.name })
        assertEquals("Slalom", state.skiMatchDetails?.eventName)
        assertEquals(true, state.skiWorldCupStandings?.runners?.isNotEmpty())
    }

    @Test
    fun tournamentTreeTapOpensThatMatch() {
        val model = open("Fussball/Bundesliga/", "1001")
        model.loaded()
        // A match link in the path form /categorisation/match/id/... yields that match's id and
        // categorisation as the navigation target, which stays set until ResetNavigationState
        // clears it.
        model.onEvent(UiEvent.HandleMatchInfo("/Fussball/Bundesliga/match/1003/spielinfo"))
        awaitUntil { model.uiState.value.navigateToMatchDetail != null }
        assertEquals("1003" to "Fussball/Bundesliga/", model.uiState.value.navigateToMatchDetail?.let { it.first.id to it.second })
        model.onEvent(UiEvent.ResetNavigationState)
        // A link that is not a match page must leave the target null. The looper is idled once so
        // that any posted update would show before the check.
        model.onEvent(UiEvent.HandleMatchInfo("/Fussball/Bundesliga/spielplan"))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(model.uiState.value.navigateToMatchDetail)
    }
}
