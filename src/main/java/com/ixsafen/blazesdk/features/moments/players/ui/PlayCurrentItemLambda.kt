package com.ixsafen.blazesdk.features.moments.players.ui

import kotlinx.coroutines.CoroutineScope

/** Prepares the pager's current page while the current item is selected. */
internal class PlayCurrentItemLambda(
    private val owner: MomentsPlayerFragment,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Returns early when the view binding is null, so nothing runs once the view is gone.
        val binding = owner.binding ?: return
        if (!owner.isCurrentItemSelected()) {
            return
        }
        owner.pagerAdapter?.bindPlayState(owner.playerControl(), binding.blazeMomentsViewPager.currentItem)
    }
}
