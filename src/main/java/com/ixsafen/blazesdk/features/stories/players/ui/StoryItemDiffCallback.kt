package com.ixsafen.blazesdk.features.stories.players.ui

import androidx.recyclerview.widget.DiffUtil
import com.ixsafen.blazesdk.players.models.Playlist

/**
 * A DiffUtil.ItemCallback for comparing Playlist items in a RecyclerView.
 * This callback is used to optimize the updating of RecyclerView items by determining
 * whether items are the same or if their contents have changed.
 */
internal object StoryItemDiffCallback : DiffUtil.ItemCallback<Playlist>() {
    override fun areItemsTheSame(
        oldItem: Playlist,
        newItem: Playlist
    ): Boolean {
        // Identity is playlistId alone, so an item whose other fields change is updated in place
        // rather than removed and reinserted.
        return oldItem.playlistId == newItem.playlistId
    }

    override fun areContentsTheSame(
        oldItem: Playlist,
        newItem: Playlist
    ): Boolean {
        // Content equality relies on Playlist's equals, so any field it compares triggers a
        // rebind.
        return oldItem == newItem
    }
}
