/*
 * Caption state recorded in story and moment props, either On or Off.
 */
package com.ixsafen.blazesdk.analytics.enums

/** Whether captions were shown. */
enum class ClosedCaptionsState {
    On,
    Off,
}
