/*
 * Renders the home screen with the navigation controller and reload trigger given at construction.
 */
package at.cyvovio

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import at.cyvovio.features.home.HomeScreen
import at.cyvovio.ui.utils.RecompositionTrigger

@Suppress("FunctionNaming")
internal class HomeDestination(
    private val navController: NavHostController,
    private val screenReloadTrigger: RecompositionTrigger
) {

    @Composable
    operator fun invoke() {
        // Both values pass through unchanged, and the class keeps no other state.
        HomeScreen(
            navController = navController,
            screenReloadTrigger = screenReloadTrigger
        )
    }
}
