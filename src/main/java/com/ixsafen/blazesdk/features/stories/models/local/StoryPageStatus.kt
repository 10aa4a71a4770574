/*
 * Tracks one story page as a Syncable record whose synced flag starts from the constructor and
 * changes only through setSynced.
 */
package com.ixsafen.blazesdk.features.stories.models.local

import com.ixsafen.blazesdk.user_activity.models.Syncable

internal data class StoryPageStatus(
    val pageId: String,
    var storyId: String,
    private var isSynced: Boolean
) : Syncable {
    override fun isSynced(): Boolean {
        return isSynced
    }

    override fun setSynced(isSynced: Boolean) {
        this.isSynced = isSynced
    }
}
