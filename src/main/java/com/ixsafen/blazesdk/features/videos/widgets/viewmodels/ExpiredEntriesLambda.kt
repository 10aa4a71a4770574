/*
 * Checks the date stored under this widget's id in an entries map and calls the expiry handler
 * once that date is before now.
 */
package com.ixsafen.blazesdk.features.videos.widgets.viewmodels

import java.util.Date

internal class ExpiredEntriesLambda(val viewModel: WidgetFlowMapper) {
    suspend operator fun invoke(entries: HashMap<*, *>) {
        // A missing entry gives null, which counts as not expired.
        val expiredData = entries[viewModel.widgetId()] as Date?
        val isExpired = expiredData?.before(Date()) ?: false

        if (isExpired) {
            viewModel.onDataExpired()
        }
    }
}
