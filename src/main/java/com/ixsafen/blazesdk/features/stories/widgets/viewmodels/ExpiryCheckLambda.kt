/*
 * Clears a widget once its stored expiry time has passed, reading a map of expiry dates keyed by
 * widget id.
 */
package com.ixsafen.blazesdk.features.stories.widgets.viewmodels

import java.util.Date

internal class ExpiryCheckLambda(private val viewModel: StoriesWidgetViewModel) : suspend (HashMap<String, Date>) -> Unit {
    override suspend fun invoke(values: HashMap<String, Date>) {
        val expiryDate = values[viewModel.widgetId]
        // A missing entry is ignored, and an expiry equal to the current time does not count as
        // passed.
        if (expiryDate != null && expiryDate.before(Date())) {
            viewModel.clearWidget()
        }
    }
}
