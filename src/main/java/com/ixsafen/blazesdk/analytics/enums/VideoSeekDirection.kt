/*
 * Seek direction kept in video props together with the seek type.
 */
package com.ixsafen.blazesdk.analytics.enums

/** Direction of a seek in the videos player. */
enum class VideoSeekDirection {
    FORWARD,
    BACKWARD,
}
