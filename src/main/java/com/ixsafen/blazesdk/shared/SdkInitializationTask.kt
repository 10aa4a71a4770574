/*
 * Runs SDK start-up: it builds the video caches, waits for InitGate's start-up requests, applies
 * the geo location and then marks the SDK initialized. Cache setup errors go to the global catcher
 * without stopping the run. A failed request or geo-location error sets an error state, reports
 * through onResult and returns early; success completes both InitGate signals before onReady runs
 * on the main thread.
 */
package com.ixsafen.blazesdk.shared

import android.app.Application
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import com.ixsafen.blazesdk.analytics.AnalyticsIdProvider
import com.ixsafen.blazesdk.initialization.InitGate
import com.ixsafen.blazesdk.prefetch.PrefetchCacheManager
import com.ixsafen.blazesdk.shared.models.InitializedState
import com.ixsafen.blazesdk.shared.models.SdkInitializationStates
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.utils.managers.GeoLocationManager
import com.ixsafen.blazesdk.utils.models.internal_response.BlazeInternalError
import com.ixsafen.blazesdk.utils.models.internal_response.ContentListResponse
import com.ixsafen.blazesdk.utils.models.internal_response.convertToBlazeResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal class SdkInitializationTask(
    private val application: Application,
    private val cacheSizeMb: Int?,
    private val apiKey: String,
    private val geoLocation: String?,
    private val onResult: (BlazeResult<Unit>) -> Unit,
    private val onReady: () -> Unit,
) {

    @OptIn(UnstableApi::class)
    suspend fun run() {
        try {
            // Cache size in MB, capped at 512
            val maxCacheBytes =
                (minOf(cacheSizeMb ?: 512, 512)) * 1_000_000L
            val videoCacheEvictor = LeastRecentlyUsedCacheEvictor(maxCacheBytes)
            val partialVideoCacheEvictor =
                LeastRecentlyUsedCacheEvictor(200_000_000L)
            // Both SimpleCache instances below share this one database provider.
            val databaseProvider = StandaloneDatabaseProvider(application)

            // Each cache needs its own folder under cacheDir, since two SimpleCache instances
            // cannot use one directory.
            PrefetchCacheManager.videoCache =
                SimpleCache(File(application.cacheDir, "media"), videoCacheEvictor, databaseProvider)

            PrefetchCacheManager.partialVideoDownloadCache =
                SimpleCache(File(application.cacheDir, "mediaPartial"), partialVideoCacheEvictor, databaseProvider)

            // Reads come from the partial cache and fall back to a DefaultDataSource with
            // cross-protocol redirects turned off.
            PrefetchCacheManager.partialCachedVideosDataSource =
                CacheDataSource(PrefetchCacheManager.partialVideoDownloadCache, DefaultDataSource(application, false))

            PrefetchCacheManager.migrateCacheVersion(application.cacheDir)
        } catch (throwable: Throwable) {
            // Any failure here is reported and swallowed, so initialization goes on even without
            // caches.
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }

        val initResults = InitGate.initialize()
        // Every start-up result must be a ContentListResponse to continue.
        if (!initResults.all { it is ContentListResponse }) {
            val error = BlazeResult.Error(domain = ErrorDomain.INITIALIZATION)
            val analyticsId = AnalyticsIdProvider.getAnalyticsId()
            // Each branch below delivers the same error on the main thread.
            if (!analyticsId.isNullOrEmpty()) {
                if (initResults.first() is ContentListResponse) {
                    withContext(Dispatchers.Main) {
                        onResult(error)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        onResult(error)
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    onResult(error)
                }
            }
            // The error state is recorded only after onResult has run.
            BlazeSDK.setSdkInitializationState(SdkInitializationStates.InitializationErrorState(error))
            return
        }

        // Only a BlazeInternalError aborts here; any other response lets initialization proceed.
        when (val response = GeoLocationManager.setGeoLocation(geoLocation)) {
            is BlazeInternalError -> {
                val error = response.convertToBlazeResult()
                BlazeSDK.setSdkInitializationState(SdkInitializationStates.InitializationErrorState(error))
                // This path sets the state first and calls onResult on the current dispatcher,
                // without switching to Main.
                onResult.invoke(response.convertToBlazeResult())
                return
            }

            else -> {
                // no-op
            }
        }

        // The state is set before the signals complete, so coroutines they wake find it
        // initialized.
        BlazeSDK.setSdkInitializationState(InitializedState)

        BlazeSDK.getUserActivity()

        InitGate.initializedSignal.complete(Unit)
        InitGate.readySignal.complete(Unit)
        BlazeSDK.dispatchSDKInitializedEvent()
        // onReady comes last, after the initialized event is dispatched.
        withContext(Dispatchers.Main) {
            onReady()
        }
    }
}
