/*
 * Constructs TagDetailViewModel as its component would, from ViewModelGraph's popup manager and
 * OEWA helper, the news, match-centre and tag repositories and a route handle, then waits until
 * both the page and its first news page have loaded. The tests read the tabs, overview, table,
 * squad, schedule and standings that result for a team, a ski competition, a league and a root
 * sport, and count backend requests to show which data files and news pages were fetched. The
 * initial tab is derived from the route's fields, and news paging ends once a page adds nothing.
 */
package at.cyvovio.features.tagDetail

import androidx.test.core.app.ApplicationProvider
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.features.tagDetail.tabs.video.VideosTabViewModel
import at.cyvovio.testing.DataGraph
import at.cyvovio.testing.ViewModelGraph
import at.cyvovio.testing.awaitUntil
import at.cyvovio.testing.routeHandle
import at.cyvovio.ui.navigation.ScreenRoutes
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendRule

/** The tag page's model as the component builds it, on the backend stand-in's tags, news and match-centre files. */
@RunWith(RobolectricTestRunner::class)
class TagDetailViewModelTest {
    @get:Rule val server = BackendRule()
    private val graph by lazy { DataGraph(ApplicationProvider.getApplicationContext(), server.backend) }
    private val models by lazy { ViewModelGraph(ApplicationProvider.getApplicationContext(), graph) }

    private fun open(route: ScreenRoutes.TagDetail) = TagDetailViewModel(
        models.popupManager, graph.news, graph.matchCenter, graph.tags, models.oewa, routeHandle(route),
    ).also { model -> awaitUntil { !model.uiState.value.loading && model.newsPageHandler.uiState.value.items != null } }

    @Test
    fun teamPageHasItsTabsOverviewAndNews() {
        val state = open(ScreenRoutes.TagDetail("20", "Red Bull Salzburg", "Fussball/Bundesliga/2046/", Sport.FUSSBALL)).uiState.value
        // Tabs are told apart by their class's simple name.
        assertEquals(listOf("Overview", "News", "Results", "Table", "Videos", "Squad"), state.tabs.map { it::class.simpleName })
        assertEquals(listOf("22"), state.overviewTournaments.map { it.tournament })
        // The overview's table is the pair's second element, listed in standings order.
        assertEquals(listOf("Sturm Graz", "Red Bull Salzburg", "Rapid Wien"), state.tableEntriesForOverview?.second?.map { it.name })
        assertEquals(listOf("Alexander Schlager", "Strahinja Pavlović", "Karim Konaté"), state.squadInfo?.players?.map { it.name })
    }

    @Test
    fun skiCompetitionHasItsRacesAndWorldCupStandings() {
        // A ski competition has a SkiWeltcup tab instead of a table.
        val state = open(ScreenRoutes.TagDetail("13", "Weltcup", "Ski Alpin/Weltcup/", Sport.SKI_ALPIN)).uiState.value
        assertEquals(listOf("News", "Results", "Videos", "SkiWeltcup"), state.tabs.map { it::class.simpleName })
        assertEquals(listOf("Slalom"), state.scheduleByRound?.rounds?.flatMap { round -> round.matches.map { it.description } })
        assertEquals(false, state.isLoadingSkiWorldcupStandings)
        // Runners are keyed by id as a string.
        assertEquals("Julia SCHEIB", state.skiWorldCupStandings?.runners?.get("2162")?.name)
    }

    @Test
    fun initialTabComesFromTheRoute() {
        val league = ScreenRoutes.TagDetail("10", "Bundesliga", "Fussball/Bundesliga/", Sport.FUSSBALL)
        // Opens a fresh model for each route variant and names the tab at its initialPage.
        val initialTab = { route: ScreenRoutes.TagDetail -> open(route).uiState.value.let { it.tabs[it.initialPage]::class.simpleName } }
        val state = open(league).uiState.value
        assertEquals(listOf("News", "Results", "Table", "Videos", "Scorer"), state.tabs.map { it::class.simpleName })
        assertEquals(0, state.initialPage)
        // A tab class that the page has selects that tab.
        assertEquals("Scorer", initialTab(league.copy(initialSelectedTabClass = "Scorer")))
        // Coming from search opens the Results tab.
        assertEquals("Results", initialTab(league.copy(fromSearch = true)))
        // A tab the league page lacks falls back to index 0, which is News.
        assertEquals("News", initialTab(league.copy(initialSelectedTabClass = "Squad")))
    }

    @Test
    fun newsPagingStopsAtTheLastPage() {
        val model = open(ScreenRoutes.TagDetail("10", "Bundesliga", "Fussball/Bundesliga/", Sport.FUSSBALL))
        // Counts the requests for tag 10's news pages.
        val pages = { server.backend.requests.count { it == "GET /postings/api/v1/tags/10/news" } }
        assertEquals(listOf(101L, 102L, 104L, 108L), model.newsPageHandler.uiState.value.items?.map { it.id })
        // An item appearing at index 9 asks for the second page.
        model.onEvent(TagDetailViewModel.UiEvent.OnItemAppear(9))
        awaitUntil { pages() == 2 && !model.newsPageHandler.uiState.value.isLoading }
        model.onEvent(TagDetailViewModel.UiEvent.OnItemAppear(19))
        awaitUntil { !model.newsPageHandler.uiState.value.isLoading }
        // The second page adds no items, which ends paging, so the appearance at index 19 makes no
        // third request.
        assertEquals(2, pages())
        assertEquals(4, model.newsPageHandler.uiState.value.items?.size)
    }

    @Test
    fun withoutItsRoutesAPageTriesTheScheduleAndTableAndKeepsItsNews() {
        // A root sport tag without routes.
        val state = open(ScreenRoutes.TagDetail("1", "Fußball", "Fussball/", Sport.FUSSBALL)).uiState.value
        assertEquals(listOf("News", "Videos"), state.tabs.map { it::class.simpleName })
        // The requested file names are sorted because their order of arrival may vary.
        val tried = server.backend.requests.filter { it.startsWith("GET /data/Fussball/") }.map { it.substringAfterLast('/') }
        // All four data files were requested, yet only News and Videos remain as tabs.
        assertEquals(listOf("players.json", "routes.json", "schedule_by_round.json", "standings.json"), tried.sorted())
    }

    @Test
    fun videosTabListsTheVideosOfTheTagAndItsChildren() {
        // The videos tab has its own model, built from the videos repository and tag id "10".
        val model = VideosTabViewModel(models.popupManager, graph.videos, "10")
        awaitUntil { model.videosPageHandler.uiState.value.items != null }
        assertEquals(listOf(201L, 202L), model.videosPageHandler.uiState.value.items?.map { it.id })
    }
}
