/*
 * Sends each navigation state from the view model to handleNavigationEvent, using collectLatest so
 * a newer state cancels an unfinished earlier handler.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import kotlinx.coroutines.flow.collectLatest

suspend fun VideosFragment.observeNavigationEvents() {
    viewModel.value.navigationEventFlow.collectLatest { handleNavigationEvent(it) }
}
