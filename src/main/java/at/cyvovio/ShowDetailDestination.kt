/*
 * Renders the show detail screen with the navigation controller given at construction.
 */
package at.cyvovio

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import at.cyvovio.features.mediaLibrary.showDetail.ShowDetailScreen

@Suppress("FunctionNaming")
internal class ShowDetailDestination(
    private val navController: NavHostController
) {

    /**
     * The operator form means calling the instance renders the screen.
     */
    @Composable
    operator fun invoke() {
        ShowDetailScreen(
            navController = navController
        )
    }
}
