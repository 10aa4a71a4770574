/*
 * Maps one player state to UI work: only ReadyToPrepareUIFor triggers applyPlaybackLayout with its
 * playable, while Initial and ReadyToPlay do nothing.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import com.ixsafen.blazesdk.players.viewmodels.PlayerState

internal class StateEventHandler(
    private val owner: VideosFragment,
    private val state: PlayerState,
) {
    suspend fun handle() {
        when (state) {
            is PlayerState.Initial -> Unit
            is PlayerState.ReadyToPlay -> Unit
            is PlayerState.ReadyToPrepareUIFor -> owner.applyPlaybackLayout(state.playable)
        }
    }
}
