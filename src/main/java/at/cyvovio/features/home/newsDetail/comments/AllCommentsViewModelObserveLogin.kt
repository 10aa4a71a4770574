/*
 * Reacts to login changes. It stores the flag in the view model's UI state. On login, it replays
 * any like, dislike or comment reply that was requested while the user was logged out.
 */
package at.cyvovio.features.home.newsDetail.comments

import at.cyvovio.business.model.actions.LastRequestedAction
import kotlinx.coroutines.flow.update

class AllCommentsViewModelObserveLogin(
    private val viewModel: AllCommentsViewModel
) {

    operator fun invoke(loggedIn: Boolean) {
        // update applies the copy atomically, so a concurrent write to _uiState is not lost.
        viewModel._uiState.update { it.copy(isLoggedIn = loggedIn) }
        if (loggedIn) {
            // Replay the action that was requested before the user logged in.
            when (val pendingAction = viewModel.lastRequestedAction) {
                is LastRequestedAction.LikeComment -> {
                    // Cleared before the call so another login signal cannot replay the same
                    // action again.
                    viewModel.lastRequestedAction = null
                    viewModel.likeComment(pendingAction.comment)
                }
                is LastRequestedAction.DislikeComment -> {
                    viewModel.lastRequestedAction = null
                    viewModel.dislikeComment(pendingAction.comment)
                }
                is LastRequestedAction.ReplyToComment -> {
                    viewModel.lastRequestedAction = null
                    viewModel.replyToComment(pendingAction.comment, pendingAction.title, pendingAction.text)
                }
                is LastRequestedAction.ReplyToPost -> {
                    // A pending reply to the post is dropped and not run.
                    viewModel.lastRequestedAction = null
                }
                // Nothing is pending; only the login flag changed.
                null -> Unit
            }
        }
    }
}
