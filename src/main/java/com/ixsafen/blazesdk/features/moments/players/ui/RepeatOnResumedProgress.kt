/*
 * While the owner fragment is resumed, sends each position range from the view model to the seek
 * bar and captions of the current pager page. Updates are skipped when the view is gone or the
 * selected item isn't current.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal class RepeatOnResumedProgress(private val owner: MomentsPlayerFragment) {

    suspend fun observe() {
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            owner.viewModel.positionFlow.collectLatest { range ->
                val (startMs, endMs) = range
                val binding = owner.binding ?: return@collectLatest

                if (!owner.isCurrentItemSelected()) return@collectLatest

                owner.pagerAdapter?.setSeekBarProgress(binding.blazeMomentsViewPager.currentItem, startMs, endMs)
                owner.pagerAdapter?.updateCaptions(binding.blazeMomentsViewPager.currentItem, startMs)
            }
        }
    }
}
