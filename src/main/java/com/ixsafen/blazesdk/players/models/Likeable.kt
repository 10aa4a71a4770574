/*
 * Like state kept on an item; both fields can be changed by whoever holds it.
 */
package com.ixsafen.blazesdk.players.models

/** An item the user can like. */
internal interface Likeable {
    var isLiked: Boolean
    var likesCount: Int
}
