/*
 * Feeds each block-interaction value from the view model to a BlockInteractionUpdater, and
 * collectLatest cancels an unfinished update once a newer value arrives.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class BlockInteractionFlowCollector(
    private val fragment: StoriesPlayerFragment,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel
            .value
            .blockInteractionFlow
            .collectLatest(BlockInteractionUpdater(fragment))
    }
}
