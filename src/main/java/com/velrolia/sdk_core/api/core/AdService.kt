package com.velrolia.sdk_core.api.core

import android.content.Context
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebStorage
import androidx.preference.PreferenceManager
import com.velrolia.sdk_core.AdCallback
import com.velrolia.sdk_core.AdServerPing
import com.velrolia.sdk_core.AdvertisementImpl
import com.velrolia.sdk_core.GdprPreferences
import com.velrolia.sdk_core.MappingFlow
import com.velrolia.sdk_core.PreferenceChangeFlow
import com.velrolia.sdk_core.PreferenceHelper
import com.velrolia.sdk_core.RendererRegistry
import com.velrolia.sdk_core.ResourceCache
import com.velrolia.sdk_core.SendTagRequest
import com.velrolia.sdk_core.SendTrackingRequest
import com.velrolia.sdk_core.UnitFlowEmitter
import com.velrolia.sdk_core.UrlHttpClient
import com.velrolia.sdk_core.api.entities.exception.AdError
import com.velrolia.sdk_core.api.entities.exception.AdResult
import com.velrolia.sdk_core.api.entities.exception.AdResult.Error
import com.velrolia.sdk_core.api.entities.exception.AdResult.Success
import com.velrolia.sdk_core.api.entities.request.AdPlacementType
import com.velrolia.sdk_core.api.entities.request.AdRequest
import com.velrolia.sdk_core.api.entities.request.AdRequestGlobalParameters
import com.velrolia.sdk_core.api.entities.request.GDPR
import com.velrolia.sdk_core.api.entities.request.TagRequest
import com.velrolia.sdk_core.api.entities.request.TrackingGlobalParameters
import com.velrolia.sdk_core.api.entities.request.TrackingRequest
import com.velrolia.sdk_core.api.services.cache.DriveCache
import com.velrolia.sdk_core.api.services.event_handler.TargetURLHandler
import com.velrolia.sdk_core.api.services.event_listener.AdEventListener
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KMutableProperty1
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The AdService.
 * ----------------------------------------------------------------------------------------
 */
object AdService {

    /******************************* Private Properties ********************************/

    var context: Context? = null
        private set
    lateinit var networkId: String
        private set
    internal lateinit var httpClient: UrlHttpClient

    internal var globalParameters = GlobalParameterContainer()
    private val mutex = Mutex()
    private val rendererStorage = RendererRegistry()

    private var initializeDeferred = CompletableDeferred<Boolean>()
    private val isConfigured = AtomicBoolean(false)

    private val observationDispatcher = Dispatchers.Default
    private val observationScope = CoroutineScope(observationDispatcher)

    /******************************* Public Properties ********************************/

    @Suppress("MemberVisibilityCanBePrivate")
    fun getInstance(): AdService = this

    val sdkVersion: String
        get() = "5.0.1"

    /******************************* Private Methods ********************************/

    private suspend fun init(
        networkId: String,
        context: Context,
        cacheSizeInMb: UShort,
        cachePath: String
    ): AdResult<Unit> {

        // The client receives the adRequest parameters held in globalParameters, so global
        // parameters set later are applied to this same object.
        httpClient = UrlHttpClient(networkId, globalParameters.adRequest)
        // A fresh cache is created on every setup; setCachePath and setCacheSize below return
        // Configuration until it exists.
        ResourceCache.instance = ResourceCache()

        this.networkId = networkId
        this.context = context

        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val preferenceHelper = PreferenceHelper(prefs)
        val gdprPreferences = GdprPreferences(preferenceHelper)

        // GDPR changes are only observed when a CMP has stored its SDK id
        val cmpSdkId = prefs.getInt("IABTCF_CmpSdkID", -1).takeIf { it != -1 }
        // When the stored value is -1 or missing, no observer is launched and the gdpr global
        // parameters keep whatever was set by hand.
        if (cmpSdkId != null) {
            // The collector runs on Dispatchers.Default for the lifetime of the process; onStart
            // emits once so the current stored values are applied before any change arrives.
            observationScope.launch {
                val gdprChanges = PreferenceChangeFlow(gdprPreferences.preferenceHelper, GdprPreferences.GDPR_KEYS)
                    .onStart(UnitFlowEmitter)
                // distinctUntilChanged drops repeated mappings, so both ad request and tracking
                // parameters are only written when the mapped gdpr value really changes.
                MappingFlow(gdprChanges, gdprPreferences)
                    .distinctUntilChanged()
                    .collect { gdpr ->
                        setAdRequestGlobalParameter(AdRequestGlobalParameters::gdpr, gdpr as GDPR?)
                        setTrackingGlobalParameter(TrackingGlobalParameters::gdpr, gdpr)
                    }
            }
        }

        // The path is checked before the size, so a bad path is reported and the size is never
        // applied.
        val cachePathResult = setCachePath(cachePath)
        if (cachePathResult.isFailure()) {
            return cachePathResult
        }

        val cacheSizeResult = setCacheSize(cacheSizeInMb)
        if (cacheSizeResult.isFailure()) {
            return cacheSizeResult
        }

        return Success(Unit)
    }

