/*
 * Each time the entry-update flow, wrapped with the view model in KeyFilteredFlow, emits, reads
 * the cached moments for the current stored key and submits them. The emitted value is ignored.
 */
package com.ixsafen.blazesdk.features.moments.widgets.viewmodels

import com.ixsafen.blazesdk.features.moments.repos.MomentsRepositoryImpl
import kotlinx.coroutines.flow.collectLatest

internal class ObserveSharedFlowLambda(private val viewModel: MomentsWidgetViewModel) {
    suspend operator fun invoke() {
        KeyFilteredFlow(MomentsRepositoryImpl.entryUpdatesFlow, viewModel).collectLatest {
            val updatedMoments = MomentsRepositoryImpl.getCachedMoments(viewModel.storedKey())
            viewModel.submitMoments(updatedMoments)
        }
    }
}
