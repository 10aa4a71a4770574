/*
 * Four item kinds: story, moment, video or ad.
 */
package com.ixsafen.blazesdk.players.models.enums

/** Kind of item a player shows. */
internal enum class PlayerItemType {
    STORY,
    MOMENT,
    VIDEO,
    AD,
}
