/*
 * Shows or hides an overlay in the owner fragment's binding that blocks interaction with the
 * moments player, and does nothing while that binding is null.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import android.view.View
import com.ixsafen.blazesdk.extentions.setGone
import com.ixsafen.blazesdk.extentions.show

internal class BlockInteractionHandler(private val owner: MomentsPlayerFragment) {

    fun setBlocked(isBlocked: Boolean) {
        owner.binding?.let { binding ->
            if (isBlocked) {
                binding.blazeMomentsBlockUserInteraction.show()
                // The listener is attached again on each show, and hiding leaves it in place.
                binding.blazeMomentsBlockUserInteraction.setOnClickListener { onBlockClick(it) }
            } else {
                binding.blazeMomentsBlockUserInteraction.setGone()
            }
        }
    }

    // Consumes clicks on the blocking overlay.
    fun onBlockClick(view: View) {
    }
}
