/*
 * Collects the view model's player events with collectLatest, passing each to one shared
 * PlayerIndexChangeLambda; a newer event cancels unfinished handling.
 */
package com.ixsafen.blazesdk.features.moments.players.viewmodels

import kotlinx.coroutines.flow.collectLatest

internal class CollectPlayerEventsLambda(
    private val viewModel: MomentsPlayerViewModel
) {
    suspend operator fun invoke() {
        val playerIndexChangeLambda = PlayerIndexChangeLambda(viewModel)
        viewModel.playerEvents.collectLatest { playerIndexChangeLambda(it) }
    }
}
