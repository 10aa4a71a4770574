/*
 * Seeks the player back by the given milliseconds, clamped at zero, and passes any thrown error to
 * the global catcher.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels

import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlin.math.max

internal class SeekBackwardFunction(private val viewModel: VideosPlayerViewModel) : Function1<Long, Unit> {
    override fun invoke(seekBackwardMs: Long) {
        try {
            val player = viewModel.player
            val currentPosition = player?.exoPlayer?.currentPosition

            // An unknown position counts as 0; for example, position 3000 minus 5000 gives -2000,
            // which clamps to 0.
            val target = max((currentPosition ?: 0L) - seekBackwardMs, 0L)

            player?.seekTo(target)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }
}
