package com.ixsafen.blazesdk.features.moments.players.ui

import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.extentions.awaitLayout
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

/**
 * Looks up the [MomentsPlayerViewHolder] at adapter position [startPosition], waiting for
 * the next layout of [recycler] while it is not bound yet, and posts [onFound] with it
 * on the holder's item view.
 *
 * Waiting stops when the coroutine is no longer active or [recycler] is null; an error
 * ends the lookup without calling [onFound].
 */
internal class ScrollToHolderLambda
    internal constructor(
        private val startPosition: Int,
        private val recycler: RecyclerView?,
        private val onFound: (MomentsPlayerViewHolder) -> Unit,
    ) {
        internal suspend fun run() {
            val holder: MomentsPlayerViewHolder? =
                try {
                    var found: MomentsPlayerViewHolder? = null
                    while (true) {
                        found = findViewHolderFor(startPosition)
                        // Cancellation is checked only after each lookup, so a holder that is
                        // already bound is still returned.
                        if (!coroutineContext.isActive || found != null) break

                        // A null recycler ends the wait; the loop also ends when a layout passes
                        // without binding the position.
                        recycler?.awaitLayout() ?: break
                    }
                    found
                } catch (e: Throwable) {
                    // Any error, including cancellation while waiting for layout, means onFound is
                    // not posted.
                    null
                }

            // Posting to the item view runs onFound on the main thread after the current layout
            // pass.
            holder?.itemView?.post(ViewHolderRunnable(onFound, holder))
        }

        private fun findViewHolderFor(position: Int): MomentsPlayerViewHolder? =
            recycler?.findViewHolderForAdapterPosition(position) as? MomentsPlayerViewHolder
    }
