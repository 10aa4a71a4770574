/*
 * Renders the tag detail screen with the navigation controller given at construction.
 */
package at.cyvovio

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import at.cyvovio.features.tagDetail.TagDetailScreen

@Suppress("FunctionNaming")
internal class TagDetailDestination(
    private val navController: NavHostController,
) {

    /**
     * The operator form means calling the instance renders the screen.
     */
    @Composable
    operator fun invoke() {
        TagDetailScreen(navController = navController)
    }
}
