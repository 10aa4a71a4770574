/*
 * Unregisters a preference listener when invoked; PreferenceChangeFlow uses it as its awaitClose
 * block.
 */
package com.velrolia.sdk_core

import android.content.SharedPreferences

internal class PreferenceListenerRemover(
    private val helper: PreferenceHelper,
    private val listener: SharedPreferences.OnSharedPreferenceChangeListener
) : () -> Unit {
    override fun invoke() {
        helper.preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
