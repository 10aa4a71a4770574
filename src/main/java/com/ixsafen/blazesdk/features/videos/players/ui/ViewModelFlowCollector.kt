/*
 * Hands each player state to StateEventHandler; collectLatest cancels a handler still running when
 * a newer state is emitted.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import kotlinx.coroutines.flow.collectLatest

internal class ViewModelFlowCollector(private val owner: VideosFragment) {
    suspend fun collect() {
        owner.viewModel.playerStateFlow.collectLatest { state ->
            StateEventHandler(owner, state).handle()
        }
    }
}
