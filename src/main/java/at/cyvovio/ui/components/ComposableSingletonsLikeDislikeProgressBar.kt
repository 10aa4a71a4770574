/*
 * Stores four composable lambdas, each drawing the like/dislike progress bar with one fixed pair
 * of counts.
 */
package at.cyvovio.ui.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsLikeDislikeProgressBar {
  internal val lambda_1: @Composable () -> Unit = @Composable {
    LikeDislikeProgressBar(likes = 3, dislikes = 4)
  }

  internal val lambda_2: @Composable () -> Unit = @Composable {
    // Here likes outnumber dislikes, unlike the first and third pairs.
    LikeDislikeProgressBar(likes = 6, dislikes = 5)
  }

  internal val lambda_3: @Composable () -> Unit = @Composable {
    LikeDislikeProgressBar(likes = 2, dislikes = 4)
  }

  internal val lambda_4: @Composable () -> Unit = @Composable {
    // A tie of 999 each, with three-digit counts.
    LikeDislikeProgressBar(likes = 999, dislikes = 999)
  }
}
