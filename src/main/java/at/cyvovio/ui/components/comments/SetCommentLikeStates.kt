/*
 * Replaces the dislikedCommentIds set in the UI state with the given states.
 */
package at.cyvovio.ui.components.comments

import kotlinx.coroutines.flow.update

internal fun CommentSectionViewModel.setCommentLikeStates(states: Set<Long>) {
    _uiState.update { it.copy(dislikedCommentIds = states) }
}
