/*
 * Collects the repository's widget-index maps and posts this widget's index from each one.
 */
package com.ixsafen.blazesdk.features.videos.widgets.viewmodels

import com.ixsafen.blazesdk.features.videos.repos.VideosRepositoryImpl
import kotlinx.coroutines.flow.collectLatest

internal class ObserveSecondFlowLambda(val viewModel: WidgetFlowMapper) {
    suspend operator fun invoke() {
        // A newer map cancels a posting step that is still in progress.
        VideosRepositoryImpl.widgetIndexes
            .collectLatest(PostEntryValueLambda(viewModel)::invoke)
    }
}
