/*
 * Composable helpers that record screen views from the UI. They use FakeAnalytics in preview
 * inspection mode and the injected tracker otherwise.
 */
package at.cyvovio.business.analytics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.hilt.navigation.compose.hiltViewModel
import at.cyvovio.business.analytics.events.ScreenView

@Composable
fun trackScreen(screen: ScreenView, path: String? = null) {
    val analytics = rememberAnalytics()

    // Keyed on path, so the screen is tracked again whenever its path changes. The listed detail
    // screens are skipped until a path is known. All other screens use their own fixed path.
    LaunchedEffect(Unit, path) {
        when (screen) {
            ScreenView.Article,
            ScreenView.Video,
            ScreenView.FavoriteDetail,
            ScreenView.WinzoneDetail -> path?.let { analytics.trackScreen(screen, it) }
            else -> analytics.trackScreen(screen, screen.path)
        }
    }
}

@Composable
fun rememberAnalytics(): Analytics =
    if (LocalInspectionMode.current) {
        remember { FakeAnalytics() }
    } else {
        hiltViewModel<AnalyticsViewModel>().run { remember { analytics } }
    }
