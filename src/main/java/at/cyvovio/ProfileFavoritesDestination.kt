/*
 * Renders the profile favorites screen with the navigation controller given at construction.
 */
package at.cyvovio

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import at.cyvovio.features.profile.favorites.ProfileFavoritesScreen

@Suppress("FunctionNaming")
internal class ProfileFavoritesDestination(
    private val navController: NavHostController,
) {

    /**
     * The operator form means calling the instance renders the screen.
     */
    @Composable
    operator fun invoke() {
        ProfileFavoritesScreen(navController = navController)
    }
}
