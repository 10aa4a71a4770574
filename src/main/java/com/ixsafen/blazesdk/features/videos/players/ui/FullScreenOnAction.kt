/*
 * Enters full-screen mode by setting both orientation fields to landscape, publishing
 * FULL_SCREEN_ON, passing that state to the pager adapter for the current page and hiding the
 * system bars.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import com.ixsafen.blazesdk.analytics.enums.BlazeAnalyticsOrientation
import com.ixsafen.blazesdk.features.videos.players.viewmodels.FullScreenState

class FullScreenOnAction(private val owner: VideosFragment) {
    
    suspend operator fun invoke() {
        // Without a binding there is no current page to update, so nothing changes, not even the
        // view model state.
        val binding = owner.binding ?: return
        
        owner.viewModel.value.apply {
            orientation = BlazeAnalyticsOrientation.LANDSCAPE
            lastOrientation = BlazeAnalyticsOrientation.LANDSCAPE
            fullScreenState.value = FullScreenState.FULL_SCREEN_ON
        }
        
        owner.pagerAdapter?.updateFullScreen(binding.viewPager.currentItem, FullScreenState.FULL_SCREEN_ON)
        owner.displayHelper?.setSystemBarsVisible(false)
    }
}
