/*
 * Feeds each playback state to a PlaybackStateHandler, and collectLatest cancels a handler still
 * running when a newer state arrives.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class StateFlowCollector2(
    private val fragment: StoriesPlayerFragment,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.value.playbackStateFlow.collectLatest(PlaybackStateHandler(fragment))
    }
}
