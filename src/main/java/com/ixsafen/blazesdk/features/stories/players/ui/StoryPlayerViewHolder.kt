/*
 * Inflates a standalone PlayerView and exposes it through PlayerControl, so callers can attach an
 * AppPlayer's ExoPlayer, fetch the view and later release it. Attaching the same player again does
 * nothing; release frees the ExoPlayer and clears both references.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import android.view.LayoutInflater
import androidx.media3.ui.PlayerView
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.databinding.DualPlayerViewBinding
import com.ixsafen.blazesdk.players.AppPlayer
import com.ixsafen.blazesdk.players.contracts.PlayerControl
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * A holder for the story player, containing the secondary player view and its binding.
 */
internal class StoryPlayerViewHolder(
    layoutInflater: LayoutInflater,
) : PlayerControl {
    private val binding: DualPlayerViewBinding
    private val view: PlayerView
    private var player: AppPlayer? = null

    init {
        // A null root with attach false leaves the view without a parent until a caller places it.
        val inflatedView = layoutInflater.inflate(R.layout.blaze_layout_player_view, null, false)

        view = inflatedView as PlayerView
        binding = DualPlayerViewBinding(view, view)
    }

    override fun attachPlayer(appPlayer: AppPlayer) {
        try {
            if (player != appPlayer) {
                player = appPlayer
                binding.playerView.player = appPlayer.exoPlayer
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    override fun getView(): PlayerView = view

    override fun release() {
        player?.exoPlayer?.release()
        player = null
        binding.playerView.player = null
    }
}
