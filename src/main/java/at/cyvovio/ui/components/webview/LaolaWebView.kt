/*
 * Shows rendered HTML in an Android WebView inside Compose, keeping one WebView per composition
 * and carrying its saved state, measured height and HTML across recreation under a key built from
 * webViewKey and the content. The composable wraps the content with renderHTML and builds the view
 * in the AndroidView factory through createLaolaWebView. The factory then either restores saved
 * state or loads the HTML through loadWebViewContent. Later recompositions go through the update
 * block, which reloads only when the rendered HTML changed and calls recreateWebView if that
 * throws. Three remembered states are shared by these paths: the current WebView, the last HTML
 * given to it, and a flag that, once false, drops the view from composition.
 */
package at.cyvovio.ui.components.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.runtime.MutableState
import androidx.hilt.navigation.compose.hiltViewModel

import at.cyvovio.MainActivity
import at.cyvovio.ui.theme.colors

import kotlin.math.abs

import timber.log.Timber

/**
 * WebView composable that saves and restores its state per webViewKey
 * through WebViewStateManager.
 */
@Composable
fun LaolaWebView(
    modifier: Modifier = Modifier,
    htmlContent: String,
    mode: WebDisplayMode = WebDisplayMode.TEXT,
    fontSize: Int = 16,
    webViewKey: String
) {
    // Check if we're in preview mode
    val isInspection = LocalInspectionMode.current
    
    // In previews no view model or WebView is created: a fixed 200 dp block is drawn and the
    // function returns before any of the remember calls below.
    if (isInspection) {
        // Show placeholder in preview mode
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .background(MaterialTheme.colors.green)
        )
        return
    }
    
    val isDarkTheme = isSystemInDarkTheme()
    // The view model supplies the page CSS through uiState and the bridge object that
    // createLaolaWebView exposes to JavaScript.
    val viewModel: LaolaWebViewModel = hiltViewModel()
    val activity = LocalActivity.current
    
    // Collect CSS style from ViewModel
    val uiState by viewModel.uiState.collectAsState()
    // A new stylesheet changes a key of the remember below, so it produces a new renderedHtml,
    // which the update block then loads into the existing WebView.
    val styleCss = uiState.styleCss
    
    // Cache the rendered HTML to avoid re-processing on every recomposition
    val renderedHtml = remember(htmlContent, mode, isDarkTheme, styleCss) {
        // A theme switch also re-keys this, because the text color and the body class are baked
        // into the generated page.
        renderHTML(htmlContent, mode, styleCss, isDarkTheme)
    }
    
    // Combine webViewKey with the content into the state key
    val finalWebViewKey = remember(webViewKey, htmlContent) {
        // Because htmlContent is part of the key, the same webViewKey with different content maps
        // to separate saved state, and the DisposableEffect below is restarted for the new key.
        WebViewStateManager.generateKey(webViewKey, htmlContent)
    }
    
    // State to remember if WebView creation failed - component should not appear
    val webViewCreationSucceeded = remember { mutableStateOf(true) }
    
    // Store WebView reference to update content without recreating
    val currentWebView = remember { mutableStateOf<WebView?>(null) }
    // Holds the HTML last handed to the WebView and stays null until the factory runs; the update
    // block compares against it so recompositions that do not change the page cause no reload.
    val lastRenderedHtml = remember { mutableStateOf<String?>(null) }
    
    // Save WebView state when leaving composition
    DisposableEffect(finalWebViewKey) {
        // Runs when the composable leaves composition or when finalWebViewKey changes; the
        // captured key is the old one, so state is filed under the key it belongs to.
        onDispose {
            // If the factory never stored a WebView, for example because creation threw, nothing
            // is saved; an empty string is saved when no HTML was recorded yet.
            currentWebView.value?.let { webView ->
                try {
                    WebViewStateManager.saveWebViewState(finalWebViewKey, webView)
                    WebViewStateManager.saveRenderedContent(finalWebViewKey, lastRenderedHtml.value ?: "")
                    Timber.d("Saved WebView state on dispose for key: $finalWebViewKey")
                } catch (e: Exception) {
                    Timber.w(e, "Failed to save WebView state on dispose for key: $finalWebViewKey")
                }
            }
        }
    }
    
    // Only render if WebView creation hasn't failed
    if (webViewCreationSucceeded.value) {
        // The factory builds the view once, and update runs after it and again on later
        // recompositions, each time with the renderedHtml captured by the newest lambda.
        AndroidView(
            factory = { context ->
                return@AndroidView try {
                    // This layout is returned on every path, so AndroidView always receives a
                    // view; on failure it stays empty and the cleared flag removes the whole node
                    // at the next composition.
                    val frameLayout = FrameLayout(context).apply {
                        id = View.generateViewId()
                    }
                    
                    Timber.d("Creating new WebView for key: $finalWebViewKey")
                    
                    val webview = try {
                        // Every link the WebView intercepts is passed to MainActivity as an intent
                        // whose data is the link URL; with no activity available the click is
                        // dropped.
                        createLaolaWebView(context, mode, fontSize, viewModel) { linkUrl ->
                            activity?.let { act ->
                                val intent = Intent(act, MainActivity::class.java).apply {
                                    data = Uri.parse(linkUrl)
                                }
                                act.startActivity(intent)
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e(e, "Error creating WebView for LaolaWebView - hiding WebView component")
                        webViewCreationSucceeded.value = false
                        // Returning the empty layout instead of throwing keeps composition alive,
                        // and because the if above reads the flag, clearing it removes this
                        // AndroidView on recomposition.
                        return@AndroidView frameLayout
                    }
                    
                    // Stored before any loading, so the dispose effect and the update block can
                    // reach this view even if a later step fails.
                    currentWebView.value = webview
                    lastRenderedHtml.value = renderedHtml
                    
                    // Try to restore height using StateManager
                    val savedHeight = WebViewStateManager.getSavedHeight(finalWebViewKey)
                    // A null or zero height means nothing usable was saved, so the view keeps its
                    // default size.
                    if (savedHeight != null && savedHeight > 0) {
                        // Existing layout params are reused when present; otherwise new ones with
                        // full width are created. Applying the height before the page loads
                        // reserves the last known size, for example 640 px, so the layout does not
                        // jump while the content measures.
                        val layoutParams = webview.layoutParams ?: ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            savedHeight
                        )
                        layoutParams.height = savedHeight
                        webview.layoutParams = layoutParams
                        Timber.d("Set saved height: $savedHeight for key: $finalWebViewKey")
                    }
                    
                    // Add WebView to layout with critical error handling
                    val addSuccess = SafeViewManager.safeAddView(frameLayout, webview, "LaolaWebView")
                    // On failure the WebView is already stored in currentWebView, so the dispose
                    // effect can still save it even though it is not shown.
                    if (!addSuccess) {
                        Timber.e("Failed to add WebView to FrameLayout in LaolaWebView - hiding WebView component")
                        webViewCreationSucceeded.value = false
                        return@AndroidView frameLayout
                    }
                    
                    // Try to restore complete WebView state using StateManager
                    val stateRestored = WebViewStateManager.restoreWebViewState(finalWebViewKey, webview)
                    if (stateRestored) {
                        Timber.d("Restored WebView state for key: $finalWebViewKey")
                    } else {
                        // Fallback to loading content
                        Timber.d("No saved state found for key: $finalWebViewKey, loading content")
                        loadWebViewContent(webview, renderedHtml)
                    }
                    
                    // Save the measured height after the first layout
                    webview.viewTreeObserver.addOnGlobalLayoutListener(object : android.view.ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // savedHeight is captured from the factory: with 640 saved and 640
                            // measured nothing is written, and a measured 0 is ignored.
                            val currentHeight = webview.measuredHeight
                            if (currentHeight > 0 && currentHeight != savedHeight) {
                                WebViewStateManager.saveWebViewHeight(finalWebViewKey, currentHeight)
                                Timber.d("Updated WebView height: $currentHeight for key: $finalWebViewKey")
                            }
                            // The listener removes itself after the first layout pass, so each
                            // creation records at most one height.
                            webview.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })
                    
                    frameLayout
                } catch (e: Exception) {
                    Timber.e(e, "Critical error in LaolaWebView factory - hiding WebView component")
                    webViewCreationSucceeded.value = false
                    // Return a minimal, empty FrameLayout as fallback
                    FrameLayout(context)
                }
            },
            modifier = modifier.fillMaxWidth(),
            update = { frameLayout ->
                // Only update if WebView creation hasn't failed
                if (webViewCreationSucceeded.value) {
                    // Only update if content has actually changed
                    try {
                        // Equal strings mean the page is current; update can run many times
                        // without a change in content.
                        if (lastRenderedHtml.value != renderedHtml) {
                            val existingWebView = currentWebView.value
                            if (existingWebView != null) {
                                // Update content with fallback to recreation
                                try {
                                    // After the reload, the new HTML and the view state are saved
                                    // under the current key, so a later restore for this key shows
                                    // the new content rather than the old.
                                    loadWebViewContent(existingWebView, renderedHtml)
                                    lastRenderedHtml.value = renderedHtml
                                    // Save updated state using StateManager
                                    WebViewStateManager.saveWebViewState(finalWebViewKey, existingWebView)
                                    WebViewStateManager.saveRenderedContent(finalWebViewKey, renderedHtml)
                                    Timber.d("Updated WebView content without recreation")
                                } catch (e: Exception) {
                                    // Only an exception thrown from within this try block reaches
                                    // this point; recreateWebView then replaces the view inside
                                    // the same frameLayout.
                                    Timber.w(e, "Failed to update WebView content, will recreate")
                                    // Fallback: recreate only if update fails
                                    recreateWebView(frameLayout, renderedHtml, mode, fontSize, viewModel, activity, 
                                        currentWebView, lastRenderedHtml, finalWebViewKey, webViewCreationSucceeded)
                                }
                            } else {
                                // This shouldn't happen normally, but just in case
                                Timber.w("No existing WebView found during update - this shouldn't happen")
                            }
                        }
                        // If content hasn't changed, don't do anything - let WebView handle its own state
                    } catch (e: Exception) {
                        // Any failure in the update path clears the flag, which drops the
                        // AndroidView at the next composition.
                        Timber.e(e, "Error updating LaolaWebView - hiding WebView component")
                        webViewCreationSucceeded.value = false
                    }
                }
            }
        )
    }
}

