/*
 * Keeps a widget's selectedIndex in step with the repository's selectedIndexes flow by handing
 * each emitted map to SelectedEntryLambda.
 */
package com.ixsafen.blazesdk.features.stories.widgets.viewmodels

import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import kotlinx.coroutines.flow.collectLatest

internal class ObserveSelectedLambda(private val viewModel: StoriesWidgetViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        // collectLatest cancels a handler that is still running when a newer map arrives.
        StoriesRepositoryImpl.selectedIndexes.collectLatest(
            SelectedEntryLambda(viewModel),
        )
    }
}
