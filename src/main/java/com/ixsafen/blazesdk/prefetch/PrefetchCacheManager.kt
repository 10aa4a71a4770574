package com.ixsafen.blazesdk.prefetch

import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.datasource.cache.SimpleCache
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.CachePolicy
import coil.util.DebugLogger
import com.ixsafen.blazesdk.players.models.PlayerItemModel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.extentions.MainExceptionHandler
import com.ixsafen.blazesdk.utils.managers.AppContextHolder
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Central manager responsible for configuring, creating, and serving
 * image & video (partial) cache layers through Coil & Media3 respectively.
 *
 * Provides singleton caches and dispatchers.
 *
 * Handles version migration and exposes prefetching entry points.
 */
@OptIn(UnstableApi::class)
internal object PrefetchCacheManager {
    /** Main singleton instance of Coil image loader with configured memory/disk cache. */
    private var imageLoader: ImageLoader? = null

    /** Video cache. */
    var videoCache: SimpleCache? = null

    /** Cache allocated for partial preload mode. */
    lateinit var partialVideoDownloadCache: SimpleCache

    /** CacheDataSource used for partial video caching & retrieval. */
    lateinit var partialCachedVideosDataSource: CacheDataSource

    /** Dispatcher for video prefetch work. */
    val ioDispatcher = Dispatchers.IO.limitedParallelism(2)

    /** Dispatcher dedicated to image prefetch operations. */
    val prefetchDispatcher = Dispatchers.IO.limitedParallelism(3)

    /**
     * Creates a default [MemoryCache] limited to 20% of the app's available memory.
     *
     * @param context Application context.
     */
    private fun createMemoryCache(context: Context) =
        MemoryCache
            .Builder(context)
            .maxSizePercent(0.2)
            .build()

    /**
     * Creates a default [DiskCache] with specified max size and cache folder.
     * Disk cache directory is under the app's cache directory.
     *
     * @param context Application context.
     */
    private fun createDiskCache(context: Context): DiskCache =
        DiskCache
            .Builder()
            .directory(context.cacheDir.resolve("image_cache"))
            .maxSizePercent(0.04)
            .build()

    /**
     * Raising this number makes the next migration delete the partial video cache directory.
     */
    private const val CACHE_VERSION_NUM = 1
    private const val SHARED_PREFERENCES = "blaze_shared_preferences"
    private const val SHARED_PREFERENCES_CACHE_VERSION = "shared_preferences_cache_version"

