/*
 * Forwards each position flow value to HandlePairUpdate, and collectLatest cancels an unfinished
 * handler once a newer value arrives.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels

import kotlinx.coroutines.flow.collectLatest

internal class CollectLatestAction(
    private val viewModel: VideosPlayerViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.positionFlow.collectLatest(
            HandlePairUpdate(viewModel)
        )
    }
}
