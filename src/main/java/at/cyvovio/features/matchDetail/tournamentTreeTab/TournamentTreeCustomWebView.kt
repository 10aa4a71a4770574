/*
 * Shows a tournament bracket page, forwards clicks on its match links to onMatchInfoClicked and
 * shares drag gestures with the scrolling parent. Setup registers a JavaScript bridge and a client
 * that injects a script after each page load finishes; the script hides scrollbars, blocks text
 * selection and routes link clicks through the bridge. The touch methods compare movement with the
 * down position: mainly vertical drags go to the parent, mainly horizontal ones stay here.
 */
package at.cyvovio.features.matchDetail.tournamentTreeTab

import android.content.Context
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlin.math.abs

class TournamentTreeCustomWebView(
    context: Context,
    private val onMatchInfoClicked: (matchInfoUrl: String) -> Unit
) : WebView(context) {

    /**
     * Set when the script is injected and cleared in onPageStarted, so each load gets the script
     * once.
     */
    private var isJavaScriptInjected = false
    /**
     * Position of the last down event; the move deltas in both touch methods are measured from
     * here.
     */
    private var startX = 0f
    private var startY = 0f

    init {
        if (!isInEditMode) {
            setupWebView()
        }
    }

    private fun setupWebView() {
        isHorizontalScrollBarEnabled = true
        isVerticalScrollBarEnabled = false
        settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            setSupportZoom(false)
            builtInZoomControls = false
            displayZoomControls = false
        }

        overScrollMode = View.OVER_SCROLL_NEVER

        // The page reaches this object as window.TournamentTreeHandler, the name the injected
        // click script calls.
        addJavascriptInterface(object : Any() {
            @JavascriptInterface
            fun onTournamentTreeClick(href: String) {
                // Bridge methods are not called on the UI thread, so post moves the callback
                // there.
                post {
                    onMatchInfoClicked(href)
                }
            }
        }, "TournamentTreeHandler")

        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // If onPageFinished fires again before the next onPageStarted, the flag stops a
                // second click listener from being added.
                if (!isJavaScriptInjected) {
                    isJavaScriptInjected = true
                    // The script walks up from the clicked node to the nearest element with both
                    // match-link and default classes, cancels its navigation and passes its href
                    // to the bridge. Listening in the capture phase runs this before the page's
                    // own handlers.
                    evaluateJavascript(
                        """(function() {
    document.documentElement.style.webkitUserSelect = 'none';
    document.documentElement.style.userSelect = 'none';
    
    // Hide scrollbars
    document.documentElement.style.overflow = 'hidden';
    document.body.style.overflow = 'hidden';
    
    var style = document.createElement('style');
    style.innerHTML = `
        * {
            -webkit-overflow-scrolling: touch;
        }
        *::-webkit-scrollbar {
            display: none !important;
            width: 0 !important;
            height: 0 !important;
        }
        html, body {
            overflow: hidden !important;
            overflow-x: hidden !important;
            overflow-y: hidden !important;
        }
    `;
    document.head.appendChild(style);
    
    // Add click handlers for tournament tree links
    document.addEventListener('click', function(event) {
        var target = event.target;
        
        while (target && target !== document) {
            if (target.classList && target.classList.contains('match-link') && target.classList.contains('default')) {
                event.preventDefault();
                event.stopPropagation();
                
                var href = target.getAttribute('href');
                if (href) {
                    window.TournamentTreeHandler.onTournamentTreeClick(href);
                }
                return;
            }
            target = target.parentNode;
        }
    }, true);
})();""",
                        null
                    )
                }
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // A new load clears the flag so that its finish injects the script again.
                isJavaScriptInjected = false
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startY = event.y
                startX = event.x
                // At the start of a gesture the parent may intercept again until the direction is
                // known.
                parent.requestDisallowInterceptTouchEvent(false)
                super.onTouchEvent(event)
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaY = event.y - startY
                val deltaX = event.x - startX

                // Example: 30 px down and 10 px right counts as vertical, so the parent may scroll
                // and the event is reported unhandled.
                if (abs(deltaY) > abs(deltaX)) {
                    parent.requestDisallowInterceptTouchEvent(false)
                    false
                } else {
                    // Horizontal drags lock the parent out so the bracket pans sideways.
                    parent.requestDisallowInterceptTouchEvent(true)
                    super.onTouchEvent(event)
                }
            }

            else -> super.onTouchEvent(event)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (ev.action == MotionEvent.ACTION_MOVE) {
            val deltaY = ev.y - startY
            val deltaX = ev.x - startX
            // Vertical moves are never intercepted; horizontal ones use WebView's default
            // decision.
            if (abs(deltaX) > abs(deltaY)) {
                super.onInterceptTouchEvent(ev)
            } else {
                false
            }
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        // Passing 0 for scrollY and false for clampedY keeps the content from moving vertically on
        // overscroll.
        super.onOverScrolled(scrollX, 0, clampedX, false)
    }
}
