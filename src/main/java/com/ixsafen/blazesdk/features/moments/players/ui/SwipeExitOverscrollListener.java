/*
 * Overscroll listener tied to a moments player fragment. A swipe makes the fragment exit with
 * SWIPE as the exit trigger, while an overscroll reset does nothing.
 */
package com.ixsafen.blazesdk.features.moments.players.ui;

import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger;
import com.ixsafen.blazesdk.utils.overscroll.OverscrollListener;

public final class SwipeExitOverscrollListener implements OverscrollListener {

    public final MomentsPlayerFragment owner;

    public SwipeExitOverscrollListener(final MomentsPlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSwipe() {
        // Makes sure the lazily created view model exists before exiting.
        owner.getViewModel();
        owner.exitFragment(EventExitTrigger.SWIPE);
    }

    @Override
    public final void onOverscrollReset() {
        // No-op.
    }
}
