package com.ixsafen.ima

import android.net.Uri

/**
 * AdTagUrlBuilder
 *
 * Utility for constructing ad-tag URLs, preserving any existing custom parameters
 * ("cust_params").
 */
internal object AdTagUrlBuilder {

    /**
     * Builds a modified ad tag URL by adding or updating query parameters, including merging "cust_params".
     * @param adTag The original ad-tag URL.
     * @param newQueryItems Parameters to add or override in the tag URL.
     * @param override If true, existing parameters with the same key will be replaced.
     * @return A fully encoded ad-tag URL
     */
    @JvmStatic
    fun buildAdTagUrl(
        adTag: String,
        newQueryItems: Map<String, String>,
        override: Boolean
    ): String {
        // Start from the original ad tag URI
        val originalUri = Uri.parse(adTag)
        // Edits go to a builder copy, so originalUri keeps the tag's starting query for reading
        // existing cust_params.
        val uriBuilder = originalUri.buildUpon()

        // Handle each new parameter
        newQueryItems.forEach { (key, newValue) ->
            var valueToAppend = newValue

            // cust_params is merged rather than replaced: existing "a=1" plus new "b=2" becomes
            // "a=1&b=2", then written with override forced on.
            if (key == "cust_params") {
                // Preserve existing custom params by concatenating with '&'
                originalUri.getQueryParameter(key)?.let { existingCustParams ->
                    // Prepend existing cust_params
                    valueToAppend = "$existingCustParams&$valueToAppend"
                }
                // Always override or append the full cust_params string
                UriQueryUtils.appendOrReplaceQueryParam(
                    uriBuilder, key, valueToAppend, override = true
                )
            } else {
                // Other keys follow the caller's override flag; when false, a key already in the
                // tag keeps its original value.
                UriQueryUtils.appendOrReplaceQueryParam(
                    uriBuilder, key, valueToAppend, override
                )
            }
        }
        // Uri.Builder encodes values here, so the nested '&' and '=' inside cust_params travel as
        // one encoded value.
        return uriBuilder.build().toString()
    }

    /**
     * Constructs the full custom parameters map for the ad server request.
     * @param additionalParams Extra parameters to join into "cust_params".
     * @param isMuted Flag indicating whether playback is muted, mapped to the vpMuteParam.
     * @return A mutable map of key/value pairs for the ad server request
     */
    fun buildCustomParams(
        additionalParams: Map<String, String>,
        isMuted: Boolean
    ): MutableMap<String, String> {
        // The mute flag is "1" when muted and "0" otherwise; the three static pairs are always
        // sent.
        val baseParams: MutableMap<String, String> = mutableMapOf(
            // Mute flag always included
            AdDefaults.vpMuteParam.key to if (isMuted) "1" else "0",
            // First static key-value pair
            AdDefaults.firstParam.key to AdDefaults.firstParam.value,
            // Second static key-value pair
            AdDefaults.secondParam.key to AdDefaults.secondParam.value,
            // Third static key-value pair
            AdDefaults.thirdParam.key to AdDefaults.thirdParam.value
        )

        // Only add "cust_params" string if custom parameters exist
        if (additionalParams.isNotEmpty()) {
            // Build "cust_params" by joining all entries in the additionalParams map
            val custParamsEncoded = additionalParams.entries.joinToString(separator = "&") { (k, v) ->
                "${k}=${Uri.encode(v)}"
            }
            // Add the single "cust_params" key to the final map
            baseParams["cust_params"] = custParamsEncoded
        }
        // With an empty additionalParams map, no cust_params key is produced, so the tag's own
        // cust_params stays untouched.
        return baseParams
    }
}
