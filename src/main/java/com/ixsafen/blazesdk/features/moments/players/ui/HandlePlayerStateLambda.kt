/*
 * Routes a player state to the fragment: ReadyToPrepareUIFor loads its playable into the fragment,
 * while Initial and ReadyToPlay do nothing here.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import com.ixsafen.blazesdk.players.viewmodels.PlayerState

internal class HandlePlayerStateLambda(
    private val owner: MomentsPlayerFragment
) {
    suspend operator fun invoke(state: PlayerState) {
        when (state) {
            is PlayerState.ReadyToPrepareUIFor -> {
                owner.loadCurrentPlayable(state.playable)
            }

            is PlayerState.Initial,
            is PlayerState.ReadyToPlay -> Unit
        }
    }
}
