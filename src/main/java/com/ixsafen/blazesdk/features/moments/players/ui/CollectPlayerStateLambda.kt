package com.ixsafen.blazesdk.features.moments.players.ui

import com.ixsafen.blazesdk.features.moments.players.viewmodels.MomentsPlayerViewModel
import kotlinx.coroutines.flow.collectLatest

internal class CollectPlayerStateLambda(
    private val owner: MomentsPlayerFragment
) {
    suspend operator fun invoke() {
        (owner.viewModel as MomentsPlayerViewModel)
            .readyEventsFlow
            .collectLatest { isSelected -> PlayOnSelectionLambda(owner).invoke(isSelected) }
    }
}
