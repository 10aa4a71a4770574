/*
 * Data class pairing a consent string with an optional rules flag, null by default.
 */
package com.velrolia.sdk_core.api.entities.request

data class GDPR(
    val consent: String,
    val isRulesEnabled: Boolean? = null
)
