/*
 * Private composable that renders Content with fixed sample data: a new NavController, three
 * fixture comments, comment 1 marked liked and comment 3 marked disliked.
 */
package at.cyvovio.features.home.newsDetail.comments

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import at.cyvovio.business.model.data.Comment
import at.cyvovio.util.PageHandler

@Composable
private fun PreviewLambda() {
    // The last argument is an empty lambda, so this callback does nothing here.
    Content(
        rememberNavController(),
        AllCommentsViewModel.UiState(
            likedCommentIds = setOf(1L),
            dislikedCommentIds = setOf(3L)
        ),
        PageHandler.UiState(
            items = listOf(
                Comment.fixture(1),
                Comment.fixture(2),
                Comment.fixture(3),
            )
        ),
        {}
    )
}
