/*
 * Reason a story, moment, video or ad ended, carried as the exitTrigger of their props.
 */
package com.ixsafen.blazesdk.analytics.enums

/** What ended a story, moment or video in an analytics event. */
enum class EventExitTrigger {
    APP_BACKGROUND,
    APP_CLOSE,
    ASSETS_EXPIRY,
    BACK_BUTTON,
    CLOSE_BUTTON,
    SKIP,
    STORIES_COMPLETED,
    SWIPE,
    SWIPE_DOWN,
    VIDEO_END,
}
