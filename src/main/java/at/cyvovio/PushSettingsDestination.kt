/*
 * Renders the push settings screen with the navigation controller given at construction.
 */
package at.cyvovio

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import at.cyvovio.features.profile.push.PushSettingsScreen

@Suppress("FunctionNaming")
internal class PushSettingsDestination(
    private val navController: NavHostController
) {

    /**
     * The operator form means calling the instance renders the screen.
     */
    @Composable
    operator fun invoke() {
        PushSettingsScreen(navController = navController)
    }
}
