/*
 * Extension on StoriesPlayerFragment that watches the view model's player state only while the
 * fragment is resumed, and has the fragment prepare its UI for the playable a state carries.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixsafen.blazesdk.players.viewmodels.PlayerState
import kotlinx.coroutines.flow.collectLatest

internal suspend fun StoriesPlayerFragment.collectStateWhileResumed() {
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // collectLatest cancels unfinished handling of an older state when a newer one arrives,
        // and Initial and ReadyToPlay need no work here.
        viewModel.playerStateFlow.collectLatest { state ->
            when (state) {
                is PlayerState.ReadyToPrepareUIFor -> {
                    preparePlayable(state.playable)
                }

                is PlayerState.Initial,
                is PlayerState.ReadyToPlay,
                    -> {
                }
            }
        }
    }
}