    /******************************* Public Methods ********************************/

    /**
     * Initializes AdService.
     * ----------------------------------------------------------------------------------------
     *
     * @param networkId: The AdSpace (AdServer) network identifier.
     * @param context: The  context.
     * @param timeout: The timeout of the one shot request (in milliseconds). Default: 10s
     * @param cacheSize: The max size of the ad cache (in Mb). Default: 100 MB.
     * @param cachePath: The path to drive cache folder. When no path was set, the default path
     * will be constructed in AdService, default path: <cache directory>/ad_cache
     */
    suspend fun init(
        networkId: String,
        context: Context,
        timeout: UInt?,
        cacheSize: UShort?,
        cachePath: String?
    ): AdResult<Unit> {
        mutex.withLock {

            // With a null timeout and cacheSize, the defaults are 10000 ms and 100 MB; for example
            // a context cache dir of /data/x/cache gives /data/x/cache/ad_cache.
            val finalTimeout: UInt = timeout ?: 10_000u
            val finalCacheSize: UShort = cacheSize ?: 100u
            val finalCachePath = cachePath ?: "${context.cacheDir.path}/ad_cache"

            // A deferred left completed by an earlier call while the service is still unconfigured
            // is replaced, so a retry after a failed init gets a fresh deferred instead of
            // returning at once.
            if (initializeDeferred.isCompleted && !isConfigured.get()) {
                initializeDeferred = CompletableDeferred()
            }

            if (isConfigured.get()) {
                initializeDeferred.complete(true)
            } else {
                val initResult = init(networkId, context, finalCacheSize, finalCachePath)
                // On failure the deferred is left incomplete and isConfigured stays false, so a
                // later call runs the full setup again.
                if (initResult.isFailure()) {
                    return initResult
                }

                // The ping reuses the client's dispatcher and the resolved timeout, 10000 ms when
                // none is given.
                val client = httpClient
                val pingResult = withContext(client.ioDispatcher) { AdServerPing(client, finalTimeout).ping() }
                if (pingResult.isFailure()) {
                    return pingResult
                }
                initializeDeferred.complete(true)
                isConfigured.set(true)
            }
        }
        // isConfigured is only set once the deferred completes; calls that wait here pick up the
        // result of the call that did the setup.
        initializeDeferred.invokeOnCompletion {
            isConfigured.set(initializeDeferred.getCompleted())
        }
        initializeDeferred.await()
        return Success(Unit)
    }

    /**
     * Creates a new Advertisement (AdSpace).
     * ----------------------------------------------------------------------------------------
     *
     * @param adRequest: The ad request.
     * @param placementType: The placement type.
     * @param adEventListener: The ad event listener.
     * @param targetURLHandler: The target URL handler.
     *
     * @return the above Advertisement.
     */
    suspend fun makeAdvertisement(
        adRequest: AdRequest,
        placementType: AdPlacementType = AdPlacementType.INLINE,
        adEventListener: AdEventListener? = null,
        targetURLHandler: TargetURLHandler? = null
    ): AdResult<out Advertisement> = isConfigured.performIfConfigured {
        // Only reached when isConfigured is true; otherwise performIfConfigured returns without
        // creating the ad.
        val advertisement = AdvertisementImpl(
            adRequest,
            rendererStorage,
            placementType,
            targetURLHandler,
            adEventListener
        )
        advertisement.loadAd()
    }

    /**
     * Clear the cache content
     */
    suspend fun flushCache(): AdResult<Unit> {
        // Web storage and cookies are only cleared when the cache exists; without it the call
        // returns Configuration and leaves them untouched.
        val cache = ResourceCache.instance
        return if (cache == null) {
            Error(AdError.Configuration)
        } else {
            Success(cache)
        }.flatMap {
            WebStorage.getInstance().deleteAllData()
            CookieManager.getInstance().removeAllCookies(null)
            // flush pushes the cookie removal to persistent storage.
            CookieManager.getInstance().flush()
            it.clearCache()
        }
    }

    /**
     * registers a custom renderer which can be used in order to render and display media.
     * @param name the name to use in combination with a signal placed on the respective ad that contains an HTML element
     * @param factory a factory that creates an instance of the custom rendering logic used in combination with the respective signal
     */
    suspend fun registerRenderer(
        name: String,
        factory: () -> AdRenderer
    ) {
        rendererStorage.putRenderer(name, factory)
    }
    /**
     * unregisters a previously registered renderer for use
     * @param name the name of the custom renderer
     */
    suspend fun unregisterRenderer(
        name: String
    ): (() -> AdRenderer)? {
        return rendererStorage.removeRenderer(name)
    }

    /**
     * Sets a global parameters.
     * ----------------------------------------------------------------------------------------
     *
     * @param keyPath: The keypath.
     * @param value: The value.
     * @param T: the type of the field value
     */
    fun <T> setAdRequestGlobalParameter(
        keyPath: KMutableProperty1<AdRequestGlobalParameters, T>,
        value: T
    ) {
        // Changes the shared adRequest object in place, so the http client that holds it sees the
        // new value on its next request.
        return keyPath.set(globalParameters.adRequest, value)
    }

