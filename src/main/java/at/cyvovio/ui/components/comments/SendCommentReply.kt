/*
 * Posts a reply to a comment and attaches the returned reply to its parent in local state. A
 * missing-username failure keeps the triple for handleUserChanged to resend and queues the
 * username popup. Other failures queue a generic error popup.
 */
package at.cyvovio.ui.components.comments

import at.cyvovio.business.model.data.Comment
import at.cyvovio.business.model.data.CreateComment
import at.cyvovio.ui.manager.popup.view.account.username.SetUsernamePopup
import at.cyvovio.ui.manager.popup.view.error.AppErrorPopup
import at.cyvovio.ui.utils.ErrorUtils

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

import timber.log.Timber

internal suspend fun CommentSectionViewModel.sendCommentReply(
    comment: Comment,
    title: String,
    text: String
) {
    try {
        val newReply = commentRepository.replyComment(
            comment.id,
            CreateComment(title, text)
        )
        addReplyToComment(comment.id, newReply)
        lastCommentReply = null
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation is not logged or shown as an error popup.
        throw e
    } catch (e: Throwable) {
        Timber.e(e, "Failed to reply to comment with id: ${comment.id}")
        if (ErrorUtils.isNoUsernameError(e)) {
            lastCommentReply = Triple(comment, title, text)
            popupManager.addToQueue(SetUsernamePopup())
        } else {
            popupManager.addToQueue(AppErrorPopup(e))
        }
    } finally {
        // Runs after success, failure and cancellation alike, so the sending flag never stays set.
        _uiState.update { it.copy(sendingCommentReply = false) }
    }
}
