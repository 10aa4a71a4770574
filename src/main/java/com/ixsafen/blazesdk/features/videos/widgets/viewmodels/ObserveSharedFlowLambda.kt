/*
 * Reloads this widget's cached video list each time the repository's update stream emits this
 * widget's id.
 */
package com.ixsafen.blazesdk.features.videos.widgets.viewmodels

import com.ixsafen.blazesdk.features.videos.repos.VideosRepositoryImpl
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter

internal class ObserveSharedFlowLambda(val viewModel: WidgetFlowMapper) {
    /**
     * Other ids are dropped before collection, and collectLatest cancels a reload still running
     * when a newer matching id arrives.
     */
    suspend operator fun invoke() {
        // Only react to updates addressed to this widget
        VideosRepositoryImpl.widgetUpdates
            .filter { it == viewModel.widgetId() }
            .collectLatest(LoadListLambda(viewModel)::invoke)
    }
}
