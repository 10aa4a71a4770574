/*
 * When a user with a username arrives, resends the reply that was kept after a missing-username
 * failure, clearing the slot first.
 */
package at.cyvovio.ui.components.comments

import at.cyvovio.business.model.data.User

internal fun CommentSectionViewModel.handleUserChanged(user: User?) {
    if (user?.username != null && lastCommentReply != null) {
        val (comment, title, text) = lastCommentReply!!
        lastCommentReply = null
        replyToComment(comment, title, text)
    }
}
