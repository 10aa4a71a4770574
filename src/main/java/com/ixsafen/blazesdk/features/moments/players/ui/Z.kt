/*
 * Pushes non-empty moment lists from the view model into the pager adapter while the fragment is
 * at least RESUMED. The first list also moves the pager, without animation, to the view model's
 * current index and makes it visible.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

internal class MomentsListLauncher(private val fragment: MomentsPlayerFragment) {

    suspend operator fun invoke() {
        fragment.viewModel.queueStateFlow.flowWithLifecycle(fragment.lifecycle, Lifecycle.State.RESUMED)
            .collect { moments ->
                if (moments.isEmpty()) return@collect
                fragment.pagerAdapter?.submitList(moments)

                // This flag makes the jump and reveal happen once; later lists only update the
                // adapter.
                if (fragment.isViewActive) {
                    return@collect
                }

                fragment.binding?.let { binding ->
                    binding.blazeMomentsViewPager.setCurrentItem(fragment.viewModel.currentIndex, false)
                    binding.blazeMomentsViewPager.visibility = View.VISIBLE
                }
                fragment.isViewActive = true
            }

    }
}
