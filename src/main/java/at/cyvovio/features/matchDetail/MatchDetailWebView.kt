/*
 * A WebView that, outside layout previews, enables JavaScript and DOM storage and clears its
 * background at construction. Pages can then run scripts and keep data over the screen's own
 * background.
 */
package at.cyvovio.features.matchDetail

import android.content.Context
import android.graphics.Color
import android.webkit.WebView

/**
 * WebView for the match centre's web widgets (game field, line-up); the screen keeps one instance
 * per widget and loads its URL from the UiState.
 */
class MatchDetailWebView(context: Context) : WebView(context) {
    init {
        if (!isInEditMode) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
