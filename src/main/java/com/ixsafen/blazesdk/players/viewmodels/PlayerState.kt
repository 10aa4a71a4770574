/*
 * Models player stages, and only Initial may lack a playable item.
 */
package com.ixsafen.blazesdk.players.viewmodels

import com.ixsafen.blazesdk.players.models.BlazePlayableItem

internal sealed class PlayerState {
    data class Initial(val playable: BlazePlayableItem?) : PlayerState()

    data class ReadyToPlay(
        val playable: BlazePlayableItem,
    ) : PlayerState()

    /**
     * Preparing the UI starts at 0 ms unless a starting position is passed.
     */
    data class ReadyToPrepareUIFor(
        val playable: BlazePlayableItem,
        val startingPositionMS: Long = 0,
    ) : PlayerState()
}