    /**
     * Ensures cache version is up-to-date; if a version mismatch is detected,
     * older partial video caches are deleted. Stores updated version in SharedPreferences.
     */
    fun migrateCacheVersion(cacheDir: File) {
        try {
            val storedVersion =
                try {
                    val cacheVersion =
                        (
                            AppContextHolder.context?.getSharedPreferences(
                                if (BlazeSDK.isProd) SHARED_PREFERENCES else "blaze_uat_shared_preferences",
                                Context.MODE_PRIVATE,
                            )
                        )?.getString(SHARED_PREFERENCES_CACHE_VERSION, "")
                    // A missing or empty stored value gives null here, which is treated as a
                    // version mismatch.
                    Gson().fromJson(cacheVersion, Int::class.javaObjectType)
                } catch (e: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(e, null)
                    null
                }
            // Null means no readable version, so it is mapped to -1, which never equals the
            // current version.
            if ((storedVersion ?: -1) != CACHE_VERSION_NUM) {
                // repair cache before updating version
                val partialCacheDir = File(cacheDir, "mediaPartial")
                if (partialCacheDir.exists()) {
                    deleteRecursively(partialCacheDir)
                }

                // The version is stored only after deletion, so an interrupted deletion is retried
                // on the next run.
                try {
                    AppContextHolder.context
                        ?.getSharedPreferences(
                            if (BlazeSDK.isProd) SHARED_PREFERENCES else "blaze_uat_shared_preferences",
                            Context.MODE_PRIVATE,
                        )?.edit()
                        ?.putString(SHARED_PREFERENCES_CACHE_VERSION, Gson().toJson(CACHE_VERSION_NUM) ?: "")
                        ?.apply()
                } catch (e: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(e, null)
                    // A failed write is reported; the deleted cache is rebuilt but the version
                    // stays stale, so deletion repeats next run.
                    return
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    /**
     * Prefetches the provided list of video instances asynchronously.
     *
     * Runs on IO dispatcher.
     *
     * @param cacheables List of video items to partially prefetch.
     */
    fun prefetchVideos(cacheables: List<PlayerItemModel>) {
        try {
            // Each call makes a new scope not tied to any lifecycle, so the job cannot be
            // cancelled from here.
            CoroutineScope(
                PrefetchCacheManager.ioDispatcher + CoroutineName("f") + MainExceptionHandler(),
            ).launch {
                PartialVideoPrefetchJob(cacheables).run()
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    /**
     * Handle for concurrency control to avoid multiple threads prefetching
     * into the SimpleCache at the same time.
     */
    private val lock = Any()

    /**
     * Prefetches the beginning of the given video into the partial video cache.
     *
     * The number of bytes is derived from the video's duration (duration * 1000 * 3 / 8),
     * starting at offset 0. Videos without a duration and failures are skipped.
     *
     * @param video The video item to partially prefetch.
     */
    fun prefetchPartialVideo(video: PlayerItemModel) {
        // All partial writes share one lock, so only one video is written into the cache at a
        // time, whatever the dispatcher allows.
        synchronized(lock) {
            try {
                // A video with no duration is skipped without caching anything.
                val durationInSeconds = video.duration ?: return
                // Length in bytes is seconds × 1000 × 3 / 8; e.g. 10 s gives 10 × 1000 × 3 / 8 =
                // 3750 bytes from offset 0.
                val animationBitRate = durationInSeconds.toFloat() * 1000 * 3 / 8
                val dataSpec =
                    DataSpec(
                        Uri.parse(video.url),
                        0L,
                        animationBitRate.toLong(),
                    )
                val cacheKey = partialCachedVideosDataSource.cacheKeyFactory.buildCacheKey(dataSpec)
                // A key already in the cache is not written again, so repeated prefetches of the
                // same video do no work.
                if (!partialVideoDownloadCache.keys.contains(cacheKey)) {
                    // cache() blocks until the range is written, holding the lock for the whole
                    // download.
                    CacheWriter(partialCachedVideosDataSource, dataSpec, null, ::onCacheTiming).cache()
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Prefetches thumbnail images asynchronously using Coil.
     *
     * Runs on IO dispatcher.
     *
     * @param urls List of image URLs to cache.
     * @param context Context for loading.
     */
    fun prefetchImages(
        urls: List<String?>,
        context: ContextWrapper,
    ) {
        try {
            CoroutineScope(
                PrefetchCacheManager.prefetchDispatcher + CoroutineName("f") + MainExceptionHandler(),
            ).launch {
                ImagePrefetchJob(urls, context).run()
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    /** Returns the singleton Coil [ImageLoader] configured with a combined memory + disk cache. */
    fun getImageLoader(context: Context): ImageLoader =
        imageLoader
            ?: ImageLoader(context)
                .newBuilder()
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .memoryCache { createMemoryCache(context) }
                .diskCache { createDiskCache(context) }
                .respectCacheHeaders(false)
                .logger(DebugLogger())
                .build()
                .also {
                    imageLoader = it
                }

    /**
     * Progress callback required by CacheWriter; progress is not used.
     */
    private fun onCacheTiming(
        length: Long,
        bytesCached: Long,
        newBytesCached: Long,
    ) {}

    /**
     * Deletes the contents of a file or directory recursively.
     *
     * @param file File or directory to delete.
     */
    private fun deleteRecursively(file: File) {
        if (file.isDirectory) {
            // Children go first because a directory must be empty before delete succeeds; a null
            // listing is skipped.
            file.listFiles()?.forEach { deleteRecursively(it) }
        }
        // The delete result is not checked, so a file that cannot be removed is left silently.
        file.delete()
    }
}
