/*
 * Mute state carried in ad, story, moment, interaction and video props.
 */
package com.ixsafen.blazesdk.analytics.enums

/** Sound state of the player when an event is sent. */
enum class AudioState {
    MUTE,
    UNMUTE,
}
