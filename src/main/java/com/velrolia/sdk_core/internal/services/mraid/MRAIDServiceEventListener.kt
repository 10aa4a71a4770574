/*
 * Callbacks from the ad page: opening links, custom named events, and the view becoming ready.
 */
package com.velrolia.sdk_core.internal.services.mraid

internal interface MRAIDServiceEventListener {
    fun open(url: String)
    fun customEvent(name: String, info: String)
    fun webViewReady()
}
