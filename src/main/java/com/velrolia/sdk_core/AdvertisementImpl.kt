/*
 * Loads one advertisement and serves it to callers and to its renderer. A load fetches an ad
 * response over HTTP, picks a renderer from the registry by the response's renderer type,
 * configures it, then stores the response and metadata and sets the loaded flag. The coroutine
 * scope built in init is shared with the event notifier, which handles tracking, taps, DSA
 * requests and renderer messages for the current response. Calls to reload are serialized by a
 * mutex and a loading flag.
 */
package com.velrolia.sdk_core

import android.graphics.Bitmap
import android.util.Log

import com.velrolia.sdk_core.api.core.AdRenderer
import com.velrolia.sdk_core.api.core.AdRendererEventHandler
import com.velrolia.sdk_core.api.core.AdService
import com.velrolia.sdk_core.api.core.Advertisement
import com.velrolia.sdk_core.api.entities.exception.AdError
import com.velrolia.sdk_core.api.entities.exception.AdResult
import com.velrolia.sdk_core.api.entities.request.AdPlacementType
import com.velrolia.sdk_core.api.entities.request.AdRequest
import com.velrolia.sdk_core.api.entities.response.AdMetadata
import com.velrolia.sdk_core.api.entities.response.AdResponse
import com.velrolia.sdk_core.api.entities.response.AdResponseBundle
import com.velrolia.sdk_core.api.services.event_handler.TargetURLHandler
import com.velrolia.sdk_core.api.services.event_listener.AdEventListener
import com.velrolia.sdk_core.api.services.event_listener.AdEventType
import com.velrolia.sdk_core.api.services.event_listener.AdTapEvent
import com.velrolia.sdk_core.api.services.event_listener.TrackingEventType

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Acts both as the public Advertisement and as the renderer's event handler: it passes itself to
 * renderer.configure and to AdEventNotifier, so renderer callbacks come back here.
 */
