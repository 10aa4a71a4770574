/*
 * Pairs playback status with whether the play button accepts input.
 */
package com.ixsafen.blazesdk.players.viewmodels

data class PlayerPlayButtonState(
    val isPlaying: Boolean,
    val isUserInteractionEnabled: Boolean,
)
