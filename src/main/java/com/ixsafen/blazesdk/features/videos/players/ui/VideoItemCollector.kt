package com.ixsafen.blazesdk.features.videos.players.ui

import com.ixsafen.blazesdk.features.videos.models.ui.VideosOverlayVisibilityState

/**
 * Applies video overlay data to the current pager view.
 */
suspend fun VideosFragment.collectVideoItem(videoItem: VideosOverlayVisibilityState) {
    // The overlay goes to the page the pager currently shows. Nothing happens after the view is
    // destroyed.
    binding?.let { currentBinding ->
        pagerAdapter?.applyOverlay(currentBinding.videosPager.currentItem, videoItem)
    }
}
