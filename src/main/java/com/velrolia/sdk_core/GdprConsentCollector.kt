/*
 * Turns each change signal into a GDPR value for a downstream collector.
 */
package com.velrolia.sdk_core

import com.velrolia.sdk_core.api.entities.request.GDPR
import kotlinx.coroutines.flow.FlowCollector

/**
 * On each signal, reads the GDPR-related preferences and emits them downstream as a [GDPR] value.
 */
internal class GdprConsentCollector(
    private val collector: FlowCollector<GDPR?>,
    private val source: GdprPreferences
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val tcString = source.preferenceHelper.preferences.run {
            getString("IABTCF_TCString", null)
        }
        val gdprRules = source.preferenceHelper.preferences.getInt("IABTCF_gdprApplies", -1)

        // -1 is the default for a missing key and maps to null (unknown). 1 maps to true, and any
        // other number, such as 0, maps to false.
        val isRulesEnabled = when (gdprRules) {
            -1 -> null
            1 -> true
            else -> false
        }

        // Without a TC string, null is emitted even when gdprApplies is set.
        val collectValue = when (tcString) {
            null -> null
            else -> GDPR(tcString, isRulesEnabled)
        }

        collector.emit(collectValue)
    }
}
