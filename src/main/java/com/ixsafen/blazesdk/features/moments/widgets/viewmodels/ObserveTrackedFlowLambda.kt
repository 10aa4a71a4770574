/*
 * On each viewed-index map, posts the value stored under the current key to viewedIndex, or null
 * if that key is absent. postValue allows posting off the main thread.
 */
package com.ixsafen.blazesdk.features.moments.widgets.viewmodels

import com.ixsafen.blazesdk.features.moments.repos.MomentsRepositoryImpl
import kotlinx.coroutines.flow.collectLatest

internal class ObserveTrackedFlowLambda(private val viewModel: MomentsWidgetViewModel) {
    suspend operator fun invoke() {
        MomentsRepositoryImpl.viewedIndexUpdatesFlow
            .collectLatest { map ->
                viewModel.viewedIndex.postValue(map.entries.find { it.key == viewModel.storedKey() }?.value)
            }
    }
}
