/*
 * Gesture recorded in story and ad props: a click or an upward swipe.
 */
package com.ixsafen.blazesdk.analytics.enums

/** Gesture that triggered an event. */
enum class GestureType {
    CLICK,
    SWIPE_UP,
}
