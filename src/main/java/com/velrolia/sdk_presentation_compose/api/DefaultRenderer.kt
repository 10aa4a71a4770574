/*
 * Maps a fixed set of renderer name strings to factories that build the matching AdRenderer, with
 * one enum constant per name.
 */
package com.velrolia.sdk_presentation_compose.api

import com.velrolia.sdk_core.api.core.AdRenderer
import com.velrolia.sdk_presentation_compose.CountdownRenderer
import com.velrolia.sdk_presentation_compose.ImageAdRenderer
import com.velrolia.sdk_presentation_compose.InterstitialAdRenderer
import com.velrolia.sdk_presentation_compose.WebViewAdRenderer

internal enum class DefaultRenderer(
    private val rendererName: String,
    val rendererFactory: () -> AdRenderer
) {
    IMAGE("nativeimg",{
        ImageAdRenderer()
    }),
    GENERIC("generic",{
        WebViewAdRenderer()
    }),
    INTERSTITIAL("interstitial",{
        InterstitialAdRenderer()
    }),
    INTERSTITIAL_CLOSE("interstitial_close",{
        CountdownRenderer()
    });

    fun getRendererName(): String = rendererName
}
