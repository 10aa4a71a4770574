/*
 * Renders the profile newsletter screen with the navigation controller given at construction.
 */
package at.cyvovio

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import at.cyvovio.features.profile.newsletter.ProfileNewsletterScreen

@Suppress("FunctionNaming")
internal class ProfileNewsletterDestination(
    private val navController: NavHostController,
) {

    /**
     * The operator form means calling the instance renders the screen.
     */
    @Composable
    operator fun invoke() {
        ProfileNewsletterScreen(navController = navController)
    }
}
