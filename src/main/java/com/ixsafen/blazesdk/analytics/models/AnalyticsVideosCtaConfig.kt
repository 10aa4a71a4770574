/*
 * Pairs a visibility mode with an optional millisecond value; milliseconds may be null for either
 * mode.
 */
package com.ixsafen.blazesdk.analytics.models

/** When the videos player shows the call-to-action, as reported with each video event. */
internal data class AnalyticsVideosCtaConfig(
    val type: AnalyticsVideosCtaConfigType,
    val milliseconds: Long?,
) {
    enum class AnalyticsVideosCtaConfigType { AlwaysVisible, VisibleAfterOverlayHidden }
}
