/*
 * Forwards each position pair to SeekPositionHandler; collectLatest cancels an unfinished handler
 * when a newer pair arrives.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import kotlinx.coroutines.flow.collectLatest

internal class SharedFlowCollector(
    private val owner: VideosFragment,
) {
    suspend fun collect() {
        owner.viewModel.positionFlow.collectLatest { pair ->
            SeekPositionHandler(owner, pair).handle()
        }
    }
}
