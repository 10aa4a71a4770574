package com.ixsafen.blazesdk.prefetch

import android.content.ContextWrapper
import coil.request.ImageRequest
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * Encapsulates the logic for prefetching image URLs into the Coil cache.
 *
 * Each URL in the provided list is enqueued for background loading using the image loader
 * of [PrefetchCacheManager].
 *
 * @param urls List of image URLs to prefetch.
 * @param context Context wrapper for resolving a valid context.
 */
internal class ImagePrefetchJob(private val urls: List<String?>, private val context: ContextWrapper) {
    /**
     * Enqueues all URLs for prefetching into Coil's image cache.
     *
     * Only non-null URLs are processed. Each one is converted to a Coil [ImageRequest]
     * with a dispatcher intended for background caching. Failures are reported per URL.
     */
    suspend fun run() {
        // Null URLs are dropped here rather than by callers.
        val urls = urls.filterNotNull()
        val dispatcher = PrefetchCacheManager.prefetchDispatcher
        urls.forEach { url ->
            try {
                val request =
                    ImageRequest
                        .Builder(context)
                        .data(url)
                        .dispatcher(dispatcher)
                        .build()
                // enqueue returns at once; the load itself runs on the given dispatcher, so this
                // loop only schedules requests.
                PrefetchCacheManager.getImageLoader(context).enqueue(request)
            } catch (e: Throwable) {
                // A failure for one URL is reported and the loop goes on with the rest.
                BlazeSDK.globalThrowableCatcher.invoke(e, null)
            }
        }
    }
}
