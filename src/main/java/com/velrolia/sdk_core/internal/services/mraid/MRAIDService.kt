/*
 * Defines how an MRAID web view is bound to an event listener, and how ad HTML is loaded into it.
 */
package com.velrolia.sdk_core.internal.services.mraid

import com.velrolia.sdk_core.internal.services.mraid.helpers.MRAIDWebView
import java.io.IOException
import kotlin.Throws

internal interface MRAIDService {
    fun configure(webView: MRAIDWebView, listener: MRAIDServiceEventListener)
    @Throws(IOException::class)
    fun loadHTML(body: String)
}
