/*
 * Renders the all-comments screen with the navigation controller given at construction.
 */
package at.cyvovio

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import at.cyvovio.features.home.newsDetail.comments.AllCommentsScreen

@Suppress("FunctionNaming")
internal class AllCommentsDestination(
    private val navController: NavHostController,
) {

    /**
     * The operator form means calling the instance renders the screen.
     */
    @Composable
    operator fun invoke() {
        AllCommentsScreen(navController = navController)
    }
}
