package at.cyvovio.features.home.newsDetail

import androidx.compose.runtime.DisposableEffectResult

import at.cyvovio.ui.components.webview.WebViewStateManager

/**
 * Clean up WebView states when leaving the news detail screen.
 */
class WebViewStateDisposable(
    private val uiState: NewsDetailViewModel.UiState
) : DisposableEffectResult {
    /**
     * If no article was loaded there is no ID, so no prefix is built and no states are cleared.
     */
    override fun dispose() {
        // Clear states for this specific article
        uiState.newsDetail?.id?.let { articleId ->
            WebViewStateManager.clearStatesByPrefix("article_${articleId}_")
        }
    }
}
