package com.ixsafen.blazesdk.features.stories.players.ui

import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.extentions.awaitLayout
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

/**
 * Suspends until a view holder associated with the given [position] is available,
 * then invokes [onHolder] on the view holder through the item view's message queue.
 *
 * @param position The adapter position of the item whose view holder is being requested.
 * @param onHolder A lambda to invoke with the resolved [StoryViewHolder] once available.
 */
internal suspend fun RecyclerView?.scrollToHolder(
    position: Int,
    onHolder: (StoryViewHolder) -> Unit
) {
    // Failures while waiting are ignored and leave no holder.
    val viewHolder = runCatching {
        var holder: StoryViewHolder?
        do {
            // The holder stays null until layout has placed the item, so the loop waits one layout
            // pass at a time.
            holder = this?.findViewHolderForAdapterPosition(position) as? StoryViewHolder
            // Cancellation ends the wait quietly with whatever holder was found, possibly none.
            if (!coroutineContext.isActive || holder != null) break
        } while (this?.awaitLayout() == Unit)
        holder
    }.getOrNull()

    // Posting runs the callback after the current layout pass completes; if no holder was found,
    // nothing is called.
    viewHolder?.itemView?.post { onHolder(viewHolder) }
}
