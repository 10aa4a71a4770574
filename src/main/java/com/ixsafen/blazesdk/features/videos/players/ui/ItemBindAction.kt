/*
 * Forwards a play-button state to the pager adapter for the current page, but only while the
 * fragment has a binding and that page is the selected one.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import com.ixsafen.blazesdk.players.viewmodels.PlayerPlayButtonState

class ItemBindAction(
    private val owner: VideosFragment,
    private val item: PlayerPlayButtonState?,
) {
    suspend operator fun invoke() {
        val binding = owner.binding ?: return
        
        if (owner.isCurrentPageSelected()) {
            owner.pagerAdapter?.updatePlayState(item!!, binding.viewPager.currentItem)
        }
    }
}
