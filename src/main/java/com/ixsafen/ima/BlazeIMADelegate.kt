package com.ixsafen.ima

import com.ixsafen.blazesdk.ads.ima.BlazeIMAHandlerEventType
import com.ixsafen.blazesdk.ads.ima.models.BlazeImaAdInfo
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings

/**
 * Delegate for customizing and handling IMA ad behavior in the Blaze SDK.
 *
 * Implement this interface to override default ad URLs, append additional query parameters,
 * provide custom ad settings, or respond to ad lifecycle events.
 */
interface BlazeIMADelegate {

    /**
     * Intercepts and overrides the default IMA ad tag URL.
     *
     * @return A custom ad tag URL string, or `null` to use the default.
     */
    fun overrideAdTagUrl(): String? = null

    /**
     * Appends additional query parameters to the IMA ad tag URL.
     *
     * @return A map of query parameter key-value pairs.
     */
    fun additionalIMATagQueryParams(): Map<String, String> = emptyMap()

    /**
     * Provides custom IMA SDK settings.
     *
     * @return A configured [ImaSdkSettings] instance, or `null` to use default settings.
     */
    fun customIMASettings(): ImaSdkSettings? = null

    /**
     * Called whenever an IMA ad event occurs.
     *
     * To track or respond to these events, register a [BlazeIMADelegate] using
     * `BlazeIMA.enableAds(delegate)`.
     *
     * @param eventType The type of ad event.
     * @param adInfo The ad media object with metadata, if available.
     */
    fun onIMAAdEvent(eventType: BlazeIMAHandlerEventType, adInfo: BlazeImaAdInfo?) = Unit

    /**
     * Called when an error occurs during ad retrieval or playback.
     *
     * @param errMsg Description of the error encountered.
     */
    fun onIMAAdError(errMsg: String) = Unit
}
