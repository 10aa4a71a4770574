/*
 * Renders the profile settings screen with the navigation controller given at construction.
 */
package at.cyvovio

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import at.cyvovio.features.profile.settings.ProfileSettingsScreen

@Suppress("FunctionNaming")
internal class ProfileSettingsDestination(
    private val navController: NavHostController,
) {

    /**
     * The operator form means calling the instance renders the screen.
     */
    @Composable
    operator fun invoke() {
        ProfileSettingsScreen(navController = navController)
    }
}
