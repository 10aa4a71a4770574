/*
 * A flag telling whether a stored record has reached the server.
 */
package com.ixsafen.blazesdk.user_activity.models

/** A stored record that is sent to the server once; [isSynced] tells whether it was. */
internal interface Syncable {
    fun isSynced(): Boolean

    fun setSynced(isSynced: Boolean)
}
