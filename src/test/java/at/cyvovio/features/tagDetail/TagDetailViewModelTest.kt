package at.cyvovio.features.tagDetail

import androidx.test.core.app.ApplicationProvider
import at.cyvovio.application.injection.AnalyticsModule
import at.cyvovio.business.analytics.oewa.OEWATrackingHelper
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.business.util.TrackingHandler
import at.cyvovio.business.util.TruendoManager
import at.cyvovio.testing.DataGraph
import at.cyvovio.testing.awaitMain
import at.cyvovio.testing.routeHandle
import at.cyvovio.ui.manager.popup.core.PopupManagerImpl
import at.cyvovio.ui.navigation.ScreenRoutes
import kotlinx.coroutines.MainScope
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

    private fun open(route: ScreenRoutes.TagDetail) = TagDetailViewModel(
        PopupManagerImpl(MainScope()) { emptyMap() },
        graph.news, graph.matchCenter, graph.tags,
        OEWATrackingHelper(AnalyticsModule().provideIOMBATSession(), TrackingHandler(TruendoManager(graph.preferences, graph.connectivity))),
        routeHandle(route),
    ).also { model -> awaitMain { !model.uiState.value.loading && model.newsPageHandler.uiState.value.items != null } }

    @Test
    fun teamPageHasItsTabsOverviewAndNews() {
        val state = open(ScreenRoutes.TagDetail("20", "Red Bull Salzburg", "Fussball/Bundesliga/2046/", Sport.FUSSBALL)).uiState.value
        assertEquals(listOf("Overview", "News", "Results", "Table", "Videos", "Squad"), state.tabs.map { it::class.simpleName })
        assertEquals(listOf("22"), state.overviewTournaments.map { it.tournament })
        assertEquals(listOf("Sturm Graz", "Red Bull Salzburg", "Rapid Wien"), state.tableEntriesForOverview?.second?.map { it.name })
        assertEquals(listOf("Alexander Schlager", "Strahinja Pavlović", "Karim Konaté"), state.squadInfo?.players?.map { it.name })
    }

    @Test
    fun initialTabComesFromTheRoute() {
        val league = ScreenRoutes.TagDetail("10", "Bundesliga", "Fussball/Bundesliga/", Sport.FUSSBALL)
        val tabs = open(league).uiState.value.tabs.map { it::class.simpleName }
        assertEquals(listOf("News", "Results", "Table", "Videos", "Scorer"), tabs)
        assertEquals(0, open(league).uiState.value.initialPage)
        assertEquals(tabs.indexOf("Scorer"), open(league.copy(initialSelectedTabClass = "Scorer")).uiState.value.initialPage)
        assertEquals(tabs.indexOf("Results"), open(league.copy(fromSearch = true)).uiState.value.initialPage)
        assertEquals(0, open(league.copy(initialSelectedTabClass = "Squad")).uiState.value.initialPage)
    }

    @Test
    fun newsPagingStopsAtTheLastPage() {
        val model = open(ScreenRoutes.TagDetail("10", "Bundesliga", "Fussball/Bundesliga/", Sport.FUSSBALL))
        val pages = { server.backend.requests.count { it == "GET /postings/api/v1/tags/10/news" } }
        assertEquals(listOf(101L, 102L, 104L, 108L), model.newsPageHandler.uiState.value.items?.map { it.id })
        model.onEvent(TagDetailViewModel.UiEvent.OnItemAppear(9))
        awaitMain { pages() == 2 && !model.newsPageHandler.uiState.value.isLoading }
        model.onEvent(TagDetailViewModel.UiEvent.OnItemAppear(19))
        awaitMain { true }
        assertEquals(2, pages())
        assertEquals(4, model.newsPageHandler.uiState.value.items?.size)
    }
}
