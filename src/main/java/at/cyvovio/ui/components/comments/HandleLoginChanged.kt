/*
 * Records the new login flag in the UI state. On login, it replays the single action the user
 * requested while logged out, and each branch clears the pending slot before it dispatches.
 */
package at.cyvovio.ui.components.comments

import at.cyvovio.business.model.actions.LastRequestedAction

import kotlinx.coroutines.flow.update

internal fun CommentSectionViewModel.handleLoginChanged(loggedIn: Boolean) {
    _uiState.update { it.copy(isLoggedIn = loggedIn) }
    if (loggedIn) {
        when (val action = lastRequestedAction) {
            is LastRequestedAction.LikeComment -> {
                // The slot is cleared before the call so that a later login event cannot replay
                // the same action again.
                lastRequestedAction = null
                likeComment(action.comment)
            }
            is LastRequestedAction.DislikeComment -> {
                lastRequestedAction = null
                dislikeComment(action.comment)
            }
            is LastRequestedAction.ReplyToComment -> {
                lastRequestedAction = null
                replyToComment(action.comment, action.title, action.text)
            }
            is LastRequestedAction.ReplyToPost -> {
                lastRequestedAction = null
                replyToPost()
            }
            // Nothing was pending, so only the isLoggedIn flag changes.
            null -> Unit
        }
    }
}
