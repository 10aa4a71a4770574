/*
 * Shows a full-screen interstitial ad in Compose. configure must run first: it stores the handler,
 * takes the URLs from the response's banner file, reads an optional close delay and loads the
 * bitmap into imageState. RenderAd draws once that state holds a bitmap and starts a
 * delayed-unload effect, and a tap anywhere sends the click URL to the handler.
 */
package com.velrolia.sdk_presentation_compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap

import com.velrolia.sdk_core.api.core.AdRendererEventHandler
import com.velrolia.sdk_core.api.entities.exception.AdResult
import com.velrolia.sdk_core.api.entities.response.AdMetadata
import com.velrolia.sdk_core.api.entities.response.AdResponse
import com.velrolia.sdk_core.api.entities.response.AdResponseBundle
import com.velrolia.sdk_core.api.services.event_listener.AdTapEvent
import com.velrolia.sdk_presentation_compose.api.AdComposeRenderer

class InterstitialAdRenderer: AdComposeRenderer {

    /**
     * Set by configure; reading it before configure throws UninitializedPropertyAccessException.
     */
    internal lateinit var advertisement: AdRendererEventHandler
    private lateinit var adResponse: AdResponse
    internal var clickUrl: String? = null
    private var imageUrl: String? = null
    /**
     * Stays at 10 seconds unless the response options supply closeAfter.
     */
    internal var closeAfterSeconds: UInt = 10u

    private val imageState: MutableState<ImageBitmap?> = mutableStateOf(null)

    @Composable
    override fun RenderAd(modifier: Modifier) {
        // Reading the field's value during composition subscribes to it, so setting the bitmap in
        // configure triggers recomposition.
        val imageState = rememberUpdatedState(imageState.value)
        // Keyed on closeAfterSeconds, so a changed value cancels the running effect and starts a
        // new one.
        LaunchedEffect(closeAfterSeconds) {
            DelayedUnloadCoroutine(this@InterstitialAdRenderer).unloadAfterDelay()
        }
        // Nothing is drawn until both a bitmap and a click URL exist, so a banner without clickUrl
        // stays blank.
        imageState.value?.let { imageBitmap ->
            clickUrl?.let {
                Interstitial(
                    imageBitmap = imageBitmap,
                    modifier = modifier,
                    advertisement = advertisement,
                )
            }
        }
    }

    @Composable
    fun Interstitial(
        imageBitmap: ImageBitmap,
        modifier: Modifier,
        advertisement: AdRendererEventHandler
    ) {
        Box (
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.Black)
                .clickable(onClick = {
                    clickUrl?.let { url -> advertisement.performTapEvent(AdTapEvent.TapURL(url)) }
                })
        ) {
            CustomImage(imageBitmap, modifier)
        }
    }

    override suspend fun configure(
        handler: AdRendererEventHandler,
        metadata: AdMetadata,
        bundle: AdResponseBundle,
    ): AdResult<Unit> {
        adResponse = bundle.adResponse
        advertisement = handler
        // Only the first file named banner counts; with none, both URLs keep their earlier values,
        // which are null on the first configure.
        adResponse.files.firstOrNull { it.name == "banner" }?.let {
            clickUrl = it.options?.clickUrl
            imageUrl = it.url
        }
        adResponse.options.closeAfter?.let { closeAfterSeconds = it }
        // A load error is rewrapped as AdResult<Unit>; on success the bitmap goes into the state
        // that RenderAd reads.
        return when(val result = BitmapLoader.loadBitmap(advertisement, imageUrl)) {
            is AdResult.Error -> AdResult.Error(result.error)
            is AdResult.Success -> {
                imageState.value = result.result
                AdResult.Success(Unit)
            }
        }
    }

    @Composable
    fun CustomImage(imageBitmap: ImageBitmap, modifier: Modifier) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = modifier
                .fillMaxSize()
        ) {
            Image(
                bitmap = imageBitmap,
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        }
    }

}
