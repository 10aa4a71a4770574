/*
 * Navigation kind recorded beside the direction in story and moment props.
 */
package com.ixsafen.blazesdk.analytics.enums

/** Whether navigation happened by the user or automatically. */
enum class EventNavigationType {
    MANUAL,
    AUTOMATIC,
}
