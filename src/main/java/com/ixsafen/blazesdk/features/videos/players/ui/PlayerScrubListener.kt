/*
 * Maps time-bar scrub gestures onto the player view model supplied by the owning view holder. A
 * scrub start begins a seek, moves seek the player directly, and a stop ends the seek with the
 * view model's wasPlayingBeforeSeek flag. Every call routes failures to the SDK's global throwable
 * catcher instead of letting them escape to the time bar.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import androidx.media3.ui.TimeBar
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlin.math.abs

internal class PlayerScrubListener(private val owner: VideoPlayerViewHolder) : TimeBar.OnScrubListener {
    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        try {
            owner.listener.providePlayerViewModel().beginSeek(position)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }
    
    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        // Here lastClickTime acts as the position of the last applied seek. For example, with
        // animationDuration 300 and lastClickTime 1000, a move to 1200 gives 200 and is skipped,
        // while a move to 1400 gives 400 and seeks.
        val moveTime = abs(position - owner.lastClickTime)
        
        // Seek only once the scrub moved far enough from the last seek position
        if (moveTime <= owner.animationDuration) return
        
        try {
            val viewModel = owner.listener.providePlayerViewModel()
            try {
                viewModel.player?.seekTo(position)
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(e, null)
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
        
        // The reference point moves after every seek attempt, even one that failed, so the next
        // move is measured from this position.
        owner.lastClickTime = position
    }
    
    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        try {
            val viewModel = owner.listener.providePlayerViewModel()
            viewModel.endSeek(position, viewModel.wasPlayingBeforeSeek)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }
}
