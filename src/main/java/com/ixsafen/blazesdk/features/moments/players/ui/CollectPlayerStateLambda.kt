/*
 * Forwards each Boolean from the view model's ready events to PlayOnSelectionLambda; collectLatest
 * cancels an unfinished handler when a newer value arrives.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import kotlinx.coroutines.flow.collectLatest

internal class CollectPlayerStateLambda(
    private val owner: MomentsPlayerFragment
) {
    suspend operator fun invoke() {
        owner.viewModel
            .readyEventsFlow
            .collectLatest { isSelected -> PlayOnSelectionLambda(owner).invoke(isSelected) }
    }
}
