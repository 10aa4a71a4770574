/*
 * DiffUtil rules for moments lists: items are the same when their playableId matches, and
 * unchanged only when they are fully equal, so an edited field rebinds the item.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import androidx.recyclerview.widget.DiffUtil
import com.ixsafen.blazesdk.players.models.BlazePlayableItem

internal object MomentsDiffCallback : DiffUtil.ItemCallback<BlazePlayableItem>() {
    override fun areItemsTheSame(
        oldItem: BlazePlayableItem,
        newItem: BlazePlayableItem,
    ): Boolean = oldItem.playableId == newItem.playableId

    override fun areContentsTheSame(
        oldItem: BlazePlayableItem,
        newItem: BlazePlayableItem,
    ): Boolean = oldItem == newItem
}
