/*
 * Renders the tag push settings screen with the navigation controller given at construction.
 */
package at.cyvovio

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import at.cyvovio.features.profile.push.tag.TagPushSettingsScreen

@Suppress("FunctionNaming")
internal class TagPushSettingsDestination(
    private val navController: NavHostController
) {

    /**
     * The operator form means calling the instance renders the screen.
     */
    @Composable
    operator fun invoke() {
        TagPushSettingsScreen(navController = navController)
    }
}
