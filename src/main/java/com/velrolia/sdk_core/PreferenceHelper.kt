package com.velrolia.sdk_core

import android.content.SharedPreferences

/**
 * Provides a helper class to manage shared preferences for the application.
 */
internal class PreferenceHelper(sharedPreferences: SharedPreferences) {
    /**
     * Exposes the given SharedPreferences unchanged; all readers share this instance.
     */
    val preferences: SharedPreferences = sharedPreferences
}
