/*
 * Holds a single value, COMPLETE, as the only stop reason.
 */
package com.ixsafen.blazesdk.players.models.enums

/** Why playback of an item stopped. */
internal enum class PlayerStateEnum {
    COMPLETE,
}
