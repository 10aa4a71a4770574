/*
 * Maps a DSA response's numeric ctype by ordinal: 0 is UNKNOWN, 1 DIRECT and 2 DSP. Reordering the
 * entries changes what every value means.
 */
package com.velrolia.sdk_core

/**
 * Campaign kind of a DSA response; the response's "ctype" is the ordinal.
 */
internal enum class CampaignType {
    UNKNOWN,
    DIRECT,
    DSP,
}
