/*
 * Gives each SDK view model trackEvent, which hands the event to AnalyticsSender through
 * dispatchOnIO and returns without waiting for the send. Process-wide switches live in the
 * companion object and are shared by every instance.
 */
package com.ixsafen.blazesdk.base_classes

import androidx.lifecycle.ViewModel
import com.ixsafen.blazesdk.analytics.AnalyticsSender
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.extentions.dispatchOnIO
import com.ixsafen.blazesdk.shared.BlazeSDK

/** Base of the SDK's view models: the feature switches they read, and event tracking. */
internal abstract class FeatureFlags : ViewModel() {

    /** Stores [event] and has it sent with the next batch. */
    fun trackEvent(event: AnalyticsEvent) {
        BlazeSDK.dispatchOnIO { AnalyticsSender.send(event) }
    }

    companion object {
        /** Analytics events carry the entities (teams, leagues) of their content. */
        @JvmStatic
        var isEntitiesEnabled: Boolean = true

        /** Ad requests carry the extras their placement defines. */
        @JvmStatic
        var isExtrasEnabled: Boolean = true

        @JvmStatic
        fun isEnabled(): Boolean = isEntitiesEnabled
    }
}

/**
 * Same value as FeatureFlags.isEnabled(), which is isEntitiesEnabled; isExtrasEnabled plays no
 * part in it.
 */
internal fun isFeatureFlagEnabled(): Boolean = FeatureFlags.isEnabled()
