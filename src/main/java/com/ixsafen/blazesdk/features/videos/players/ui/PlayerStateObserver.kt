/*
 * Sends each player state from the view model to handlePlayerState, and collectLatest cancels any
 * handler that has not finished.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import kotlinx.coroutines.flow.collectLatest

suspend fun VideosFragment.observePlayerState() {
    viewModel.value.playerStateFlow.collectLatest { handlePlayerState(it) }
}
