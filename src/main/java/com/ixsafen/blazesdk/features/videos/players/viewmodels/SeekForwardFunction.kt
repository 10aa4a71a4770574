/*
 * Seeks the player forward by the given milliseconds, capped at the duration, and passes any
 * thrown error to the global catcher.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels

import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlin.math.min

internal class SeekForwardFunction(private val viewModel: VideosPlayerViewModel) : Function1<Long, Unit> {
    override fun invoke(seekForwardMs: Long) {
        try {
            val player = viewModel.player
            val currentPosition = player?.exoPlayer?.currentPosition
            val duration = player?.exoPlayer?.duration ?: 0L

            // For example, position 8000 plus 5000 with duration 10000 targets 10000; a missing
            // duration makes the cap 0.
            val target = min((currentPosition ?: 0L) + seekForwardMs, duration)

            player?.seekTo(target)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }
}
