/*
 * Replaces the likedCommentIds set in the UI state wholesale rather than merging.
 */
package at.cyvovio.ui.components.comments

import kotlinx.coroutines.flow.update

internal fun CommentSectionViewModel.setLikedCommentIds(ids: Set<Long>) {
    _uiState.update { it.copy(likedCommentIds = ids) }
}
