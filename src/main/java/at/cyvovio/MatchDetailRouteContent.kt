/*
 * Composable callable that shows the match detail screen, handing it the navigation controller
 * supplied when this object was constructed.
 */
package at.cyvovio

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import at.cyvovio.features.matchDetail.MatchDetailScreen

internal class MatchDetailRouteContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke() {
        MatchDetailScreen(
            navController = navController,
        )
    }
}
