/*
 * Has the pager adapter apply scroll visibility to the current page, but only when a binding
 * exists, that page is selected and the flag is true, so a false flag does nothing.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

class ScrollVisibilityAction(private val owner: VideosFragment) {
    
    suspend operator fun invoke(isVisible: Boolean) {
        val binding = owner.binding ?: return
        
        if (owner.isCurrentPageSelected() && isVisible) {
            owner.pagerAdapter?.scrollVisibility(binding.viewPager.currentItem)
        }
    }
}
