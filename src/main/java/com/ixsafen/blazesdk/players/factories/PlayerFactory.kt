/*
 * Builds a configured ExoPlayer wrapped in an AppPlayer from a PlayerConfig, choosing the data
 * source chain and the buffering policy by player type. createPlayer uses the SDK application as
 * context and stacks the layers in order: an HTTP source, then a default source, then optional
 * cache layers, then a media source factory. It then adds a load control, builds the player and
 * sets end-of-media behaviour. Any throwable along this path goes to
 * BlazeSDK.globalThrowableCatcher, and null is returned, as it also is when no application is
 * available.
 */
package com.ixsafen.blazesdk.players.factories

import android.app.Application
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.ixsafen.blazesdk.players.AppPlayer
import com.ixsafen.blazesdk.players.contracts.PlayerConfig
import com.ixsafen.blazesdk.prefetch.PrefetchCacheManager
import com.ixsafen.blazesdk.shared.BlazeSDK

internal class PlayerFactory {

    /**
     * The application is read once, when the factory is built. If BlazeSDK.application is null at
     * that moment, every createPlayer call on this instance returns null, even if the application
     * is set later.
     */
    private val application = BlazeSDK.application

    internal fun createPlayer(playerConfig: PlayerConfig): AppPlayer? {
        return try {
            val context = application ?: return null

            // Allows HTTP-to-HTTPS redirects (and the reverse) to be followed, which the HTTP
            // source otherwise refuses.
            val httpDataSourceFactory = DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)

            // Handles local, asset and content URIs itself and passes http(s) URIs to the HTTP
            // factory above.
            val defaultDataSourceFactory = DefaultDataSource.Factory(context, httpDataSourceFactory)

            val dataSourceFactory = createDataSourceFactory(
                dataSourceFactory = defaultDataSourceFactory,
                playerConfig = playerConfig,
            )

            // Create the MediaSourceFactory
            val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)

            val loadControl = createLoadControl(playerConfig)

            // CLOSEST_SYNC snaps seeks to the nearest sync frame. The noisy-audio flag pauses
            // playback when headphones are unplugged. The seek forward and back increments are 100
            // ms each.
            val exoplayer = ExoPlayer.Builder(context)
                .setMediaSourceFactory(mediaSourceFactory)
                .setSeekParameters(SeekParameters.CLOSEST_SYNC)
                .setLoadControl(loadControl)
                .setHandleAudioBecomingNoisy(true)
                .setSeekForwardIncrementMs(100L)
                .setSeekBackIncrementMs(100L)
                .build()

            // REPEAT_MODE_ONE loops the current item forever. Otherwise the player pauses at the
            // end of each item instead of moving on to the next one.
            if (playerConfig.autoReplay) {
                exoplayer.repeatMode = Player.REPEAT_MODE_ONE
            } else {
                exoplayer.setPauseAtEndOfMediaItems(true)
            }
            AppPlayer(exoplayer)
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher(throwable, null)
            null
        }
    }

    companion object {

        /**
         * This function is responsible for creating the correct DataSource.Factory depending on the player type
         */
        @JvmStatic
        fun createDataSourceFactory(
            dataSourceFactory: DefaultDataSource.Factory,
            playerConfig: PlayerConfig,
        ): DataSource.Factory = when (playerConfig.playerType) {
            // When videoCache is null, the elvis branch below falls back to the plain, uncached
            // source.
            PlayerType.VOD -> PrefetchCacheManager.videoCache?.let { videoCache ->

                // Use prefetch/partial caching strategy for video on demand content.
                val cacheFactory = CacheDataSource.Factory()
                    .setCache(videoCache)
                    .setUpstreamDataSourceFactory(dataSourceFactory)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

                // The outer layer only reads partialVideoDownloadCache, because a null write sink
                // makes it read-only. On a miss it reads through cacheFactory, which reads and
                // writes videoCache and goes to the network on its own miss. With
                // FLAG_IGNORE_CACHE_ON_ERROR, a cache read error bypasses that cache for the rest
                // of the request.
                val cacheFactoryForPartialVideoDownloads = CacheDataSource.Factory()
                    .setCache(PrefetchCacheManager.partialVideoDownloadCache)
                    .setCacheWriteDataSinkFactory(null)
                    .setUpstreamDataSourceFactory(cacheFactory)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

                cacheFactoryForPartialVideoDownloads
            } ?: dataSourceFactory

            PlayerType.LIVE -> {

                // Don't use the cache for livestreams
                dataSourceFactory
            }
        }

        /**
         * This function is responsible for creating the correct LoadControl depending on the player type for buffering
         */
        @JvmStatic
        fun createLoadControl(playerConfig: PlayerConfig): DefaultLoadControl {
            // DefaultLoadControl's build throws IllegalArgumentException if a start or rebuffer
            // value exceeds the min buffer, or if the min buffer exceeds the max. Inside
            // createPlayer, that exception makes the call return null.
            val loadControl = when (playerConfig.playerType) {
                // VOD starts after 2 s of buffer and keeps at most 50 s. Prioritising time means
                // it keeps buffering up to the 2 s minimum even once the byte target is reached.
                PlayerType.VOD -> {
                    DefaultLoadControl.Builder()
                        .setBufferDurationsMs(
                            // min buffer
                            2000,
                            // max buffer
                            50000,
                            // buffer needed to start or resume after seek
                            2000,
                            // buffer needed to resume after a rebuffer
                            2000,
                        )
                        .setPrioritizeTimeOverSizeThresholds(true)
                        .build()
                }

                // LIVE starts after only 1 s of buffer. It keeps 1 s of back buffer, counted from
                // a keyframe, so short backward seeks need no reload.
                PlayerType.LIVE -> {
                    DefaultLoadControl.Builder()
                        .setBufferDurationsMs(
                            // min buffer
                            2000,
                            // max buffer
                            60000,
                            // buffer needed to start or resume after seek
                            1000,
                            // buffer needed to resume after a rebuffer
                            2000,
                        )
                        .setPrioritizeTimeOverSizeThresholds(false)
                        .setBackBuffer(1000, true)
                        .build()
                }
            }
            return loadControl
        }
    }
}
