/*
 * Three caption states: present and shown, present and hidden, or absent.
 */
package com.ixsafen.blazesdk.players.models

/** Whether an item has captions, and whether they are on. */
enum class Availability {
    AVAILABLE_ON,
    AVAILABLE_OFF,
    UNAVAILABLE,
}
