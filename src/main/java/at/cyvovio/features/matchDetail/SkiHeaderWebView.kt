/*
 * Hosts a transparent, non-scrolling WebView for a ski event header and reports the rendered
 * content height to the caller. Setup happens once, in the init block: settings, a WebViewClient
 * and a touch listener. When a page finishes loading, onPageFinished first sends a script that
 * locks zoom and hides scrollbars, then calls updateHeight. updateHeight measures the page with a
 * second script and passes the pixel value to onHeightCalculated. The touch listener keeps a
 * parent container from taking over drag gestures made on this view.
 */
package at.cyvovio.features.matchDetail

import android.content.Context
import android.graphics.Color
import android.webkit.WebView
import android.webkit.WebViewClient
import timber.log.Timber

/**
 * heightHtmlElement is used as a CSS class name, since a dot is put before it in the query, so it
 * must be a bare class name. onHeightCalculated defaults to a no-op, so measured heights are
 * dropped unless a callback is passed.
 */
internal class SkiHeaderWebView(
    context: Context,
    private val heightHtmlElement: String = "ski-event-header",
    private val onHeightCalculated: (Int) -> Unit = {}
) : WebView(context) {
    init {
        // In the layout editor preview the view is left unconfigured, so none of the settings, the
        // client or the listener below are applied there.
        if(!isInEditMode) {
            this.settings.loadWithOverviewMode = true
            // JavaScript must be on for both evaluateJavascript calls to run, including the height
            // measurement.
            this.settings.javaScriptEnabled = true
            this.setBackgroundColor(Color.TRANSPARENT)
            this.isVerticalScrollBarEnabled = false
            this.isHorizontalScrollBarEnabled = false
            this.overScrollMode = OVER_SCROLL_NEVER
            this.isScrollContainer = true
            this.settings.domStorageEnabled = true
            this.settings.allowFileAccess = true
            this.settings.allowContentAccess = true
            this.settings.blockNetworkImage = false
            this.settings.blockNetworkLoads = false

            // Set WebViewClient to handle page load and inject viewport settings
            this.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)

                    // The viewport meta tag is created only if the page has none; otherwise the
                    // existing tag's content is overwritten.
                    val javascript = """
                        (function() {
                            // Add viewport meta tag to disable zooming
                            var viewport = document.querySelector('meta[name="viewport"]');
                            if (!viewport) {
                                viewport = document.createElement('meta');
                                viewport.name = 'viewport';
                                document.head.appendChild(viewport);
                            }
                            viewport.content = 'width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no';

                            document.documentElement.style.webkitUserSelect = 'none';
                            document.documentElement.style.userSelect = 'none';

                            // Hide all scrollbars
                            document.documentElement.style.overflow = 'hidden';
                            document.body.style.overflow = 'hidden';

                            // CSS to hide webkit scrollbars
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
                        })();
                    """.trimIndent()
                    evaluateJavascript(javascript, null)
                    // Queued after the style script, so the measurement is requested only once
                    // scrollbars and overflow have been told to hide.
                    updateHeight()
                }
            }

            // Add touch listener specifically for WebView touch blocking
            this.setOnTouchListener { v, event ->
                when (event.action) {
                    android.view.MotionEvent.ACTION_MOVE -> {
                        // While a finger drags, the parent is told not to intercept, so an
                        // enclosing scrollable container does not take over the gesture.
                        v.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    android.view.MotionEvent.ACTION_UP,
                    android.view.MotionEvent.ACTION_CANCEL -> {
                        // The request is released when the gesture ends or is cancelled, so the
                        // parent can intercept later gestures again.
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                false // Let WebView handle the touch
            }
        }
    }

    /**
     * Calculate the content height and report it via onHeightCalculated
     */
    private fun updateHeight() {
        // Get the height using JavaScript
        evaluateJavascript(
            """
            (function() {
                let htmlElementFromGivenString = document.querySelector('.${heightHtmlElement}');

                // Get the actual content height based on display mode
                let contentElement;
                if (htmlElementFromGivenString) {
                    return (htmlElementFromGivenString.offsetHeight || htmlElementFromGivenString.scrollHeight);
                } else {
                    if (document.querySelector('main')) {
                        contentElement = document.querySelector('main');
                    } else {
                        contentElement = document.body;
                    }

                    // Return the actual content height with a small buffer for safety
                    return (contentElement.offsetHeight || contentElement.scrollHeight);
                }
            })();
        """.trimIndent()
        ) { heightStr ->
            try {
                // Fall back to a default height when the result can't be parsed
                val height = heightStr?.toIntOrNull() ?: 285

                // A result that is not an integer string, such as "null", falls back to 285, which
                // is reported. A result of "0" fails this check and is only logged, so the
                // callback is not called. This happens, for example, when the element has zero
                // offsetHeight and zero scrollHeight.
                if (height > 0) {
                    onHeightCalculated(height)
                    Timber.d("SkiHeader height calculated: $height px")
                } else {
                    Timber.e("Failed to calculate SkiHeader height - invalid height: $heightStr")
                }
            } catch (e: Exception) {
                // Exceptions thrown by onHeightCalculated itself are also caught here and logged
                // rather than propagated.
                Timber.e(e, "Failed to parse SkiHeader height: $heightStr")
            }
        }
    }
}