/**
 * Loads the HTML with a fixed https base URL, so relative links and resources in the content
 * resolve against it and the page gets an https origin, which the mixed-content setting then
 * applies to. Exceptions are logged here and not rethrown, so a failing loadDataWithBaseURL does
 * not reach the update block's recreation branch.
 */
private fun loadWebViewContent(webview: WebView, renderedHtml: String) {
    try {
        // The last argument is the history URL; passing null leaves no explicit history entry.
        webview.loadDataWithBaseURL(
            "https://survey.app.example/",
            renderedHtml,
            "text/html",
            "UTF-8",
            null
        )
    } catch (e: Exception) {
        Timber.e(e, "Error loading content into WebView")
    }
}

/**
 * Replaces the WebView inside frameLayout in a fixed order: save and detach the old view, then
 * destroy it, then build, attach and fill a new one. The old view's state is saved under the same
 * key the new one restores from.
 */
private fun recreateWebView(
    frameLayout: FrameLayout,
    renderedHtml: String,
    displayMode: WebDisplayMode,
    fontSize: Int,
    viewModel: LaolaWebViewModel,
    activity: Activity?,
    currentWebView: MutableState<WebView?>,
    lastRenderedHtml: MutableState<String?>,
    webViewKey: String,
    webViewCreationSucceeded: MutableState<Boolean>
) {
    // Save state of the old WebView and destroy it
    currentWebView.value?.let { oldWebView ->
        try {
            // State is taken before destroy because the view is destroyed right after and cannot
            // be read afterwards.
            WebViewStateManager.saveWebViewState(webViewKey, oldWebView)
            // Remove from layout before destroying
            if (oldWebView.parent != null) {
                frameLayout.removeView(oldWebView)
            }
            // Destroy runs after removal from the layout, so the layout never holds a destroyed
            // view.
            oldWebView.destroy()
        } catch (e: Exception) {
            Timber.w(e, "Error saving state and destroying old WebView in LaolaWebView update")
        }
    }
    
    // Create new WebView using the same creation logic
    val context = frameLayout.context
    // Uses the same link handling as the factory, so links behave the same in a recreated view.
    val newWebView = createLaolaWebView(context, displayMode, fontSize, viewModel) { linkUrl ->
        activity?.let { act ->
            val intent = Intent(act, MainActivity::class.java).apply {
                data = Uri.parse(linkUrl)
            }
            act.startActivity(intent)
        }
    }
    
    // Update references
    currentWebView.value = newWebView
    // Both references are updated before attaching, so even if addView fails the update block sees
    // this HTML as current and does not retry.
    lastRenderedHtml.value = renderedHtml
    
    // Safely add new WebView to FrameLayout - check if it already has a parent
    try {
        // A freshly created WebView has no parent, so this branch normally adds it; the check
        // avoids addView throwing for a view that is already attached elsewhere.
        if (newWebView.parent == null) {
            frameLayout.addView(newWebView)
        } else {
            Timber.w("New WebView already has a parent, skipping addView")
        }
    } catch (e: Exception) {
        Timber.e(e, "Error adding new WebView to FrameLayout")
        // A failed attach hides the component and skips the restore and save steps below.
        webViewCreationSucceeded.value = false
        return
    }
    
    // Try to restore state or load content using StateManager
    val stateRestored = WebViewStateManager.restoreWebViewState(webViewKey, newWebView)
    // When state exists for the key, which the save above usually provides, it is shown instead of
    // renderedHtml.
    if (!stateRestored) {
        loadWebViewContent(newWebView, renderedHtml)
    }
    
    // Save initial state using StateManager
    WebViewStateManager.saveWebViewState(webViewKey, newWebView)
    // Both the view state and the HTML are saved, so the next factory call for this key can
    // restore without reloading.
    WebViewStateManager.saveRenderedContent(webViewKey, renderedHtml)
}

