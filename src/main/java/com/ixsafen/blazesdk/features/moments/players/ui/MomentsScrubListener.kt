/*
 * Forwards time-bar scrubbing to the owning fragment's view model. A scrub start begins a seek,
 * each move seeks the player at once, and a stop ends the seek. Errors go to
 * BlazeSDK.globalThrowableCatcher.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import androidx.media3.ui.TimeBar
import com.ixsafen.blazesdk.shared.BlazeSDK

internal class MomentsScrubListener internal constructor(
    private val owner: MomentsPlayerViewHolder,
) : TimeBar.OnScrubListener {
    override fun onScrubStart(
        timeBar: TimeBar,
        position: Long,
    ) {
        val fragment = listener
        try {
            fragment.viewModel.beginSeek(position)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    override fun onScrubMove(
        timeBar: TimeBar,
        position: Long,
    ) {
        val fragment = listener
        try {
            val viewModel = fragment.viewModel
            try {
                // With no player, the move is skipped.
                viewModel.player?.seekTo(position)
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher(e, null)
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    override fun onScrubStop(
        timeBar: TimeBar,
        position: Long,
        canceled: Boolean,
    ) {
        val fragment = listener
        try {
            // Passes true whether or not the scrub was canceled.
            fragment.viewModel.endSeek(position, true)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * Casts the holder's listener on every access and throws ClassCastException if it is not a
     * MomentsPlayerFragment.
     */
    private val listener
        get() = owner.listener as MomentsPlayerFragment
}
