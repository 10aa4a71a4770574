/*
 * Renders the video detail screen with the navigation controller given at construction.
 */
package at.cyvovio

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import at.cyvovio.features.mediaLibrary.videoDetail.VideoDetailScreen

@Suppress("FunctionNaming")
internal class VideoDetailDestination(
    private val navController: NavHostController
) {

    /**
     * The operator form means calling the instance renders the screen.
     */
    @Composable
    operator fun invoke() {
        VideoDetailScreen(
            navController = navController
        )
    }
}
