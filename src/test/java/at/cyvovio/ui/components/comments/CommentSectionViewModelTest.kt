/*
 * Tests the comment section view model against the stub backend's comments for post 101. It uses
 * real repositories from DataGraph and popups recorded by ViewModelGraph. It covers replies held
 * back until the user signs in or sets a username and then sent, replies loaded on request, and
 * like, dislike and report handling. replies() reads the server's stored rows to see what actually
 * reached it.
 */
package at.cyvovio.ui.components.comments

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import at.cyvovio.business.model.data.Comment
import at.cyvovio.testing.DataGraph
import at.cyvovio.testing.ViewModelGraph
import at.cyvovio.testing.awaitOffMain
import at.cyvovio.testing.awaitUntil
import at.cyvovio.ui.manager.popup.view.account.username.SetUsernamePopup
import at.cyvovio.ui.manager.popup.view.comment.ReportCommentPopup
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendRule

@RunWith(RobolectricTestRunner::class)
class CommentSectionViewModelTest {
    @get:Rule val server = BackendRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Lazy, so the graph is built inside the test after BackendRule has started the server, not
     * when the test class is constructed.
     */
    private val graph by lazy { DataGraph(app, server.backend) }
    private val vm by lazy { ViewModelGraph(app, graph) }

    private fun section(postId: String) = with(vm) {
        CommentSectionViewModel(postId, graph.comments, graph.likes, authRepository, authManager, graph.user, loginUseCase, popupManager)
    }

    /**
     * Looks only at top-level comments; a reply's id gives null.
     */
    private fun CommentSectionViewModel.comment(id: Long): Comment? = uiState.value.comments.firstOrNull { it.id == id }

    /**
     * parentId is compared as text, so numeric and string ids match alike.
     */
    private fun replies(id: Long) = server.backend.rows("postings/comments").filter { it["parentId"].toString() == "$id" }

    @Test
    fun loggedOutReplyAsksForSignInAndIsSentOnceSignedIn() {
        val model = section("101")
        awaitUntil { model.comment(3) != null }
        model.replyToComment(model.comment(3)!!, "", "Stimmt")
        // The sign-in intent appearing in the state shows the reply was held back, and the server
        // has stored nothing yet.
        awaitUntil { model.uiState.value.oAuth2Intent != null }
        assertEquals(0, replies(3).size)

        // The test makes no second reply call: the held reply goes out once the view model sees
        // the stored token.
        graph.signIn(1)
        awaitUntil { model.comment(3)!!.children.orEmpty().any { it.text == "Stimmt" } }
        // The reply is stored under user 1, the id signIn put into the token.
        assertEquals("1", replies(3).single()["userId"].toString())
    }

    @Test
    fun replyWithoutUsernameAsksForOneAndIsSentOnceSet() {
        graph.signIn(2)
        runBlocking { graph.user.getUser() }
        val model = section("101")
        awaitUntil { model.comment(3) != null && model.uiState.value.isLoggedIn }
        model.replyToComment(model.comment(3)!!, "", "Erster Kommentar")
        // The username request reaches the popup manager, where ViewModelGraph's observer records
        // it and dismisses it at once.
        awaitUntil { vm.popups.any { it is SetUsernamePopup } }
        assertEquals(0, replies(3).size)

        // setUsername runs off the main thread while the looper turns, so main-thread work it
        // triggers can proceed.
        awaitOffMain { graph.user.setUsername("neuling") }
        awaitUntil { model.comment(3)!!.children.orEmpty().any { it.user?.username == "neuling" } }
        // Once the held reply has gone out, lastCommentReply is cleared.
        assertNull(model.lastCommentReply)
    }

    @Test
    fun repliesTheThreadHoldsBackLoadOnRequest() {
        val model = section("101")
        // At first, thread 1 shows only one of its replies.
        awaitUntil { model.comment(1)?.children?.size == 1 }
        model.loadMoreReplies(model.comment(1)!!)
        // childCount is the thread's total reply count; loading is done once the shown children
        // reach it.
        awaitUntil { model.comment(1)!!.children!!.size == model.comment(1)!!.childCount }
        assertEquals(listOf(2L, 6L, 7L), model.comment(1)!!.children!!.map { it.id })
    }

    @Test
    fun likeReplacesTheDislikeIsSentOnceAndReportOpensTheDialog() {
        graph.signIn(3)
        runBlocking { graph.user.getUser() }
        val model = section("101")
        // In the data set, comment 3 starts with one dislike.
        awaitUntil { model.comment(3)?.dislikes == 1 && model.uiState.value.isLoggedIn }
        model.likeComment(model.comment(3)!!)
        // The like replaces the dislike: likes go from 0 to 1 and dislikes from 1 to 0.
        awaitUntil { 3L in model.uiState.value.likedCommentIds && model.comment(3)!!.run { likes == 1 && dislikes == 0 } }
        // A second like on a comment already liked sends no further request, as the count below
        // shows.
        model.likeComment(model.comment(3)!!)
        model.reportComment(model.comment(3)!!)
        awaitUntil { vm.popups.any { it is ReportCommentPopup } }
        // Over both likes, exactly one like request reached the server.
        assertEquals(1, server.backend.requests.count { it == "POST /postings/api/v1/comments/3/like" })
    }
}
