/*
 * Forwards only values equal to the view model's stored key, which is read again on each emit, so
 * null passes only while that key is null.
 */
package com.ixsafen.blazesdk.features.moments.widgets.viewmodels

import kotlinx.coroutines.flow.FlowCollector

internal class KeyFilteringCollector(
    private val downstream: FlowCollector<String?>,
    private val viewModel: MomentsWidgetViewModel,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        if (value == viewModel.storedKey()) {
            downstream.emit(value)
        }
    }
}
