/*
 * Shows or hides the interaction-blocking view for the given flag, and does nothing while binding
 * is null.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import com.ixsafen.blazesdk.extentions.setGone
import com.ixsafen.blazesdk.extentions.show

suspend fun VideosFragment.applyBlockUserInteraction(blocked: Boolean) {
    binding?.let { currentBinding ->
        if (blocked) {
            currentBinding.blazeVideosBlockUserInteraction.show()
            // An empty listener makes the view clickable, so taps on it are consumed by it instead
            // of being passed on.
            currentBinding.blazeVideosBlockUserInteraction.setOnClickListener {}
        } else {
            currentBinding.blazeVideosBlockUserInteraction.setGone()
        }
    }
}
