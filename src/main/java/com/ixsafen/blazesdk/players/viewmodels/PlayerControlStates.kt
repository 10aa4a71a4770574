/*
 * Singleton player view states, the user action held back while an overlay shows, how a screen was
 * started, and swipe direction. RECREATED is the value PlayerFragment.sourceTypeFrom returns when
 * there is a saved state.
 */
package com.ixsafen.blazesdk.players.viewmodels

/** The player is loading its first item. */
internal object PlayerLoadingState : PlayerViewState()

/** The first-time slide is shown over the player, which waits. */
internal object PlayerReadyState : PlayerViewState()

/** The player plays without an overlay. */
internal object PlayerErrorState : PlayerViewState()

/** What the user asked for while the overlay was shown. */
internal enum class PendingAction {
    PLAY,
    PAUSE,
}

/** How a player screen was started. */
internal enum class PlayerSourceType {
    STORIES,
    MOMENTS,
    RECREATED,
    RESTORED,
}

/** Move to the next or the previous item. */
internal enum class SwipeDirection {
    NEXT,
    PREV,
}
