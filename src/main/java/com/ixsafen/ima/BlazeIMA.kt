package com.ixsafen.ima

import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * Main entry point for enabling or disabling IMA ads within the Blaze SDK.
 */
object BlazeIMA {

    /**
     * Disables IMA ads and clears the associated handler.
     */
    fun disableAds() {
        // Setting the handler to null is the only off switch; a later enableAds call installs a
        // fresh handler.
        BlazeSDK.imaHandler = null
    }

    /**
     * Enables IMA ads and assigns a handler with optional delegate configuration.
     *
     * @param delegate An optional delegate for customizing ad behavior or responding to ad events.
     */
    @JvmOverloads
    fun enableAds(delegate: BlazeIMADelegate? = null) {
        // Each call builds a new handler and replaces any previous one, so only the latest
        // delegate receives events.
        val imaHandler = ImaHandler(delegate)
        BlazeSDK.imaHandler = imaHandler
    }
}
