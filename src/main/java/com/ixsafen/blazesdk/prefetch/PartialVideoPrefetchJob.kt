package com.ixsafen.blazesdk.prefetch

import com.ixsafen.blazesdk.players.models.PlayerItemModel

/**
 * Responsible for prefetching a portion (partial video) for each given [PlayerItemModel].
 *
 * @param videos List of video player items to partially prefetch.
 */
internal class PartialVideoPrefetchJob(
    private val videos: List<PlayerItemModel>,
) {
    /**
     * Starts the partial prefetching job for the provided videos.
     *
     * Performs prefetching **sequentially** on each video.
     * Errors for individual videos are ignored without stopping the entire batch.
     */
    suspend fun run() {
        for (video in videos) {
            // Each call takes a shared lock and catches its own exceptions, so one failing video
            // does not stop the others.
            PrefetchCacheManager.prefetchPartialVideo(video)
        }
    }
}
