/*
 * Applies each block-interaction value to the overlay view in the fragment's binding.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import com.ixsafen.blazesdk.extentions.setGone
import com.ixsafen.blazesdk.extentions.show

/**
 * Shows or hides the view that blocks user interaction; consumes clicks when shown.
 */
internal class BlockInteractionUpdater(
    private val fragment: StoriesPlayerFragment,
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(shouldBlock: Boolean) {
        // With a null binding the update does nothing, and the value is not stored for later.
        val binding = fragment.binding ?: return
        if (shouldBlock) {
            binding.blazeStoriesBlockUserInteraction.show()
            // An empty listener makes the overlay clickable, so taps stop on it.
            binding.blazeStoriesBlockUserInteraction.setOnClickListener {}
        } else {
            binding.blazeStoriesBlockUserInteraction.setGone()
        }
    }
}
