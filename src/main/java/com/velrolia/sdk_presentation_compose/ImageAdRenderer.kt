/*
 * Shows a single image ad in Compose. configure must run first: it stores the event handler, takes
 * the URL from the first asset of the bundle's response, loads it through BitmapLoader and puts
 * the bitmap into imageState. RenderAd reads that state, so it draws nothing until a load
 * succeeds, and each tap on the image sends a Tap event to the stored handler.
 */
package com.velrolia.sdk_presentation_compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap

import com.velrolia.sdk_core.api.core.AdRendererEventHandler
import com.velrolia.sdk_core.api.entities.exception.AdResult
import com.velrolia.sdk_core.api.entities.response.AdMetadata
import com.velrolia.sdk_core.api.entities.response.AdResponse
import com.velrolia.sdk_core.api.entities.response.AdResponseBundle
import com.velrolia.sdk_core.api.services.event_listener.AdTapEvent
import com.velrolia.sdk_presentation_compose.api.AdComposeRenderer

class ImageAdRenderer: AdComposeRenderer {
    /**
     * Compose state, so setting a bitmap in configure makes RenderAd recompose and draw it.
     */
    private val imageState: MutableState<ImageBitmap?> = mutableStateOf(null)
    private var imageUrl: String? = null

    @Composable
    override fun RenderAd(modifier: Modifier) {
        val image = rememberUpdatedState(imageState.value)
        // Null until a load succeeds, so nothing is drawn and no tap target exists before then.
        image.value?.let {
            Image(
                bitmap = it,
                contentDescription = null,
                modifier = modifier.clickable(
                    onClick = { advertisement.performTapEvent(AdTapEvent.Tap) }
                )
            )
        }
    }

    /**
     * Assigned in configure; reading a lateinit property before that throws, so configure must
     * come first.
     */
    private lateinit var advertisement: AdRendererEventHandler

    override suspend fun configure(
        eventHandler: AdRendererEventHandler,
        adMetadata: AdMetadata,
        adBundle: AdResponseBundle
    ): AdResult<Unit> {
        // Stays null when the bundle carries no response
        var adResponse: AdResponse? = null
        // With no response, no asset is read below and the loader receives the current imageUrl.
        adBundle.adResponse?.let { adResponse = it }
        this.advertisement = eventHandler
        // Only the first asset is used; an empty asset list yields no asset.
        val asset = adResponse?.body?.assets?.firstOrNull()
        // Without an asset the previous imageUrl is kept, so a later configure reuses the last
        // URL.
        asset?.let { imageUrl = it.img.url }

        // On failure imageState is left unchanged and the loader's error is returned as is.
        return when (val result = BitmapLoader.loadBitmap(advertisement, imageUrl)) {
            is AdResult.Success -> {
                imageState.value = result.result
                AdResult.Success(Unit)
            }
            is AdResult.Error -> AdResult.Error(result.error)
        }
    }
}
