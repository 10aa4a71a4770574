/*
 * Hands each page the pager selects to the fragment's view model, which plays that page's video.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import androidx.viewpager2.widget.ViewPager2

/** The videos player's pager callback: a page swiped to plays its video. */
internal class PageChangeListener(private val fragment: VideosFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.viewModel.navigateTo(position)
    }
}
