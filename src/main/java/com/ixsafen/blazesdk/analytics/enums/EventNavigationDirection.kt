/*
 * Direction of story and moment navigation; closing also counts as a direction.
 */
package com.ixsafen.blazesdk.analytics.enums

/** Direction of a navigation between items in an analytics event. */
enum class EventNavigationDirection {
    FORWARD,
    BACKWARD,
    CLOSE,
}
