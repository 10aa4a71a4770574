package at.cyvovio.features.matchDetail.livetickerTab

import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.children
import at.cyvovio.ui.components.webview.SafeViewManager
import timber.log.Timber

/**
 * WebView component for rendering HTML content in LiveTicker with safe view management.
 * 
 * This composable attaches the WebView through SafeViewManager and hides itself
 * when the WebView cannot be created, attached or loaded.
 *
 * @param htmlContent The HTML content to display
 * @param modifier Compose modifier for sizing and styling
 * @param fontSize Font size for the WebView content (default: 16)
 * @param onLinkClicked Callback for handling link clicks within the WebView
 * @param view Optional existing WebView instance
 * @param onWebViewCreated Callback invoked when a new WebView is created
 */
@Composable
fun LiveTickerWebView(
    htmlContent: String,
    modifier: Modifier = Modifier,
    fontSize: Int = 16,
    onLinkClicked: (String) -> Unit,
    view: WebView? = null,
    onWebViewCreated: ((WebView) -> Unit)? = null,
) {
    // Keyed on htmlContent, so the wrapper is rebuilt only when the ticker text changes, not on
    // every recomposition.
    val renderedHtml = remember(htmlContent) { renderHTML(htmlContent) }
    // Not keyed, so once a failure hides the component it stays hidden for the life of this
    // composition, even if htmlContent changes.
    val webViewCreationSucceeded = remember { mutableStateOf(true) }
    
    // Only render if WebView creation succeeded
    if (webViewCreationSucceeded.value) {
        AndroidView(
            factory = { context ->
                FrameLayout(context).apply {
                    // A supplied view is attached as is, without the font size, client or touch
                    // handling applied to a newly created one.
                    var webviewInternal = view
                    
                    if (webviewInternal == null) {
                        try {
                            // Create new WebView instance
                            webviewInternal = createLiveTickerWebView(context, fontSize, onLinkClicked, onWebViewCreated)
                        } catch (e: Exception) {
                            Timber.e(e, "Error creating LiveTicker WebView - hiding WebView component")
                            webViewCreationSucceeded.value = false
                            // Leaves the FrameLayout empty; flipping the state removes the
                            // AndroidView on the next recomposition.
                            return@apply
                        }
                    }
                    // Use safeAddView for WebView management
                    if (!SafeViewManager.safeAddView(this, webviewInternal, "LiveTickerWebView")) {
                        Timber.e("Failed to add LiveTicker WebView to FrameLayout - hiding WebView component")
                        webViewCreationSucceeded.value = false
                        return@apply
                    }
                }
            },
            modifier = modifier.animateContentSize(animationSpec = tween(durationMillis = 120)).fillMaxWidth(),
            update = { frameLayoutView ->
                // Only load content if WebView creation succeeded
                if (webViewCreationSucceeded.value && view == null) {
                    try {
                        // The WebView is expected to be the first child of the FrameLayout; if it
                        // is absent or of another type, nothing is loaded and no error is raised.
                        val webView = frameLayoutView.children.firstOrNull() as? WebView
                        // Runs on every update pass, reloading the same HTML whenever the
                        // AndroidView is recomposed.
                        webView?.loadDataWithBaseURL(
                            "https://survey.sportsportal.example/",
                            renderedHtml, "text/html", "UTF-8", null)
                    } catch (e: Exception) {
                        Timber.e(e, "Error loading HTML content into LiveTicker WebView - hiding WebView component")
                        webViewCreationSucceeded.value = false
                    }
                }
            }
        )
    }
}

/**
 * Creates a new WebView instance for LiveTicker content.
 */
private fun createLiveTickerWebView(
    context: Context,
    fontSize: Int,
    onLinkClicked: (String) -> Unit,
    onWebViewCreated: ((WebView) -> Unit)? = null
): WebView {
    return WebView(context).apply {
        this.settings.apply {
            loadWithOverviewMode = true
            javaScriptEnabled = true
            defaultFontSize = fontSize
        }
        setBackgroundColor(Color.TRANSPARENT)

        // Disable any scrolling inside WebView
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        overScrollMode = View.OVER_SCROLL_NEVER

        // Make sure WebView cannot handle scroll events
        isScrollContainer = false // turn off "internal" scrolling

        webViewClient = object : WebViewClient() {
            // Every navigation with a URL is handed to onLinkClicked and blocked, so the WebView
            // never leaves the injected HTML.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Handle link clicks through the callback
                return if (request.url != null) {
                    onLinkClicked(request.url.toString())
                    true
                } else false
            }
        }

        // Returning false for all other actions lets taps and links still reach the WebView.
        setOnTouchListener { _, event ->
            // consume move events so the WebView does not scroll
            return@setOnTouchListener event.action == MotionEvent.ACTION_MOVE
        }
        
        // Notify parent component that WebView was created
        onWebViewCreated?.invoke(this)
    }
}

private fun renderHTML(html: String): String {
    // The body is inserted without escaping, so htmlContent must already be valid HTML markup.
    return """
    <!DOCTYPE html>
        <head>
            <meta charset='UTF-8'>
            <meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no'>
        </head>
        <body>
            $html
        </body>
    </html>
    """
}