/**
 * Builds a configured WebView: page settings, transparent background, no visible scrolling chrome,
 * the "Android" JavaScript bridge, a client that routes every navigation to onLinkClicked and
 * cleans up images, and a touch listener chosen by displayMode. The settings block runs twice; the
 * second one adds storage, access, network, mixed-content and font settings.
 */
private fun createLaolaWebView(
    context: Context,
    displayMode: WebDisplayMode,
    fontSize: Int,
    viewModel: LaolaWebViewModel,
    onLinkClicked: (String) -> Unit
): WebView {
    return WebView(context).apply {
        settings.apply {
            loadWithOverviewMode = true
            // JavaScript is needed both for the image cleanup script in onPageFinished and for
            // page scripts that call the bridge.
            javaScriptEnabled = true
            // defaultFontSize, in CSS pixels, applies only where the page CSS sets no size of its
            // own.
            defaultFontSize = fontSize
        }
        
        // Transparent background so the Compose background shows through
        setBackgroundColor(android.graphics.Color.TRANSPARENT)

        // Hide scrollbars and overscroll effects
        setVerticalScrollBarEnabled(false)
        setHorizontalScrollBarEnabled(false)
        // Together with the disabled scrollbars, these keep the view from showing scroll edges
        // inside the surrounding Compose layout.
        overScrollMode = View.OVER_SCROLL_NEVER
        isScrollContainer = false
        
        settings.apply {
            // Enable DOM storage to support localStorage
            domStorageEnabled = true
            
            // Allow file and content access
            allowFileAccess = true
            allowContentAccess = true
            
            // Allow network images and network loads
            blockNetworkImage = false
            // Both network flags are set explicitly, so images and other resources referenced by
            // the HTML are fetched from the network.
            blockNetworkLoads = false
            
            // Allow HTTP images and media to load within HTTPS pages
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            
            // Set font preferences to help with Mont font loading
            standardFontFamily = "Mont"
            // Every generic family maps to Mont, so any CSS font-family fallback in the content
            // ends in the same face.
            fixedFontFamily = "Mont"
            sansSerifFontFamily = "Mont"
            serifFontFamily = "Mont"
            cursiveFontFamily = "Mont"
            fantasyFontFamily = "Mont"
        }
        
        // Expose the view model's bridge to JavaScript as "Android"
        addJavascriptInterface(viewModel.webViewBridge, "Android")
        
        // Set WebViewClient to handle link clicks and load errors
        webViewClient = object : WebViewClient() {
            
            // Returning true for every request with a URL means the WebView never navigates away
            // from the loaded page, and the URL goes to onLinkClicked instead; a null URL returns
            // false and leaves loading to the WebView.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return request.url?.let { url ->
                    val linkUrl = url.toString()
                    onLinkClicked(linkUrl)
                    true
                } ?: false
            }
            
            override fun onPageFinished(view: WebView, url: String) {
                // The injected script sets an onerror handler on every img that removes it from
                // the page, and at once removes images that are incomplete or have zero natural
                // width, including images still loading at this moment.
                super.onPageFinished(view, url)
                
                // Inject JavaScript to handle image load errors gracefully
                // This removes broken image elements instead of showing placeholders
                this@apply.evaluateJavascript(
                    """
                    (function() {
                        const images = document.querySelectorAll('img');
                        for (let i = 0; i < images.length; i++) {
                            images[i].onerror = function() {
                                if (this.parentNode) {
                                    this.parentNode.removeChild(this);
                                }
                            };
                            // Also handle already broken images
                            if (!images[i].complete || images[i].naturalWidth === 0) {
                                if (images[i].parentNode) {
                                    images[i].parentNode.removeChild(images[i]);
                                }
                            }
                        }
                    })();
                    """.trimIndent(),
                    null
                )
            }
        }
        
        // Outside TABLE mode every move event is consumed and returns true, so the WebView never
        // scrolls itself while taps still reach links; TABLE mode lets the page scroll sideways.
        if (displayMode == WebDisplayMode.TABLE) {
            // Table mode: decide the scroll direction once per gesture
            setOnTouchListener(object : View.OnTouchListener {
                // These fields live as long as the listener, which is attached to this WebView,
                // and track one gesture at a time.
                private var initialX = 0f
                private var initialY = 0f
                private var isHorizontalScroll = false
                private var scrollDirectionDecided = false

                // The listener always returns false, so the WebView still receives every event and
                // performs the scroll itself.
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            initialX = event.x
                            initialY = event.y
                            scrollDirectionDecided = false
                        }

                        MotionEvent.ACTION_MOVE -> {
                            if (!scrollDirectionDecided) {
                                val dx = abs(event.x - initialX)
                                val dy = abs(event.y - initialY)

                                // Movement of more than 10 px on either axis decides the gesture:
                                // dx 15 and dy 4 marks it horizontal, and dx 6 and dy 12 marks it
                                // vertical.
                                if (dx > 10 || dy > 10) {
                                    // On every move, including the ones before the decision, the
                                    // parent is told whether to keep off the gesture; while
                                    // horizontal, an enclosing vertical scroller cannot take the
                                    // swipe away.
                                    isHorizontalScroll = dx > dy
                                    scrollDirectionDecided = true
                                }
                            }

                            // Keep parents from intercepting horizontal gestures
                            v.parent.requestDisallowInterceptTouchEvent(isHorizontalScroll)
                        }

                        MotionEvent.ACTION_UP,
                        MotionEvent.ACTION_CANCEL -> {
                            // Clearing the flag lets the next gesture decide its direction again.
                            scrollDirectionDecided = false
                        }
                    }
                    // Return false so the view actually scrolls
                    return false
                }
            })
        } else {
            // Swallow move events in other modes so the WebView itself doesn't scroll
            setOnTouchListener { _, event ->
                event.action == MotionEvent.ACTION_MOVE
            }
        }
    }
}

