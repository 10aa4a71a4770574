/*
 * Renders the winzone detail screen with the navigation controller given at construction.
 */
package at.cyvovio

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import at.cyvovio.features.profile.winzone.detail.WinzoneDetailScreen

@Suppress("FunctionNaming")
internal class WinzoneDetailDestination(
    private val navController: NavHostController
) {

    /**
     * The operator form means calling the instance renders the screen.
     */
    @Composable
    operator fun invoke() {
        WinzoneDetailScreen(navController = navController)
    }
}
