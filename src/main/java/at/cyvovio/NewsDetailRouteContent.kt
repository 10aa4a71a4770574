/*
 * Composable callable that renders the news detail screen with the navigation controller given at
 * construction.
 */
package at.cyvovio

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import at.cyvovio.features.home.newsDetail.NewsDetailScreen

internal class NewsDetailRouteContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke() {
        NewsDetailScreen(navController)
    }
}
