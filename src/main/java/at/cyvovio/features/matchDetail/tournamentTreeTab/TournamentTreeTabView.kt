/*
 * Shows a tournament tree by placing a WebView, created outside this composable, into a
 * FrameLayout through AndroidView. It calls trackScreen for this tab on every composition. The
 * view appears only when the UI state has a URL, and it is removed from the composition if
 * attaching the WebView fails.
 */
package at.cyvovio.features.matchDetail.tournamentTreeTab

import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import at.cyvovio.business.analytics.events.ScreenView
import at.cyvovio.business.analytics.trackScreen
import at.cyvovio.features.matchDetail.MatchDetailViewModel
import at.cyvovio.ui.components.webview.SafeViewManager
import at.cyvovio.ui.theme.Theme
import timber.log.Timber

@Composable
fun TournamentTreeTabView(uiState: MatchDetailViewModel.UiState, webView: TournamentTreeCustomWebView) {
    // Generate tracking screen view on display
    trackScreen(ScreenView.ResultDetailTabTournamentTree)

    // Nothing is shown while the URL is null; only its presence is checked, and the URL value
    // itself is not used below.
    uiState.tournamentTreeWebViewUrl?.let {
        // remember keeps the flag across recompositions, and because it is Compose state, setting
        // it to false inside the factory triggers a recomposition that drops the AndroidView.
        var webViewOperationSucceeded by remember { mutableStateOf(true) }
        if (webViewOperationSucceeded) {
            AndroidView(
                factory = { context ->
                    FrameLayout(context).apply {
                        // Safely attach the WebView to the FrameLayout
                        val attachmentSucceeded = SafeViewManager.safeAddView(
                            this, webView, "TournamentTreeTabView"
                        )

                        // safeAddView returns false on failure; the flag then hides the component
                        // on the next recomposition instead of leaving an empty frame.
                        if (!attachmentSucceeded) {
                            Timber.e("Failed to add TournamentTree WebView to FrameLayout - hiding WebView component")
                            webViewOperationSucceeded = false
                        }
                    }
                },
                update = { /* No updates needed - WebView managed externally */ },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
            )
        }
    }
}

/**
 * This preview renders only an empty Theme, so it shows no tab content.
 */
@Preview
@Composable
private fun TournamentTreeWebViewPreview() {
    Theme {
    }
}
