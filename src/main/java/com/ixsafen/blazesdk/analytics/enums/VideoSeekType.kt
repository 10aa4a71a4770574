/*
 * How a video seek was made, stored beside its direction and amount.
 */
package com.ixsafen.blazesdk.analytics.enums

/** How a seek in the videos player was made. */
enum class VideoSeekType {
    DOUBLE_TAP,
    SEEK_BAR,
    INCREMENTAL,
    CUSTOM,
}
