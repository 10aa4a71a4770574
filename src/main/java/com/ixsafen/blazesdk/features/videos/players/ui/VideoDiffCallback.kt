/*
 * Tells DiffUtil how to compare playable items. Two items count as the same entry when their
 * playableId values match, and as unchanged only when they are equal. The companion provides one
 * shared instance.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import androidx.recyclerview.widget.DiffUtil
import com.ixsafen.blazesdk.players.models.BlazePlayableItem

internal class VideoDiffCallback : DiffUtil.ItemCallback<BlazePlayableItem>() {
    
    companion object {
        val DIFF_CALLBACK = VideoDiffCallback()
    }

    override fun areItemsTheSame(oldItem: BlazePlayableItem, newItem: BlazePlayableItem): Boolean {
        return oldItem.playableId == newItem.playableId
    }

    override fun areContentsTheSame(oldItem: BlazePlayableItem, newItem: BlazePlayableItem): Boolean {
        return oldItem == newItem
    }
}
