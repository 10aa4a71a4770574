/*
 * A cold Flow: each collect subscribes to upstream anew, and KeyFilteringCollector does the
 * filtering using the view model.
 */
package com.ixsafen.blazesdk.features.moments.widgets.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The entries of [upstream] that name the widget's own key. */
internal class KeyFilteredFlow(
    private val upstream: Flow<String?>,
    private val viewModel: MomentsWidgetViewModel,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(KeyFilteringCollector(collector, viewModel))
    }
}
