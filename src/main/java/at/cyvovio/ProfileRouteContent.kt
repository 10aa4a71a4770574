/*
 * Composable callable that renders the profile screen, passing along the navigation controller it
 * was built with.
 */
package at.cyvovio

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import at.cyvovio.features.profile.ProfileScreen

internal class ProfileRouteContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke() {
        ProfileScreen(navController)
    }
}
