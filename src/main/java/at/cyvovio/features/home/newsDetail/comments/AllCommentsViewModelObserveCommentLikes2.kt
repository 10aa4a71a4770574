/*
 * Puts a new set of disliked comment ids into the view model's UI state, replacing the previous
 * set.
 */
package at.cyvovio.features.home.newsDetail.comments

class AllCommentsViewModelObserveCommentLikes2(
    private val viewModel: AllCommentsViewModel
) {

    operator fun invoke(dislikes: Set<Long>) {
        viewModel._uiState.value = viewModel._uiState.value.copy(dislikedComments = dislikes)
    }
}
