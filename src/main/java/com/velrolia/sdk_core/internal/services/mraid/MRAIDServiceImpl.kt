/*
 * Wraps ad HTML in a bundled MRAID page template, loads it into the web view, and passes page and
 * script events on to a listener. configure must run first, because it stores the web view and
 * listener and registers this object as both the JavaScript bridge and the page-event client. When
 * the page finishes loading, the display state is set to default, and the supported features and a
 * ready command are sent to the script. Only then is the listener told the view is ready.
 */
package com.velrolia.sdk_core.internal.services.mraid

import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface
import com.velrolia.sdk_core.AdListener
import com.velrolia.sdk_core.AdMarker
import com.velrolia.sdk_core.AssetReader
import com.velrolia.sdk_core.DisplayState
import com.velrolia.sdk_core.FeatureStateStore
import com.velrolia.sdk_core.OpenEventCommand
import com.velrolia.sdk_core.PageEventListener
import com.velrolia.sdk_core.SupportedFeatures
import com.velrolia.sdk_core.WebViewReadyCommand
import com.velrolia.sdk_core.internal.services.mraid.helpers.MRAIDWebView
import java.io.IOException
import kotlin.Throws
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * [assetReader] must be an AssetReader and [stateContainer] a FeatureStateStore; loadHTML and
 * onPageFinished cast them and throw otherwise.
 */
internal class MRAIDServiceImpl constructor(private val assetReader: AdListener, private val stateContainer: AdMarker, mainDispatcher: CoroutineDispatcher = Dispatchers.Main, private val mainScope: CoroutineScope = CoroutineScope(mainDispatcher)): MRAIDService, PageEventListener {
    /**
     * Builds the reader and state store from a context, so the casts in loadHTML and
     * onPageFinished succeed.
     */
    constructor(context: Context): this(AssetReader(context), FeatureStateStore(context))

    /**
     * Set only by configure; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var webView: MRAIDWebView
    private lateinit var listener: MRAIDServiceEventListener

    override fun configure(webView: MRAIDWebView, listener: MRAIDServiceEventListener) {
        this.webView = webView
        this.webView.addJavascriptInterface(this)
        this.webView.setMRAIDWebViewClient(this)
        this.listener = listener
    }

    /**
     * Called by page script through the bridge. Unlike open, it notifies the listener on the
     * calling thread, without moving to mainScope.
     */
    @JavascriptInterface
    fun fireEvent(name: String, info: String){
        Log.d("MRAID", "AdSDK.FireEvent command received with name: $name, info: $info")
        listener.customEvent(name, info)
    }

    @Throws(IOException::class)
    override fun loadHTML(body: String) {
        // The cast throws ClassCastException if the injected reader is not an AssetReader.
        val assetReader = assetReader as AssetReader
        val generic = assetReader.readAsset("generic.html")
        // The script's version placeholder gets a fixed version string before the script is placed
        // inline in the template.
        val js = assetReader.readAsset("mraid_env.js").replace("<!--[!SDK-VERSION!]-->", "5.0.1")
        // Fill the template, then strip any placeholders left over
        val filled = generic.replace("<!--[!MRAID-ENV!]-->", """<script type="text/javascript">$js</script>""")
            .replace("<!--|File[!Body-HTML!]|-->", body)
            .replace(Regex("""\{#\|.*\|#\}"""), "")
            .replace(Regex("""<!--\|.*\|-->"""), "")

        // The body is inserted before placeholders are stripped; its placeholder matches the
        // second strip pattern, so the reverse order would erase the body.
        webView.loadHTML(filled)
    }

    override fun onPageFinished(url: String?) {
        // evaluateCommand is a suspending call, so the work is launched in mainScope, which uses
        // the main dispatcher by default.
        mainScope.launch { onPageFinished() }
    }

    internal suspend fun onPageFinished() {
        (stateContainer as FeatureStateStore).updateDisplayState(DisplayState.DEFAULT)
        // Each command is awaited before the next starts, so the features reach the script before
        // the ready command and the listener call.
        webView.evaluateCommand(SupportedFeatures(stateContainer.getSupportedFeatures()))
        webView.evaluateCommand(WebViewReadyCommand)
        listener.webViewReady()
    }

    override fun onTap(url: String) {
        listener.open(url)
    }

    @JavascriptInterface
    fun open(url: String) {
        mainScope.launch { openCommand(url) }
    }

    internal suspend fun openCommand(url: String) {
        Log.d("MRAID", "Open command received with URL: $url")
        listener.open(url)
        webView.evaluateCommand(OpenEventCommand)
    }
}
