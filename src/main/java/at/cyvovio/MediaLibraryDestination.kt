/*
 * Renders the media library screen with the navigation controller and reload trigger given at
 * construction.
 */
package at.cyvovio

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import at.cyvovio.features.mediaLibrary.tab.MediaLibraryScreen
import at.cyvovio.ui.utils.RecompositionTrigger

@Suppress("FunctionNaming")
internal class MediaLibraryDestination(
    private val navController: NavHostController,
    private val screenReloadTrigger: RecompositionTrigger
) {

    @Composable
    operator fun invoke() {
        // The screen's trigger parameter is named reloadTrigger, so the stored screenReloadTrigger
        // is passed under that name.
        MediaLibraryScreen(
            navController = navController,
            reloadTrigger = screenReloadTrigger
        )
    }
}
