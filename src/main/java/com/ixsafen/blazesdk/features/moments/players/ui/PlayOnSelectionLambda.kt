/*
 * Hides the current page's preview image only when both the event flag and the fragment's
 * current-item selection are true.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

internal class PlayOnSelectionLambda(
    private val owner: MomentsPlayerFragment
) {
    suspend operator fun invoke(isSelected: Boolean) {
        val binding = owner.binding ?: return
        if (!owner.isCurrentItemSelected() || !isSelected) return
        owner.pagerAdapter?.hidePreviewImage(binding.blazeMomentsViewPager.currentItem)
    }
}
