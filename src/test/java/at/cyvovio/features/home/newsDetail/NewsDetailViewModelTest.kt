/*
 * Builds NewsDetailViewModel and AllCommentsViewModel over the shared graphs. It checks an
 * article's element configs and related news, and that cancelling the model mid-load leaves no
 * error popup. It also checks that comments are paged in steps of fifty. The cancel test inspects
 * the popup manager and popup list from ViewModelGraph. The paging test first adds sixty comments
 * for post 103 to the backend's table, then pages the model with its OnItemAppear event.
 */
package at.cyvovio.features.home.newsDetail

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import at.cyvovio.features.home.newsDetail.comments.AllCommentsViewModel
import at.cyvovio.testing.DataGraph
import at.cyvovio.testing.ViewModelGraph
import at.cyvovio.testing.awaitUntil
import com.google.gson.JsonObject
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendRule

@RunWith(RobolectricTestRunner::class)
class NewsDetailViewModelTest {
    @get:Rule val server = BackendRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val graph by lazy { DataGraph(app, server.backend) }
    /**
     * Shared within a test, so the popup manager the model uses is the one the assertions read.
     */
    private val vm by lazy { ViewModelGraph(app, graph) }

    @Test
    fun articleWithItsElementsAndRelatedNews() {
        val model = with(vm) {
            // The saved state holds newsId as the string "101", and the loaded article must have
            // id 101.
            NewsDetailViewModel(SavedStateHandle(mapOf("newsId" to "101")), graph.user, popupManager, graph.news, authRepository, authManager, loginUseCase, oewa, truendoManager)
        }
        awaitUntil { model.uiState.value.run { !loading && newsDetail != null && relatedNews.isNotEmpty() } }
        val state = model.uiState.value
        assertEquals(101L, state.newsDetail!!.id)
        // One element per config kind in article 101, in backend order, with an unsupported
        // element kept as NotSupported at the end.
        assertEquals(
            listOf("NewsConfig", "TextConfig", "QuoteConfig", "ImageConfig", "TextImageConfig", "VideoConfig", "WscConfig", "TableConfig", "NotSupported"),
            state.newsDetail!!.newsElements.map { it.config::class.simpleName },
        )
        assertEquals(listOf(102L, 104L, 108L), state.relatedNews.map { it.id })
    }

    @Test
    fun leavingTheArticleWhileItLoadsShowsNoErrorPopup() {
        val model = with(vm) {
            NewsDetailViewModel(SavedStateHandle(mapOf("newsId" to "101")), graph.user, popupManager, graph.news, authRepository, authManager, loginUseCase, oewa, truendoManager)
        }
        // the article request is on its way; leaving the screen clears the view model, which cancels its scope
        model.viewModelScope.cancel()
        // Loading must still end after the scope is cancelled; the wait relies on that.
        awaitUntil { !model.uiState.value.loading }
        // a popup is queued before loading ends, so by now it would be showing or shown
        assertFalse(vm.popupManager.displaying)
        // The graph's popup list stays empty, so no popup was ever queued.
        assertEquals(emptyList<Any>(), vm.popups.toList())
    }

    @Test
    fun allCommentsArePagedByFifty() {
        val comments = server.backend.table("postings/comments")
        // Adds sixty top-level comments on post 103, with ids 100 to 159 and times 10:00 to 10:59.
        repeat(60) { i ->
            comments.add(JsonObject().apply {
                addProperty("id", 100 + i); addProperty("postId", 103); addProperty("userId", 3); addProperty("title", ""); addProperty("text", "Kommentar $i")
                addProperty("createdAt", "2025-03-16T10:%02d:00+01:00".format(i)); addProperty("priority", 1.0); addProperty("isFlagged", false); addProperty("isDeleted", false)
                add("parentId", null)
            })
        }
        val model = with(vm) {
            // Unlike newsId above, postId is held in its quoted form.
            AllCommentsViewModel(SavedStateHandle(mapOf("postId" to "\"103\"")), popupManager, graph.comments, graph.likes, authRepository, authManager, graph.user, loginUseCase)
        }
        // The first page holds 50 items.
        awaitUntil { model.pageHandler.uiState.value.items?.size == 50 }
        // Item 49 is the last of the first page, and its appearing asks for the next page.
        model.onEvent(AllCommentsViewModel.UiEvent.OnItemAppear(49))
        // 61 is the 60 added comments plus one the backend already had on post 103; the second
        // page brings the remaining 11, and hasMorePages becomes false.
        awaitUntil { model.pageHandler.uiState.value.items?.size == 61 }
        assertEquals(false, model.pageHandler.uiState.value.hasMorePages)
    }
}
