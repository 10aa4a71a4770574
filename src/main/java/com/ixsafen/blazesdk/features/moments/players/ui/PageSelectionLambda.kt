/*
 * Refreshes the pager adapter's play button state for the pager's current page, but only when the
 * fragment has a binding, its current item is selected and an adapter exists.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import com.ixsafen.blazesdk.players.viewmodels.PlayerPlayButtonState

internal class PageSelectionLambda(

    private val fragment: MomentsPlayerFragment,

    private val viewModel: PlayerPlayButtonState?,
) {

    suspend fun invoke() {
        val currentBinding = fragment.binding ?: return

        if (fragment.isCurrentItemSelected()) {
            val adapter = fragment.pagerAdapter ?: return
            // Precondition: viewModel must be non-null whenever this branch runs.
            adapter.updatePlayButtonState(viewModel!!, currentBinding.blazeMomentsViewPager.currentItem)
        }
    }
}
