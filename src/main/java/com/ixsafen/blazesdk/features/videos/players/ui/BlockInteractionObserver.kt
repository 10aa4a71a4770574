/*
 * Forwards each block-interaction flag from the view model to applyBlockUserInteraction, using
 * collectLatest so a newer value cancels an unfinished earlier call.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import kotlinx.coroutines.flow.collectLatest

suspend fun VideosFragment.observeBlockInteraction() {
    viewModel.value.blockInteractionFlow.collectLatest { applyBlockUserInteraction(it) }
}
