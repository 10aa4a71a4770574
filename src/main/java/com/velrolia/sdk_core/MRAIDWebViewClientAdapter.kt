/*
 * Forwards the ad web view's finished page loads and link taps to a listener.
 */
package com.velrolia.sdk_core

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Passes page loads and link taps of the ad's web view to the MRAID service.
 */
internal class MRAIDWebViewClientAdapter(private val listener: PageEventListener) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        listener.onPageFinished(url)
    }

    /**
     * A tap with a URL goes to the listener, and returning true stops the web view from loading it
     * itself. A request without a URL returns false and loads as usual.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        listener.onTap(request?.url?.toString() ?: return false)
        return true
    }
}
