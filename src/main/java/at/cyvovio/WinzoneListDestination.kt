/*
 * Renders the winzone list screen with the navigation controller given at construction.
 */
package at.cyvovio

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import at.cyvovio.features.profile.winzone.list.WinzoneListScreen

@Suppress("FunctionNaming")
internal class WinzoneListDestination(
    private val navController: NavHostController
) {

    /**
     * The operator form means calling the instance renders the screen.
     */
    @Composable
    operator fun invoke() {
        WinzoneListScreen(navController = navController)
    }
}
