/*
 * Reports an impression by having the Advertisement check and notify its IMPRESSION tracking
 * events.
 */
package com.velrolia.sdk_core

import com.velrolia.sdk_core.api.core.Advertisement
import com.velrolia.sdk_core.api.services.event_listener.TrackingEventType

internal class ImpressionTracker(private val adViewController: Advertisement) {
    fun track() {
        adViewController.checkAndNotifyEvents(TrackingEventType.IMPRESSION)
    }
}
