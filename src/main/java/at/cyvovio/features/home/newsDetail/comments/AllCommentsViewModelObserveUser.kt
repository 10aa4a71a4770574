/*
 * Resends a comment reply that failed for lack of a username once a user with a username is
 * observed, clearing the stored reply before sending.
 */
package at.cyvovio.features.home.newsDetail.comments

import at.cyvovio.business.model.data.User

class AllCommentsViewModelObserveUser(
    private val viewModel: AllCommentsViewModel
) {

    operator fun invoke(user: User?) {
        if (user?.username != null && viewModel.lastCommentReply != null) {
            val (comment, title, text) = viewModel.lastCommentReply!!
            viewModel.lastCommentReply = null
            viewModel.replyToComment(comment, title, text)
        }
    }
}
