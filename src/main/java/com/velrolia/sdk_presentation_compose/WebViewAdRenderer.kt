/*
 * Shows an HTML ad body in an Android WebView driven by an MRAID service. configure must finish
 * before RenderAd runs. It stores the event handler, builds the WebView, attaches it and the
 * listener to the MRAID service, loads the body, and then suspends until the listener's
 * webViewReady resumes it with success. The listener forwards opened URLs as tap events and custom
 * events as messages to the stored handler. RenderAd only hosts the already-built WebView inside a
 * Compose Box.
 */
package com.velrolia.sdk_presentation_compose

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.velrolia.sdk_core.api.core.AdRendererEventHandler
import com.velrolia.sdk_core.api.core.AdService
import com.velrolia.sdk_core.api.entities.exception.AdError
import com.velrolia.sdk_core.api.entities.exception.AdResult
import com.velrolia.sdk_core.api.entities.response.AdMetadata
import com.velrolia.sdk_core.api.entities.response.AdResponseBundle
import com.velrolia.sdk_core.api.services.event_listener.AdTapEvent
import com.velrolia.sdk_core.internal.services.mraid.MRAIDService
import com.velrolia.sdk_core.internal.services.mraid.MRAIDServiceEventListener
import com.velrolia.sdk_core.internal.services.mraid.MRAIDServiceImpl
import com.velrolia.sdk_core.internal.services.mraid.helpers.MRAIDWebViewImpl
import com.velrolia.sdk_presentation_compose.api.AdComposeRenderer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@Suppress("CanBeParameter")
class WebViewAdRenderer: AdComposeRenderer {

    /**
     * Lazy, so AdService.context is first read inside configure rather than when the renderer is
     * constructed.
     */
    private val mraidService: MRAIDService by lazy {
        MRAIDServiceImpl(AdService.context!!)
    }

    private lateinit var advertisement: AdRendererEventHandler

    private lateinit var webView: WebView
    /**
     * Holds the coroutine suspended in configure until webViewReady resumes it; a Continuation may
     * be resumed only once.
     */
    lateinit var readyToDisplayContinuation: Continuation<AdResult<Unit>>

    @Composable
    override fun RenderAd (modifier: Modifier) {
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            // The factory hands back the WebView built in configure, and update is empty because
            // nothing is reapplied on recomposition.
            AndroidView(factory = { _ -> webView }, update = { _ -> })
        }
    }

    override suspend fun configure(
        advertisement: AdRendererEventHandler,
        metadata: AdMetadata,
        bundle: AdResponseBundle
    ): AdResult<Unit> {
        val adResponse = bundle.adResponse
        this.advertisement = advertisement

        // With no body, no WebView can be created, so configure reports an error instead of
        // suspending.
        if (adResponse.options.body == null) {
            return AdResult.Error(AdError.Decoding(Exception("WebViewAdRenderer: ad response has no body")))
        }
        adResponse.options.body?.let { body ->
            try {
                webView = WebView(AdService.context!!)
                webView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // The listener is attached before the HTML is loaded, so callbacks raised while
                // the page loads reach it.
                mraidService.configure(MRAIDWebViewImpl(webView), eventListener)
                mraidService.loadHTML(body)
            } catch (exception: Exception) {
                // Only the message is kept; the original exception's type and stack trace are not
                // carried into the error.
                return AdResult.Error(AdError.Decoding(Exception("WebViewAdRenderer: " + exception.message)))
            }
        }

        // If webViewReady never fires, configure stays suspended and the caller never gets a
        // result.
        return suspendCoroutine {
                cont -> readyToDisplayContinuation = cont
        }
    }

    /**
     * Created during construction, so it exists before configure passes it on; its callbacks rely
     * on advertisement, which configure sets first.
     */
    private val eventListener = object :  MRAIDServiceEventListener {

        override fun open(url: String) {
            advertisement.performTapEvent(AdTapEvent.TapURL(url))
        }

        override fun customEvent(name: String, info: String) {
            advertisement.sendMessage(name, info)
        }

        override fun webViewReady() {
            readyToDisplayContinuation.resume(AdResult.Success(Unit))
        }
    }

}
