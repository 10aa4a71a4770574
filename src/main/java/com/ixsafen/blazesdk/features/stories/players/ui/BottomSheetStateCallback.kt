package com.ixsafen.blazesdk.features.stories.players.ui

import android.view.View
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.extentions.triggerHapticFeedback
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A callback class for handling state changes of a BottomSheet.
 *
 * This class extends [BottomSheetBehavior.BottomSheetCallback]
 * and is responsible for managing the visibility state of the associated [StoriesPlayerFragment].
 *
 * @param fragment The [StoriesPlayerFragment] instance that this callback is associated with.
 */
internal class BottomSheetStateCallback(
    private val fragment: StoriesPlayerFragment
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            // setDragging takes false while dragging and true when settled, the same pairing as
            // the pager callback.
            BottomSheetBehavior.STATE_DRAGGING -> {
                // Mark the bottom sheet as being dragged.
                fragment.viewModel.onDraggingBottomSheet()
                fragment.viewModel.setDragging(false)
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                // Reset the drag state.
                fragment.viewModel.resetDragState()
                // Only the expanded state sets the flag back; collapsed resets the drag state and
                // leaves the flag as it was.
                fragment.viewModel.setDragging(true)
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                // Reset the drag state when the bottom sheet is collapsed.
                fragment.viewModel.resetDragState()
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                // Trigger haptic feedback and exit with a swipe-down trigger when the bottom sheet is hidden.
                fragment.activity?.triggerHapticFeedback()
                // Hiding the sheet always closes the whole player, with the exit counted as a
                // swipe down.
                fragment.exitPlayer(EventExitTrigger.SWIPE_DOWN)
            }
        }
    }

    /**
     * Slide progress is not used; only final states matter here.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
