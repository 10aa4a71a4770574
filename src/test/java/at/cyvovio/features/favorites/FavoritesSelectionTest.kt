/*
 * Drives FavoritesSelectionViewModel through browsing a sport, searching a tag, adding two tags,
 * removing one and saving. It then reads the favourites the backend stored for user 1. Each event
 * that loads tags is followed by a wait on the loading flag, so the next read sees its results.
 * The user's favourites are loaded into the repository before the view model is created.
 */
package at.cyvovio.features.favorites

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import at.cyvovio.testing.DataGraph
import at.cyvovio.testing.RecordedAnalytics
import at.cyvovio.testing.awaitOffMain
import at.cyvovio.testing.awaitUntil
import at.cyvovio.ui.manager.popup.core.PopupManagerImpl
import at.cyvovio.features.favorites.FavoritesSelectionViewModel.UiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendRule

@RunWith(RobolectricTestRunner::class)
class FavoritesSelectionTest {
    @get:Rule val server = BackendRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun browseSearchPickAndContinueSavesTheChangedFavourites() {
        val graph = DataGraph(app, server.backend).apply { signIn(1) }
        // Loads user 1's saved favourites first, so the model starts with them, including tag 12
        // that is removed below.
        awaitOffMain { graph.favorites.getFavorites() }
        val model = FavoritesSelectionViewModel(PopupManagerImpl(CoroutineScope(Dispatchers.Main)) { emptyMap() }, graph.tags, graph.favorites, graph.home, RecordedAnalytics())
        awaitUntil { !model.uiState.value.loading }

        model.onEvent(UiEvent.SelectTag(model.uiState.value.currentTags!!.first { it.name == "Fußball" }))
        awaitUntil { !model.uiState.value.loading }
        val league = model.uiState.value.currentTags!!.first { it.name == "Bundesliga" }
        model.onEvent(UiEvent.SearchTags("Rapid"))
        awaitUntil { !model.uiState.value.loading }
        // The search for "Rapid" must yield exactly one tag, otherwise single throws.
        val rapid = model.uiState.value.currentTags!!.single()
        model.onEvent(UiEvent.AddTagToFavorites(rapid))
        model.onEvent(UiEvent.AddTagToFavorites(league))
        model.onEvent(UiEvent.RemoveTagFromFavorites(model.uiState.value.favorites.first { it.id == "12" }))
        model.onEvent(UiEvent.UpdateFavoritesAndNavigateBack)

        awaitUntil { model.uiState.value.navigateBack }
        val saved = server.backend.rows("postings/favourites").filter { it["userId"].asInt == 1 }.map { it["tagId"].asString }
        // The saved set is the two added tags plus the kept favourite 10; tag 12 is gone, leaving
        // three ids.
        assertEquals(setOf("20", "21", "10"), saved.toSet())
    }
}
