/*
 * Covers the web view operations the MRAID service needs: bridging, page-event hookup, HTML
 * loading and awaited script commands.
 */
package com.velrolia.sdk_core.internal.services.mraid.helpers

import com.velrolia.sdk_core.JsCommand
import com.velrolia.sdk_core.PageEventListener

internal interface MRAIDWebView {
    fun addJavascriptInterface(bridge: Any)
    fun setMRAIDWebViewClient(webViewClient: PageEventListener)
    fun loadHTML(html: String)
    suspend fun evaluateCommand(command: JsCommand)
}
