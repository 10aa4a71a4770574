/*
 * Used for both the current and the previous orientation in video props.
 */
package com.ixsafen.blazesdk.analytics.enums

/** Screen orientation reported with video events. */
enum class BlazeAnalyticsOrientation {
    PORTRAIT,
    LANDSCAPE,
}
