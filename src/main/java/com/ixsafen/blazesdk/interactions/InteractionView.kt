/*
 * Shows an interaction's web page in a transparent WebView with JavaScript and DOM storage on, and
 * registers the view itself as the page's JavaScript bridge. load keeps the two callbacks and
 * packs the id, init data, design overrides and any earlier answer into one JSON object. It passes
 * that object to window.initInteraction once the page has finished loading. The page calls the
 * bridge methods on a WebView thread, not the main thread, so each method posts its work to the
 * main looper first. A report that arrives before load has set the callbacks finds them null and
 * is dropped.
 */
package com.ixsafen.blazesdk.interactions

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ixsafen.blazesdk.extentions.triggerHapticFeedback
import com.ixsafen.blazesdk.shared.BlazeSDK
import org.json.JSONObject

/**
 * An interaction (poll, quiz) laid over a player page: its web page is loaded, handed its data
 * once loaded, and talks back through [WebViewBridge2] (ready to show, the user's answer).
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
internal class InteractionView(context: Context) : WebView(context), WebViewBridge2 {

    /**
     * Bridge methods are not called on the main thread; this handler moves their work onto it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var onResponse: ((String) -> Unit)? = null
    private var onInteractionViewed: (() -> Unit)? = null

    init {
        setBackgroundColor(Color.TRANSPARENT)
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Registering under BRIDGE_NAME makes every @JavascriptInterface method below callable
        // from the page as BlazeInteractionBridge.<method>().
        addJavascriptInterface(this, BRIDGE_NAME)
    }

    fun load(
        id: String,
        htmlUrl: String,
        initData: String,
        designOverrides: String,
        userAnswer: String?,
        onResponse: (String) -> Unit,
        onInteractionViewed: () -> Unit,
    ) {
        this.onResponse = onResponse
        this.onInteractionViewed = onInteractionViewed
        // JSONObject.put with a plain null would remove the key, so a missing answer is stored as
        // JSONObject.NULL and the page gets userAnswer: null.
        val data = JSONObject()
            .put("id", id)
            .put("initData", initData)
            .put("designOverrides", designOverrides)
            .put("userAnswer", userAnswer ?: JSONObject.NULL)
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                // The && guard skips the call when the page defines no initInteraction. $data
                // inserts the object's JSON text, so the page receives an object literal, not a
                // string.
                view.evaluateJavascript("window.initInteraction && window.initInteraction($data);", null)
            }
        }
        loadUrl(htmlUrl)
    }

    @JavascriptInterface
    override fun hapticFeedback(hapticFeedbackType: String) {
        mainHandler.post { context.triggerHapticFeedback() }
    }

    @JavascriptInterface
    override fun postResponse(blazeInteractionJsonObject: String) {
        mainHandler.post { BlazeSDK.safeClbk { onResponse?.invoke(blazeInteractionJsonObject) } }
    }

    @JavascriptInterface
    override fun postMessage(message: String) {
    }

    @JavascriptInterface
    override fun readyToDisplay() {
        mainHandler.post { BlazeSDK.safeClbk { onInteractionViewed?.invoke() } }
    }

    private companion object {
        const val BRIDGE_NAME = "BlazeInteractionBridge"
    }
}
