/*
 * Adapts an Android WebView to MRAIDWebView. It configures settings when built, exposes a bridge
 * object to script, loads HTML against the asset base URL, and runs commands as suspending script
 * evaluations.
 */
package com.velrolia.sdk_core.internal.services.mraid.helpers

import android.util.Log
import android.webkit.WebView
import com.velrolia.sdk_core.EvaluateJavascriptCallback
import com.velrolia.sdk_core.JsCommand
import com.velrolia.sdk_core.MRAIDWebViewClientAdapter
import com.velrolia.sdk_core.PageEventListener
import kotlinx.coroutines.suspendCancellableCoroutine

internal class MRAIDWebViewImpl(private val webView: WebView) : MRAIDWebView {
    companion object {
        @Deprecated("Remove once backed by MRAIDAssetReader")
        const val LOCAL_ASSET_URL = "file:///android_asset/"
        @Deprecated("Remove once backed by MRAIDAssetReader")
        const val MIME_TYPE = "text/html"
        @Deprecated("Remove once backed by MRAIDAssetReader")
        const val UTF_8 = "UTF-8"
    }

    /**
     * JavaScript must be on for the injected MRAID script; file and content access stay off.
     */
    init {
        webView.settings.javaScriptEnabled = true
        webView.settings.allowFileAccess = false
        webView.settings.allowContentAccess = false
    }

    override fun addJavascriptInterface(bridge: Any) {
        // Page script reaches the bridge's annotated methods through the global name
        // androidBridge.
        webView.addJavascriptInterface(bridge, "androidBridge")
    }
    override suspend fun evaluateCommand(command: JsCommand) {
        return suspendCancellableCoroutine {  continuation ->
            Log.d("MRAID", "Host will send command to the JS: ${command.toScript()}")
            // The coroutine stays suspended until something resumes the continuation that is
            // handed to this callback.
            webView.evaluateJavascript(command.toScript(), EvaluateJavascriptCallback(continuation))
        }
    }
    override fun loadHTML(html: String) {
        // Relative URLs in the loaded HTML resolve against the app's asset folder; no history URL
        // is set.
        webView.loadDataWithBaseURL(LOCAL_ASSET_URL, html, MIME_TYPE, UTF_8, null)
    }
    override fun setMRAIDWebViewClient(webViewClient: PageEventListener) {
        webView.webViewClient = MRAIDWebViewClientAdapter(webViewClient)
    }
}
