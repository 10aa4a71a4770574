/*
 * Composable callable that renders the search screen, passing along the navigation controller it
 * was built with.
 */
package at.cyvovio

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import at.cyvovio.features.search.SearchScreen

internal class SearchRouteContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke() {
        SearchScreen(navController)
    }
}
