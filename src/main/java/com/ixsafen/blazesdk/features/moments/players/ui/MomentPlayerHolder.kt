/*
 * Wraps an inflated dual-player layout as a PlayerControl that shows one AppPlayer's ExoPlayer at
 * a time. attachPlayer puts a new player on the layout's player view, and release frees the held
 * ExoPlayer and clears the view. Both report errors to BlazeSDK.globalThrowableCatcher instead of
 * throwing.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import android.view.LayoutInflater
import androidx.media3.ui.PlayerView
import com.ixsafen.blazesdk.databinding.DualPlayerViewBinding
import com.ixsafen.blazesdk.players.AppPlayer
import com.ixsafen.blazesdk.players.contracts.PlayerControl
import com.ixsafen.blazesdk.shared.BlazeSDK

internal class MomentPlayerHolder(
    layoutInflater: LayoutInflater,
) : PlayerControl {
    private val binding: DualPlayerViewBinding =
        DualPlayerViewBinding.inflate(layoutInflater)

    override fun getView(): PlayerView = binding.rootView
    private var currentPlayer: AppPlayer? = null

    override fun attachPlayer(appPlayer: AppPlayer) {
        try {
            // A reference check, so attaching the same player again leaves the view untouched.
            if (currentPlayer != appPlayer) {
                binding.also { it ->
                    currentPlayer = appPlayer
                    it.playerView.player = appPlayer.exoPlayer
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    override fun release() {
        try {
            binding.also {
                // The player is released before the references are cleared.
                currentPlayer?.exoPlayer?.release()
                currentPlayer = null
                it.playerView.player = null
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }
}
