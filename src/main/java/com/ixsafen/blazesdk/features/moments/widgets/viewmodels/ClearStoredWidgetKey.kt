/*
 * Clears the repository's cached moments for the key the view model stores at the moment of the
 * call.
 */
package com.ixsafen.blazesdk.features.moments.widgets.viewmodels

import com.ixsafen.blazesdk.features.moments.repos.MomentsRepositoryImpl

internal class ClearStoredWidgetKey(private val viewModel: MomentsWidgetViewModel) {
    suspend operator fun invoke() {
        MomentsRepositoryImpl.clearCachedMoments(viewModel.storedKey())
    }
}
