package com.ixsafen.blazesdk.utils.overscroll;

/**
 * Told when a list is dragged past one of its edges far enough to count, or let go before that.
 */
public interface OverscrollListener {

    /** Dragged past the start edge (the top of a vertical list, the first page of a horizontal one). */
    default void onSwipe() {
    }

    /** Dragged past the end edge (the bottom of a vertical list, the last page of a horizontal one). */
    default void onSkip() {
    }

    /** Let go before the drag counted. */
    default void onOverscrollReset() {
    }
}
