/*
 * Presents the inflated dual player layout as a PlayerControl, exposing the root PlayerView as the
 * view while showing the attached ExoPlayer in the layout's secondary player view. attachPlayer
 * and release keep the stored AppPlayer and the secondary view's player in step, and both send any
 * thrown error to the SDK's global catcher.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import android.view.LayoutInflater
import androidx.media3.ui.PlayerView
import com.ixsafen.blazesdk.databinding.DualPlayerViewBinding
import com.ixsafen.blazesdk.players.AppPlayer
import com.ixsafen.blazesdk.players.contracts.PlayerControl
import com.ixsafen.blazesdk.shared.BlazeSDK

class PlayerViewHolder(
    layoutInflater: LayoutInflater
) : PlayerControl {
    private var appPlayer: AppPlayer? = null

    private val binding = DualPlayerViewBinding.inflate(layoutInflater, null, false)
    private val playerView: PlayerView = binding.root

    override val view: PlayerView get() = playerView

    override fun attachPlayer(appPlayer: AppPlayer) {
        try {
            // Attaching the same AppPlayer again does nothing, so the view's player is not
            // reassigned.
            if (this.appPlayer != appPlayer) {
                this.appPlayer = appPlayer
                binding.secondaryPlayerView.player = appPlayer.exoPlayer
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    override fun release() {
        try {
            // The ExoPlayer itself is released, not only detached from the view, so this holder
            // ends the player's lifetime.
            this.appPlayer?.exoPlayer?.release()
            this.appPlayer = null
            binding.secondaryPlayerView.player = null
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }
}
