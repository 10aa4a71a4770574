/*
 * While the owner fragment is resumed, passes each non-null playable state to a new
 * HandlePlayerStateLambda, and a newer state cancels unfinished handling.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal class RepeatOnResumedState(private val owner: MomentsPlayerFragment) {

    suspend fun observe() {
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            owner.viewModel.playableStateFlow.filterNotNull().collectLatest { HandlePlayerStateLambda(owner)(it) }
        }
    }
}
