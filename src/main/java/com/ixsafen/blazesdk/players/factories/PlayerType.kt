/*
 * Tags a player as playing cached on-demand media or a live stream.
 */
package com.ixsafen.blazesdk.players.factories

/** Video on demand (cached) or live stream. */
internal enum class PlayerType {
    VOD,
    LIVE,
}
