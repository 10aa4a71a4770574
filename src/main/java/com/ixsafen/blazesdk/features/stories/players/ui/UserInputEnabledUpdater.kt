package com.ixsafen.blazesdk.features.stories.players.ui

import com.ixsafen.blazesdk.extentions.dispatchOnLifecycle

/**
 * While this page is current, toggles user input on the pager and whether the bottom sheet
 * is draggable, then dispatches [ScrollPageLambda] on the fragment's lifecycle.
 */
internal class UserInputEnabledUpdater(
    private val fragment: StoriesPlayerFragment,
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(userInputEnabled: Boolean) {
        // Non-current pages ignore input changes so they cannot lock or unlock the shared pager.
        if (!fragment.isCurrentPage()) return
        fragment.binding?.apply {
            pager.isUserInputEnabled = userInputEnabled
            // Keeps sheet dragging in step with pager swiping.
            fragment.bottomSheetBehavior?.isDraggable = userInputEnabled
            // Scrolling is deferred to the lifecycle dispatcher rather than run inline with the
            // flag change.
            fragment.dispatchOnLifecycle(
                block = ScrollPageLambda(fragment, this, userInputEnabled),
            )
        }
    }
}
