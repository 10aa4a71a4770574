/*
 * Sends one reply to a comment and, on success, adds the returned reply under that comment in the
 * page handler. A missing-username error stores the reply for a later resend and queues a username
 * popup. Other errors queue an error popup. The sending flag is cleared on every exit.
 */
package at.cyvovio.features.home.newsDetail.comments

import at.cyvovio.business.model.data.Comment
import at.cyvovio.business.model.data.CreateComment
import at.cyvovio.ui.manager.popup.view.account.username.SetUsernamePopup
import at.cyvovio.ui.manager.popup.view.error.AppErrorPopup
import at.cyvovio.ui.utils.ErrorUtils

import kotlinx.coroutines.CancellationException

import timber.log.Timber

class AllCommentsViewModelReplyToComment(
    private val title: String,
    private val text: String,
    private val viewModel: AllCommentsViewModel,
    private val comment: Comment
) {

    suspend operator fun invoke() {
        try {
            val reply = viewModel.commentRepository.replyComment(
                comment.id, CreateComment(title = title, text = text)
            )
            viewModel.pageHandler.addReplyToComment(comment.id, reply)
        } catch (t: CancellationException) {
            throw t
        } catch (t: Throwable) {
            Timber.e(t, "Failed to reply to comment with id: ${comment.id}")
            if (ErrorUtils.isNoUsernameError(t)) {
                viewModel.lastCommentReply = Triple(comment, title, text)
                viewModel.popupManager.addToQueue(SetUsernamePopup())
            } else {
                viewModel.popupManager.addToQueue(AppErrorPopup(t))
            }
        } finally {
            viewModel._uiState.value = viewModel._uiState.value.copy(sendingReply = false)
        }
    }
}
