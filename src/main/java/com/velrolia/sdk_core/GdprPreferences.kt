package com.velrolia.sdk_core

/**
 * Holds the preference helper used to read the GDPR preferences.
 */
internal class GdprPreferences(
    val preferenceHelper: PreferenceHelper
) : AdEvent {
    companion object {
        /**
         * These are the only keys whose changes trigger a new GDPR read.
         */
        val GDPR_KEYS = setOf("IABTCF_TCString", "IABTCF_gdprApplies")
    }
}
