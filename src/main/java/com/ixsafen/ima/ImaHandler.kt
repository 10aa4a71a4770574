/*
 * Connects the player's ad requests to the IMA SDK. createPlayer releases any earlier loader and
 * manager, builds the ad tag URL from the delegate's override or the request's tag plus custom
 * parameters, and requests ads. Once loaded, the manager's events are mapped to the handler's own
 * event types, passed to the delegate, and emitted on replaying flows on the main thread. Errors
 * follow the same two paths. release destroys the SDK objects and clears the replayed values, so
 * it runs before every new request.
 */
package com.ixsafen.ima

import android.content.Context
import androidx.media3.common.AdViewProvider
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.ixsafen.blazesdk.ads.ima.BlazeIMAHandlerEventType
import com.ixsafen.blazesdk.ads.ima.BlazeImaHandler
import com.ixsafen.blazesdk.ads.ima.models.BlazeIMAAdRequestData
import com.ixsafen.blazesdk.ads.ima.models.BlazeImaAdEvent
import com.ixsafen.blazesdk.ads.ima.models.BlazeImaAdInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/** Static parameters of every ad tag: the mute flag's key and three fixed pairs. */
internal object AdDefaults {
    val vpMuteParam = VPMute("vpmute")
    val firstParam = StaticValueParam("env", "vp")
    val secondParam = StaticValueParam("gdfp_req", "1")
    val thirdParam = StaticValueParam("unviewed_position_start", "1")
}

/**
 * Requests the presenter's ad through the IMA SDK with the ad tag the [delegate] may override and
 * extend, and hands its events and errors to the presenter's flows and to the [delegate].
 */
internal class ImaHandler(private val delegate: BlazeIMADelegate?) : BlazeImaHandler {
    // The last event stays for a presenter that starts collecting after it was sent.
    internal val _adEvent = MutableSharedFlow<BlazeImaAdEvent>(replay = 1, extraBufferCapacity = 8)
    /**
     * Errors keep their last message the same way. Both flows let up to eight more values wait for
     * slow collectors before emit suspends.
     */
    internal val _adErrorEvent = MutableSharedFlow<String>(replay = 1, extraBufferCapacity = 8)
    override val imaAdEvent: SharedFlow<BlazeImaAdEvent> = _adEvent
    override val adErrorEvent: SharedFlow<String> = _adErrorEvent

    /**
     * The Main dispatcher keeps emission on the UI thread, and SupervisorJob keeps one failed
     * emission from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var adsLoader: AdsLoader? = null
    private var adsManager: AdsManager? = null

    override fun createPlayer(
        context: Context,
        adViewProvider: AdViewProvider,
        requestData: BlazeIMAAdRequestData?,
        soundEnabled: Boolean,
    ): Player {
        // Each new player starts from a clean state: the previous request's SDK objects are freed
        // and their replayed events cleared, so a new collector does not see the old ad's last
        // event.
        release()
        val player = ExoPlayer.Builder(context).build()
        // The delegate's override wins over the request's tag. A null or empty result ends in an
        // error naming the ad unit id and a player with no ad request.
        val adTag = delegate?.overrideAdTagUrl() ?: requestData?.adTag
        if (adTag.isNullOrEmpty()) {
            onAdError("No ad tag for ad unit ${requestData?.adUnitId}")
            return player
        }
        // The delegate's extra query parameters and the mute flag, true when sound is off, go into
        // the tag's custom parameters.
        val adTagUrl = AdTagUrlBuilder.buildAdTagUrl(
            adTag,
            AdTagUrlBuilder.buildCustomParams(delegate?.additionalIMATagQueryParams().orEmpty(), isMuted = !soundEnabled),
            override = true,
        )
        val sdk = ImaSdkFactory.getInstance()
        // The delegate may supply its own SDK settings; otherwise default settings are created.
        adsLoader = sdk.createAdsLoader(context, delegate?.customIMASettings() ?: sdk.createImaSdkSettings()).apply {
            addAdErrorListener { onAdError(it.error.message, it) }
            // The manager is kept so a LOADED event can start it and release can destroy it. init
            // must run before it loads its ad and sends events.
            addAdsLoadedListener { loaded ->
                adsManager = loaded.adsManager
                loaded.adsManager.addAdEventListener { onAdEvent(it) }
                loaded.adsManager.init()
            }
            // The request is sent only after both listeners are attached, so no answer arrives
            // unheard.
            requestAds(sdk.createAdsRequest().apply { this.adTagUrl = adTagUrl })
        }
        return player
    }

    private fun onAdEvent(event: AdEvent) {
        val type = when (event.type) {
            AdEvent.AdEventType.LOADED -> BlazeIMAHandlerEventType.AD_LOADED
            AdEvent.AdEventType.STARTED -> BlazeIMAHandlerEventType.AD_STARTED
            AdEvent.AdEventType.COMPLETED -> BlazeIMAHandlerEventType.AD_COMPLETED
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> BlazeIMAHandlerEventType.ALL_ADS_COMPLETED
        }
        // An event without an ad carries null info.
        val info = event.ad?.let { BlazeImaAdInfo(it.adId, it.title, it.duration) }
        delegate?.onIMAAdEvent(type, info)
        // The delegate hears of the event synchronously; the flow gets it on the main-thread scope
        // because emit can suspend.
        scope.launch { AdEventEmitter(this@ImaHandler, BlazeImaAdEvent(type, info)).emit() }
        // A loaded ad plays at once.
        if (type == BlazeIMAHandlerEventType.AD_LOADED) adsManager?.start()
    }

    /**
     * An error from the SDK listener passes its event on, while the handler's own error, such as a
     * missing tag, emits only its message.
     */
    private fun onAdError(message: String, event: AdErrorEvent? = null) {
        delegate?.onIMAAdError(message)
        scope.launch {
            if (event != null) AdErrorEventEmitter(this@ImaHandler, event).emit() else _adErrorEvent.emit(message)
        }
    }

    /**
     * resetReplayCache is experimental, hence the opt-in. Once the references are nulled, a late
     * LOADED event finds no manager to start.
     */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    override fun release() {
        adsManager?.destroy()
        adsLoader?.release()
        adsManager = null
        adsLoader = null
        _adEvent.resetReplayCache()
        _adErrorEvent.resetReplayCache()
    }
}
