/*
 * Applies one (position, duration) pair to the pager's current item.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

internal class SeekPositionHandler(
    private val owner: VideosFragment,
    private val pair: Pair<Long, Long>,
) {
    suspend fun handle() {
        val (position, duration) = pair
        val bindingSafe = owner.binding

        // The pair is dropped when the binding is gone or this page isn't selected.
        if (bindingSafe != null && owner.isCurrentPageSelected()) {
            owner.pagerAdapter?.applyPlaybackPosition(
                bindingSafe.viewPager.currentItem,
                position,
                duration,
            )
        }
    }
}