    /**
     * Removes a global parameters.
     * ----------------------------------------------------------------------------------------
     *
     * @param keyPath: The keypath.
     * @param T: the type of the field value
     */
    fun<T> removeAdRequestGlobalParameter(
        keyPath: KMutableProperty1<AdRequestGlobalParameters, T?>
    ) {
        // Only properties with nullable types can be removed; the value becomes null rather than a
        // default.
        return keyPath.set(globalParameters.adRequest, null)
    }

    /**
     * Sets a global tracking parameters.
     * ----------------------------------------------------------------------------------------
     *
     * @param keyPath: The keypath.
     * @param value: The value.
     * @param T: the type of the field value
     */
    fun<T> setTrackingGlobalParameter(
        keyPath: KMutableProperty1<TrackingGlobalParameters, T>,
        value: T
    ) {
        return keyPath.set(globalParameters.tracking, value)
    }

    /**
     * Removes a global tracking parameters.
     * ----------------------------------------------------------------------------------------
     *
     * @param keyPath: The keypath.
     * @param T: the type of the field value
     */
    fun<T> removeTrackingGlobalParameter(
        keyPath: KMutableProperty1<TrackingGlobalParameters, T?>
    ) {
        return keyPath.set(globalParameters.tracking, null)
    }

    /**
     * Sends a tag request.
     * ----------------------------------------------------------------------------------------
     *
     * @param tagRequest: The tag request.
     *
     * @return AdError if an error occurs, otherwise Success.
     */
    internal suspend fun tagUser(tagRequest: TagRequest): AdResult<out Unit> = isConfigured.performIfConfigured {
        val sendTag = SendTagRequest(httpClient, tagRequest, globalParameters.tracking)
        withContext(httpClient.ioDispatcher) { sendTag.send() }
    }

    /**
     * Sends a tracking request
     * ----------------------------------------------------------------------------------------
     *
     * @param trackingRequest: The tracking request
     *
     * @return AdError if an error occurs, otherwise Success.
     */
    suspend fun trackingRequest(trackingRequest: TrackingRequest): AdResult<out Unit> = isConfigured.performIfConfigured {
        val sendTracking = SendTrackingRequest(trackingRequest, globalParameters.tracking, httpClient)
        withContext(httpClient.ioDispatcher) { sendTracking.send() }
    }

    /**
     * Obtains the DriveCache instance.
     */
    suspend fun getCacheInstance(): AdResult<out DriveCache> = isConfigured.performIfConfigured {
        val cache = ResourceCache.instance
        if (cache != null) Success(cache) else Error(AdError.Configuration)
    }

    suspend fun setCachePath(path: String): AdResult<Unit> {
        val cache = ResourceCache.instance
        return if (cache == null) {
            Error(AdError.Configuration)
        } else {
            Success(cache)
        }.map {
            try {
                // mkdirs returns false when the folder already exists, so the exists check below
                // decides success instead.
                File(path).mkdirs()

                if (!File(path).exists()) {
                    throw FileNotFoundException(path)
                }

                // Verify that the directory is writable
                val testFile = File(path, ".test")
                // A throw from createNewFile or a missing folder is reported as CacheWriteAction,
                // and the cache path stays unchanged.
                testFile.createNewFile()

                testFile.delete()
            } catch (e: IOException) {
                val errorMsg = "Cache set path method failed: ${e.message ?: "Exception message is empty"}"
                Log.e("DriveCache", errorMsg, e)
                return Error(AdError.CacheWriteAction(path, errorMsg))
            }
            // The path is only stored after the folder proved writable.
            it.path = path
        }
    }

    suspend fun setCacheSize(sizeInMb: UShort): AdResult<Unit> {
        val cache = ResourceCache.instance
        return if (cache == null) {
            Error(AdError.Configuration)
        } else {
            Success(cache)
        }.flatMap {
            // For example 100 MB becomes 100 * 2^20 = 104857600 bytes if megabytesToBytes uses
            // binary megabytes.
            val newSize = sizeInMb.megabytesToBytes().toULong()
            // The size change and its application run under the cache lock so no other holder of
            // that lock sees the new size before it is applied.
            synchronized(ResourceCache.lock) {
                it.maxSize = newSize

                return it.trimToSize(newSize)
            }
        }
    }

    private fun UShort.megabytesToBytes(): ULong = toULong() * 1024u * 1024u

    /******************************* Nested Classes ********************************/

    data class GlobalParameterContainer(
        val adRequest: AdRequestGlobalParameters = AdRequestGlobalParameters(),
        val tracking: TrackingGlobalParameters = TrackingGlobalParameters()
    )
}

/**
 * Runs block only when this flag is true; otherwise returns AdError.Configuration without calling
 * block at all.
 */
internal suspend inline fun <reified T> AtomicBoolean.performIfConfigured(
    block: suspend () -> AdResult<out T>
): AdResult<out T> = if (this.get()) {
    block()
} else {
    AdResult.Error(AdError.Configuration)
}
