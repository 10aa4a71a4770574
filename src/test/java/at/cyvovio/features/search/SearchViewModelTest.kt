/*
 * Builds SearchViewModel the way its component does, from the popup manager of ViewModelGraph, the
 * news and tag repositories, a recording analytics and a route handle that carries the search
 * origin, then types terms and waits for teams, competitions and news. type sends each
 * QueryChanged and advances the main looper's clock by 100 ms, so delayed, debounced work can run.
 * searches() narrows the backend's request log to tag searches and news calls, so the debounce can
 * be checked by which requests were made.
 */
package at.cyvovio.features.search

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import at.cyvovio.features.search.SearchViewModel.UiEvent.QueryChanged
import at.cyvovio.testing.DataGraph
import at.cyvovio.testing.RecordedAnalytics
import at.cyvovio.testing.ViewModelGraph
import at.cyvovio.testing.awaitUntil
import at.cyvovio.testing.routeHandle
import at.cyvovio.ui.navigation.ScreenRoutes
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendRule

/** Search as the component builds its model, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    @get:Rule val server = BackendRule()
    private val graph by lazy { DataGraph(ApplicationProvider.getApplicationContext(), server.backend) }
    /**
     * The popup manager comes from a ViewModelGraph built on the same DataGraph, so both share one
     * backend.
     */
    private val popups by lazy { ViewModelGraph(ApplicationProvider.getApplicationContext(), graph).popupManager }

    private fun search(origin: SearchOrigin) =
        SearchViewModel(popups, graph.news, graph.tags, RecordedAnalytics(), routeHandle(ScreenRoutes.Search(origin)))

    /** Types [terms] one after another, 100 ms apart. */
    private fun SearchViewModel.type(vararg terms: String) =
        terms.forEach { onEvent(QueryChanged(it)); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    /**
     * Entries read "METHOD path"; tag searches contain "/search/", and news requests end in
     * "/news".
     */
    private fun searches() = server.backend.requests.filter { "/search/" in it || it.endsWith("/news") }

    @Test
    fun rootSportsThenTeamsLeaguesAndNewsForATerm() {
        val model = search(SearchOrigin.RESULTS)
        // The root sport tags load on construction, before anything is typed.
        awaitUntil { !model.uiState.value.isLoadingRootTags }
        assertEquals(listOf("Fußball", "Eishockey", "Tennis", "Ski Alpin", "Motorsport", "Darts"), model.uiState.value.rootTags.map { it.name })
        model.type("Salzburg")
        // Teams come from the tag search and news from the page handler; the two arrive
        // separately, so both are awaited.
        awaitUntil { model.uiState.value.teamResults.isNotEmpty() && model.pageHandler.uiState.value.items != null }
        assertEquals(listOf("Red Bull Salzburg", "EC Red Bull Salzburg"), model.uiState.value.teamResults.map { it.name })
        assertEquals(listOf(101L, 103L), model.pageHandler.uiState.value.items?.map { it.id })
        // A new term replaces the earlier results, and a league name fills the competition list.
        model.type("Bundes")
        awaitUntil { model.uiState.value.competitionResults.isNotEmpty() }
        assertEquals(listOf("Bundesliga"), model.uiState.value.competitionResults.map { it.name })
    }

    @Test
    fun typingIsDebouncedToOneSearchOfTheLastTerm() {
        val model = search(SearchOrigin.RESULTS)
        // The test expects the three keystrokes, 100 ms apart, to fall within the debounce window,
        // so only "Rap" reaches the backend.
        model.type("R", "Ra", "Rap")
        awaitUntil { model.uiState.value.teamResults.isNotEmpty() }
        // Sorting makes the check independent of which of the two concurrent requests arrived
        // first; the search path names the tag types Team and Liga, then the term.
        assertEquals(listOf("GET /postings/api/v1/news", "GET /postings/api/v1/tags/search/Team,Liga/Rap"), searches().sorted())
        assertEquals(listOf("Rapid Wien"), model.uiState.value.teamResults.map { it.name })
    }
}
