/*
 * Builds HomeViewModel from a DataGraph and a ViewModelGraph. For an anonymous user it checks the
 * feed, the live tournament lane and the suggested tags. For a signed-in user it checks the
 * favourites section and its toggle. Each test waits on the ui state until every part it reads has
 * loaded, since those parts arrive separately.
 */
package at.cyvovio.features.home

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import at.cyvovio.business.model.data.MatchStatus
import at.cyvovio.business.usecases.GetRandomTagsUseCase
import at.cyvovio.testing.DataGraph
import at.cyvovio.testing.ViewModelGraph
import at.cyvovio.testing.awaitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendRule

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    @get:Rule val server = BackendRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val graph by lazy { DataGraph(app, server.backend) }

    /**
     * Helpers come from ViewModelGraph, while data repositories come from the shared graph, so a
     * sign-in on the graph is seen by the model.
     */
    private fun homeViewModel() = with(ViewModelGraph(app, graph)) {
        HomeViewModel(
            authRepository, graph.user, popupManager, graph.home, graph.news, graph.favorites, graph.matchCenter,
            GetRandomTagsUseCase(graph.tags, scope, app), authManager, loginUseCase, oewa,
        )
    }

    @Test
    fun anonymousFeedLiveLaneAndSuggestedTags() {
        val model = homeViewModel()
        // Counts as loaded once a feed exists, loading has ended, and both the tournament lane and
        // the random tags are filled.
        awaitUntil { model.uiState.value.run { homeFeed != null && !loading && tournamentMatches.isNotEmpty() && randomTags.isNotEmpty() } }
        val state = model.uiState.value
        assertFalse(state.isLoggedIn)
        assertEquals(listOf(101L, 102L, 103L), state.homeFeed!!.heroNews.map { it.id })
        assertTrue(state.homeFeed!!.moreForYou.isEmpty())
        // The lane opens at the first live match, so initialIndexForTournamentMatches must equal
        // the index of the first LIVE status.
        assertEquals(state.tournamentMatches.indexOfFirst { it.match.status == MatchStatus.LIVE }, state.initialIndexForTournamentMatches)
    }

    @Test
    fun favouritesFilterOnAndOff() {
        graph.signIn(1)
        val model = homeViewModel()
        awaitUntil { model.uiState.value.run { favoriteTagsNews.size == 2 && homeFeed?.moreForYou?.isNotEmpty() == true } }
        val state = model.uiState.value
        assertEquals(listOf("20", "12"), state.favoriteTags.map { it.id })
        // Each favourite tag maps to its own news: tag 20 to [101] and tag 12 to [103].
        assertEquals(listOf(listOf(101L), listOf(103L)), state.favoriteTags.map { tag -> state.favoriteTagsNews.getValue(tag.id).map { it.id } })

        model.onEvent(HomeViewModel.UiEvent.ToggleShowFavorites)
        // Turning favourites off empties moreForYou and sets showFavorites to false.
        awaitUntil { model.uiState.value.homeFeed?.moreForYou?.isEmpty() == true }
        assertFalse(model.uiState.value.showFavorites)
    }
}