/**
 * Wraps the content in a full HTML page with the page CSS, a fixed, non-zoomable viewport and a
 * dark-mode body class when the system is dark. The content is inserted into the template without
 * escaping, and the raw strings keep their indentation and leading newline.
 */
private fun renderHTML(
    html: String,
    displayMode: WebDisplayMode,
    cssStyle: String,
    isDarkTheme: Boolean
): String {
    // Get the appropriate text color for the current theme
    val textColor = if (isDarkTheme) "#FFFFFF" else "#161616"
    
    // Add dark-mode class to body if we're in dark theme
    val bodyClass = if (isDarkTheme) "<body class=\"dark-mode\">" else "<body>"
    
    // Both modes share the head, with cssStyle inside the style tag; only TEXT adds a body rule,
    // and because it comes after cssStyle its color and zero margins win over body rules of equal
    // specificity there.
    return when (displayMode) {
        // In TEXT mode the text color follows the theme, white when dark, so the content stays
        // readable on the transparent WebView background.
        WebDisplayMode.TEXT -> {
            """
            <!DOCTYPE html>
            <html>
                <head>
                    <meta charset='UTF-8'>
                    <meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no'>
                    <style>
                        $cssStyle
                        
                        body {
                            color: $textColor;
                            margin: 0;
                            padding: 0;
                        }
                    </style>
                </head>
                $bodyClass
                    $html
                </body>
            </html>
            """
        }
        
        // In TABLE mode the content sits inside a div with the table-wrapper class and no color
        // rule is added, so text color comes entirely from cssStyle and the dark-mode class.
        WebDisplayMode.TABLE -> {
            """
            <!DOCTYPE html>
            <html>
                <head>
                    <meta charset='UTF-8'>
                    <meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no'>
                    <style>
                        $cssStyle
                    </style>
                </head>
                $bodyClass
                    <div class="table-wrapper"> 
                        $html
                    </div>
                </body>
            </html>
            """
        }
    }
}
