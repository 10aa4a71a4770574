/*
 * Composable callable that shows the video search screen, handing it the navigation controller
 * supplied when this object was constructed.
 */
package at.cyvovio

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import at.cyvovio.features.mediaLibrary.videoSearch.VideoSearchScreen

internal class VideoSearchRouteContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke() {
        VideoSearchScreen(
            navController = navController,
        )
    }
}
