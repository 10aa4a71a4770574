/*
 * Renders the clips screen with the navigation controller and reload trigger given at
 * construction.
 */
package at.cyvovio

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import at.cyvovio.features.clips.ClipsScreen
import at.cyvovio.ui.utils.RecompositionTrigger

@Suppress("FunctionNaming")
internal class ClipsDestination(
    private val navController: NavHostController,
    private val screenReloadTrigger: RecompositionTrigger
) {

    @Composable
    operator fun invoke() {
        // Both values pass through unchanged, and the class keeps no other state.
        ClipsScreen(
            navController = navController,
            screenReloadTrigger = screenReloadTrigger
        )
    }
}
