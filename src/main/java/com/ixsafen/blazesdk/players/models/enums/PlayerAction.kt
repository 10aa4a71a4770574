/*
 * Dismiss commands, one per kind of player; they are Parcelable so they can travel as broadcast
 * extras.
 */
package com.ixsafen.blazesdk.players.models.enums

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A command to every open player, sent as a broadcast. */
@Parcelize
internal enum class PlayerAction : Parcelable {
    DISMISS_STORIES_PLAYER,
    DISMISS_MOMENTS_PLAYER,
    DISMISS_VIDEOS_PLAYER,
}
