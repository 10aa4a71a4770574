/*
 * Turns SharedPreferences change callbacks into a Flow. Each collection registers its own listener
 * and removes it when the collection ends.
 */
package com.velrolia.sdk_core

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Flow that emits Unit whenever one of the given preference keys changes.
 */
internal fun PreferenceChangeFlow(helper: PreferenceHelper, keys: Set<String>): Flow<Unit> = callbackFlow {
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key != null && key in keys) {
            // trySend does not suspend, so a signal is dropped if the channel is full or closed.
            trySend(Unit)
        }
    }.also {
        helper.preferences.registerOnSharedPreferenceChangeListener(it)
    }

    awaitClose(PreferenceListenerRemover(helper, listener))
}
