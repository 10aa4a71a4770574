package com.ixsafen.blazesdk.prefetch

import com.ixsafen.blazesdk.players.models.BlazePlayableItem
import com.ixsafen.blazesdk.players.models.PlayerItemModel
import com.ixsafen.blazesdk.players.models.Playlist
import com.ixsafen.blazesdk.players.models.getProgressData
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * A utility for prefetching playable content (images and videos) before it is needed,
 * storing it in the cache for faster access.
 *
 * This object provides methods to prefetch a list of playable items according to the
 * current caching setting or an explicitly supplied caching level.
 */
internal object Prefetcher {
    /**
     * Prefetches a list of [BlazePlayableItem]s according to the current or a specified [BlazeCachingLevel],
     * enabling faster access by caching images and initiating video prefetching jobs.
     *
     * Only the first N items (where N is determined by [cachingLevel].count) are prefetched. Both images
     * and videos are cached by background jobs.
     *
     * @param playables The list of playable items to cache.
     * @param cachingLevel The desired caching aggressiveness that determines how many items to prefetch.
     *  By default, uses the caching level set in [BlazeSDK].
     */
    fun prefetchPlayables(
        playables: List<BlazePlayableItem>,
        cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel,
    ) {
        // Nothing to prefetch, so no job or scope is created.
        if (playables.isEmpty()) return

        val videosForPrefetching = mutableListOf<PlayerItemModel?>()
        val imagesForPrefetching = mutableListOf<String?>()
        try {
            // Only the first cachingLevel.count items are looked at; a count of 0 prefetches
            // nothing.
            playables.take(cachingLevel.count).forEach { playable ->
                when (val content = playable.content) {
                    is BlazePlayableItem.PlayableContent.ImageContent -> {
                        imagesForPrefetching.add(content.urlString)
                    }
                    is BlazePlayableItem.PlayableContent.VideoContent -> {
                        // A video contributes its loading image too, so the placeholder is cached
                        // alongside the video.
                        imagesForPrefetching.add(content.loadingImageUrl)
                        // Null progress data is kept here and dropped before the video job is
                        // started.
                        videosForPrefetching.add(playable.getProgressData())
                    }
                }
            }
            // Without an application context images are skipped, but videos are still prefetched.
            BlazeSDK.application?.let {
                PrefetchCacheManager.prefetchImages(imagesForPrefetching, it)
            }

            val actualVideosForPrefetching = videosForPrefetching.filterNotNull()
            PrefetchCacheManager.prefetchVideos(actualVideosForPrefetching)
        } catch (e: Throwable) {
            // Any failure while collecting or starting jobs goes to the SDK catcher instead of
            // reaching the caller.
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    /**
     * Prefetches playlists of content according to the current or specified [BlazeCachingLevel].
     * Only the first N playlists (where N is determined by [cachingLevel]) are prefetched.
     *
     * This is a convenience method that extracts playable items from playlists and delegates
     * to [prefetchPlayables] for the actual prefetching logic.
     *
     * @param playlists List of playlists to prefetch content from
     * @param cachingLevel The caching level that determines how many playlists to prefetch.
     *  By default, uses the caching level set in [BlazeSDK].
     */
    fun prefetchPlaylists(
        playlists: List<Playlist>,
        cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel,
    ) {
        // The count limit applies to playlists first; playlists without a playable are dropped
        // after it, so fewer items than the count may remain.
        val safePlayables =
            playlists
                .take(cachingLevel.count)
                .map { it.playable }
                .filterNotNull()

        // The same level is passed on, so the playable list is limited again by the same count.
        prefetchPlayables(safePlayables, cachingLevel)
    }
}
