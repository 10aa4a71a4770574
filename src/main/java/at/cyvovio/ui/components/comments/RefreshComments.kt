/*
 * Refreshing only reruns loadComments and has no separate refresh logic.
 */
package at.cyvovio.ui.components.comments

internal fun CommentSectionViewModel.refreshComments() {
    loadComments()
}
