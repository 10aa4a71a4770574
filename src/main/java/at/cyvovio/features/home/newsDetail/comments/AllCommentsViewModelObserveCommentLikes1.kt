/*
 * Puts a new set of liked comment ids into the view model's UI state, replacing the old set.
 */
package at.cyvovio.features.home.newsDetail.comments

class AllCommentsViewModelObserveCommentLikes1(
    private val viewModel: AllCommentsViewModel
) {

    operator fun invoke(likes: Set<Long>) {
        viewModel._uiState.value = viewModel._uiState.value.copy(likedComments = likes)
    }
}
