/*
 * Shows a 16:9 video player inside an Android WebView, loading a small HTML page built by
 * videoPlayerHtml, with the backend's player URL as base. The page is rebuilt on each
 * recomposition, but the WebView reloads only when that text differs from what it last loaded.
 */
package at.cyvovio.ui.components.webview

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.viewinterop.AndroidView
import at.cyvovio.application.injection.backendUrl
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.utils.Constants

/**
 * Plays a video of the video host in a web view: a page that loads the host's player script for
 * the video id and the consent (TCF) string. The bridge, when given, hands the player the user's
 * tokens and consent string through JavaScript as "Android".
 */
@Composable
fun VideoPlayerWebView(
    modifier: Modifier = Modifier,
    videoId: String,
    tcfString: String?,
    webViewBridge: WebViewBridge? = null,
) {
    val playerModifier = modifier.fillMaxWidth().aspectRatio(16f / 9)
    // Previews and other inspection modes get a black box of the same size, and no WebView is
    // created there.
    if (LocalInspectionMode.current) {
        Box(playerModifier.background(MaterialTheme.colors.black))
        return
    }
    val html = videoPlayerHtml(videoId, tcfString)
    // The factory runs once per view, so the settings and the bridge are fixed at creation, and a
    // bridge passed later is not attached. onRelease destroys the WebView when it leaves
    // composition.
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // Lets the player start playback without a tap inside the page.
                settings.mediaPlaybackRequiresUserGesture = false
                webViewBridge?.let { addJavascriptInterface(it, "Android") }
            }
        },
        modifier = playerModifier,
        update = { webView ->
            // Loads the page only when the video or the consent string changed.
            if (webView.tag != html) {
                // The tag holds the last loaded page, so recomposing with the same video id and
                // consent string leaves playback untouched.
                webView.tag = html
                // Gives the inline page the player URL as its base, so relative URLs in the page
                // resolve against it.
                webView.loadDataWithBaseURL(backendUrl(Constants.VIDEO_PLAYER_URL), html, "text/html", "UTF-8", null)
            }
        },
        onRelease = { it.destroy() },
    )
}

/** The player page for one video; the player script reads the video id and consent string from its element. */
internal fun videoPlayerHtml(videoId: String, tcfString: String?): String = """
    <!DOCTYPE html>
    <html>
    <head>
        <meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no'>
        <style>html, body { margin: 0; padding: 0; background: #000; } #player { width: 100%; aspect-ratio: 16 / 9; }</style>
        <script src="${backendUrl(Constants.VIDEO_PLAYER_URL)}"></script>
    </head>
    <body>
        <div id="player" data-video-id="$videoId" data-tcf-string="${tcfString.orEmpty()}"></div>
    </body>
    </html>
""".trimIndent()
