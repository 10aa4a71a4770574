/*
 * Records per video whether it was read, its lastViewedMs value, and a mutable sync flag exposed
 * through Syncable's getter and setter.
 */
package com.ixsafen.blazesdk.features.videos.models.local

import com.ixsafen.blazesdk.user_activity.models.Syncable

/**
 * VideoViewed model.
 */
internal data class VideoViewed(
    val videoId: String,
    private var isSynced: Boolean,
    val lastViewedMs: Float,
    val isRead: Boolean,
) : Syncable {
    override fun isSynced() = isSynced
    override fun setSynced(isSynced: Boolean) { this.isSynced = isSynced }
}
