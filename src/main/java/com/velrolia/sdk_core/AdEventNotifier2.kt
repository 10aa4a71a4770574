/*
 * Logs failed ad event notifications at error level, tagging each entry with an id that is given
 * directly or built from learning-tag pairs.
 */
package com.velrolia.sdk_core

import android.util.Log

import com.velrolia.sdk_core.api.entities.exception.AdError
import com.velrolia.sdk_core.api.services.event_listener.AdEventType

class AdEventNotifier2(id: String?, learningTag: Map<String, String>?) {
    /**
     * Needs id or learningTag to be non-null, or the !! throws at construction; tags become
     * key(value) joined with no separator, so {a=1, b=2} gives a(1)b(2).
     */
    private val id = id ?: learningTag?.entries?.map { "${it.key}(${it.value})" }!!.joinToString( "" )

    fun logEventError(
        adEventType: AdEventType,
        error: AdError
    ) {
        Log.e(
            "AdLogger",
            "Error notifying event: $adEventType," +
            " id: ${id}" +
            " - error: $error" +
            " - ${error.description})"
        )
    }
}
