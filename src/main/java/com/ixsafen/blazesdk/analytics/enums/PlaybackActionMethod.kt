/*
 * Press or release, used for both the playback and the player action props.
 */
package com.ixsafen.blazesdk.analytics.enums

/** How playback was paused or resumed. */
enum class PlaybackActionMethod {
    PRESS,
    RELEASE,
}
