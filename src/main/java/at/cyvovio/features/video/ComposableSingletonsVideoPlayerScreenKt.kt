/*
 * Holds two identical composable lambdas. Each calls Content with a new NavController, a UiState
 * titled "Video Title" for video id "video_123" and a no-op event handler, so the video player
 * layout renders without a view model.
 */
package at.cyvovio.features.video

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

// Composable lambdas rendering the video player content with sample state.
internal object `ComposableSingletons$VideoPlayerScreenKt` {
    internal val `lambda-1`: @Composable () -> Unit = {
        Content(
            rememberNavController(),
            VideoPlayerViewModel.UiState(title = "Video Title", videoId = "video_123"),
            {},
        )
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        Content(
            rememberNavController(),
            VideoPlayerViewModel.UiState(title = "Video Title", videoId = "video_123"),
            {},
        )
    }
}