internal class AdvertisementImpl(
    override val adRequest: AdRequest,
    private val rendererStorage: RendererRegistry,
    private val placementType: AdPlacementType,
    private val urlHandler: TargetURLHandler?,
    private val eventListener: AdEventListener?,
) : Advertisement, AdRendererEventHandler {

    /**
     * These three hold the current ad; a successful load replaces them, and a failed reload clears
     * the response and metadata but keeps the renderer.
     */
    private var renderer: AdRenderer? = null
    private var responseBundle: AdResponseBundle? = null
    private var metadata: AdMetadata? = null
    /**
     * Read and written only inside reload's mutex; loadAd itself does not check it.
     */
    private var loading = false
    private val scope: CoroutineScope
    private val mutex = Mutex()
    private val ioDispatcher = Dispatchers.IO
    private val coroutineErrorHandler = CoroutineErrorHandler(CoroutineExceptionHandler.Key)

    private val httpClient: UrlHttpClient = AdService.getInstance().httpClient
    private val httpClientWrapper = HttpClientWrapper(httpClient)
    /**
     * Reset to false at the start of every load, so collectors see false while a load runs and
     * keep seeing false if it fails.
     */
    private val loadedState = MutableStateFlow(false)
    private val adRequestLoader = AdLoader(httpClient)
    private val eventController: AdEventNotifier
    private val adRedirectHandler: RedirectContext
    private val networkConfig: NetworkConfig

    init {
        val service = AdService.getInstance()
        // Runs on the IO dispatcher with the custom error handler; the same scope is handed to the
        // event notifier below.
        scope = CoroutineScope(ioDispatcher + coroutineErrorHandler)
        networkConfig = NetworkConfig(service.networkId, service.context)
        adRedirectHandler = RedirectContext(
            AdRedirectHandler(SdkHelper()),
            this.urlHandler ?: DeepLinkHandler(service.context)
        )
        eventController = AdEventNotifier(
            LinkedSetHolder(),
            httpClient,
            this,
            AdEventNotifier2(adRequest.contentUnit, adRequest.learningTag),
            adRedirectHandler,
            networkConfig,
            ioDispatcher,
            scope,
            eventListener
        )
    }

    /**
     * Times the request and the renderer setup into DurationMetadata, and commits state only after
     * both succeed, so an error leaves the previous response and metadata in place.
     */
    internal suspend fun loadAd(): AdResult<Advertisement> {
        loadedState.value = false
        val durationMetadata = AdMetadata.DurationMetadata()
        durationMetadata.adLoadingStarted()
        durationMetadata.requestStarted()
        val rendererTypes = rendererStorage.getRendererKeys()

        val adResponseResult = adRequestLoader.fetchAd(adRequest, rendererTypes, placementType)
        if (adResponseResult is AdResult.Error) {
            return AdResult.Error(adResponseResult.error)
        }
        // Reaching this line means the result was not an Error, so the container is taken from the
        // Success branch.
        val adResponseContainer = (adResponseResult as? AdResult.Success)?.result

        durationMetadata.requestFinished()
        val metadata = AdMetadata(adResponseContainer!!.adResponse)
        val result = configureRenderer(adResponseContainer, durationMetadata, metadata)
        if (result.isFailure()) {
            return AdResult.Error(result.adErrorOrNull() ?: AdError.AdIsNotLoaded)
        }
        durationMetadata.adLoadingFinished()
        metadata.durationMetadata = durationMetadata
        this.metadata = metadata
        this.responseBundle = adResponseContainer
        // Clearing the notifier's status items restarts event bookkeeping for the new response.
        eventController.eventNotificationStatusManager.items.clear()
        loadedState.value = true

        // Impression tracking runs in the background after the loaded flag is set, so loadAd
        // returns without waiting for it.
        scope.launch { ImpressionTracker(this@AdvertisementImpl).track() }

        return AdResult.Success(this)
    }

    private suspend fun configureRenderer(
        adResponseContainer: AdResponseBundle,
        durationMetadata: AdMetadata.DurationMetadata,
        metadata: AdMetadata,
    ): AdResult<Unit> {
        val rendererType = adResponseContainer.adResponse.rendererType
        // The renderer is reused when the type matches the previous response; for example, two
        // "html" responses in a row reconfigure the same instance. With no previous response, the
        // registry is always queried.
        if (this.responseBundle?.adResponse?.rendererType != rendererType) {
            this.renderer = rendererStorage.getRenderer(rendererType)
        }
        // A null from the registry means no renderer handles this type, and the load fails.
        val renderer = this.renderer
            ?: return AdResult.Error(AdError.UnknownRenderer(rendererType))

        durationMetadata.rendererConfigurationStarted()
        val result = renderer.configure(
            this@AdvertisementImpl,
            metadata,
            adResponseContainer
        )
        durationMetadata.rendererConfigurationFinished()
        return result
    }

    override val adMetadata: AdMetadata?
        get() = metadata

    override val adRenderer: AdRenderer?
        get() = renderer

    override val adResponse: AdResponse?
        get() = responseBundle?.adResponse

    /**
     * Before a load, or after a failed reload, the response and metadata passed on are null.
     */
    override fun checkAndNotifyEvents(eventType: TrackingEventType) {
        val adResponse = responseBundle?.adResponse
        val metadata = metadata
        eventController.checkAndNotifyEvents(adResponse, eventType, metadata)
    }

    override suspend fun downloadBitmap(url: String): AdResult<Bitmap> {
        val client = httpClientWrapper.httpClient
        // The download runs on the HTTP client's own IO dispatcher, not on the caller's context.
        return withContext(client.ioDispatcher) {
            ImageDownloader(
                url,
                client
            ).download()
        }
    }

    override val isLoaded: StateFlow<Boolean> = loadedState.asStateFlow()

    override suspend fun performCustomTrackingEvent(name: String, url: String) {
        // Launched on the notifier's scope, so this suspend function returns before the tracking
        // request finishes.
        eventController.scope.launch { CustomTrackingEventLauncher(name, url, eventController).launch() }
    }

    override fun performDSATap() {
        // The DSA request goes out when no metadata exists or the DSA button was shown; a response
        // without DSA data does nothing.
        if (metadata == null || metadata?.isDSAButtonShown == true) {
            this.adResponse?.dsa?.let {
                with(eventController) {
                    dsaEventHandler.sendDSADetailsIntentRequest(it)
                }
            }
        }
    }

    override fun performTapEvent(tapEvent: AdTapEvent) {
        val clickUrl = adResponse?.clickUrl
        if (clickUrl != null) {
            with(eventController) {
                // Taps within 300 ms of the last accepted tap are logged and dropped: with the
                // last tap at 1000 ms, a tap at 1250 is rejected, and one at 1300 is processed and
                // becomes the new reference.
                if (System.currentTimeMillis() - eventCounter.get() < 300L) {
                    adLogger.logEventError(
                        AdEventType.Tap(tapEvent),
                        AdError.RedirectProcessing(
                            "Prevented two fast clicks"
                        )
                    )
                } else {
                    eventCounter.set(System.currentTimeMillis())
                    scope.launch { TapEventProcessor(this@with, tapEvent, clickUrl).process() }
                }
            }
        } else {
            Log.e(TAG, "Tap URL is null")
        }
    }

    override suspend fun reload(): AdResult<out Advertisement> {
        this.mutex.withLock {
            if (this.loading) {
                return AdResult.Error(AdError.AdLoadingInProgress)
            }
            this.loading = true
            // The finally block resets the flag even if loadAd throws, so later reloads are not
            // blocked.
            val loadAd = try {
                this.loadAd()
            } finally {
                this.loading = false
            }
            when (loadAd) {
                is AdResult.Error -> {
                    // After a failed load, adResponse and adMetadata return null, and the next
                    // load looks up its renderer from the registry again.
                    this.metadata = null
                    this.responseBundle = null
                    this.loading = false
                }

                is AdResult.Success -> {
                    this.loading = false
                }
            }
            return loadAd
        }
    }

    override fun sendMessage(name: String, info: String) {
        Log.d(TAG, "CustomRendererEvent: $name, $info")
        // Renderer messages are forwarded to the notifier as events with no extra argument.
        eventController.notifyEvent(
            AdEventType.RendererMessageReceived(name, info),
            null
        )
    }

    override fun unloadRequest() {
        Log.d(TAG, "UnloadRequest")
        eventController.notifyEvent(AdEventType.UnloadRequest, null)
    }

    companion object {
        const val TAG = "Advertisement"
    }
}
