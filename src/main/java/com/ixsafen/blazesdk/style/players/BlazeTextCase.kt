/*
 * Defines the two letter-case options, upper and lower, as an enum.
 */
package com.ixsafen.blazesdk.style.players

enum class BlazeTextCase {
    UPPERCASE,
    LOWERCASE
}
