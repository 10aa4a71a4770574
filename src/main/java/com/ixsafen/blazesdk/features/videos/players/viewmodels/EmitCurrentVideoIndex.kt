/*
 * Marks the current playable as read and, for video content, publishes its queue index to the
 * repository's index events under the current playable id.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels

import com.ixsafen.blazesdk.features.videos.repos.VideosRepository2
import com.ixsafen.blazesdk.players.models.PlaybackContent
import com.ixsafen.blazesdk.shared.BlazeSDK

internal class EmitCurrentVideoIndex(
    private val viewModel: VideosPlayerViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        val playable = viewModel.currentPlayable() ?: return
        playable.isRead = true

        val type = playable.type
        // Non-video content stops here, after it has already been marked read.
        val videoId = if (type is PlaybackContent.VideoSource) type.video.id else return

        val queue = viewModel.queue
        val currentPlayable = viewModel.currentPlayable()
        // A playable missing from the queue gives -1, which takeIf turns into a null index.
        val index = queue.indexOf(currentPlayable).takeIf { it >= 0 }
        var currentPlayableId: String? = viewModel.getCurrentPlayableId()

        try {
            // Emits once for each keyedSources entry keyed by the current playable id; when
            // nothing matches, nothing is emitted.
            VideosRepository2.keyedSources.forEach { (id, _) ->
                if (id == currentPlayableId) {
                    // Emit index updated variable
                    VideosRepository2.indexEvents.tryEmit(hashMapOf(currentPlayableId to index))
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }
}
