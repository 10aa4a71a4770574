/*
 * Leaves full-screen mode by resetting both orientation fields to portrait, publishing
 * FULL_SCREEN_OFF, passing that state to the pager adapter for the page now shown and bringing the
 * system bars back.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import com.ixsafen.blazesdk.analytics.enums.BlazeAnalyticsOrientation
import com.ixsafen.blazesdk.features.videos.players.viewmodels.FullScreenState

class FullScreenOffAction(private val owner: VideosFragment) {
    
    suspend operator fun invoke() {
        // Without a binding there is no pager to read the current page from, so the whole switch
        // is skipped, including the view model update.
        val binding = owner.binding ?: return
        
        owner.viewModel.value.apply {
            orientation = BlazeAnalyticsOrientation.PORTRAIT
            lastOrientation = BlazeAnalyticsOrientation.PORTRAIT
            fullScreenState.value = FullScreenState.FULL_SCREEN_OFF
        }
        
        owner.pagerAdapter?.updateFullScreen(binding.viewPager.currentItem, FullScreenState.FULL_SCREEN_OFF)
        owner.displayHelper?.setSystemBarsVisible(true)
    }
}
