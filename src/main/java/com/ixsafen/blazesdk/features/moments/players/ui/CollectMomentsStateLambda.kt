/*
 * Collects the view model's forcePausedFlow and passes each value to one BlockInteractionHandler's
 * setBlocked, cancelling unfinished handling whenever a newer value arrives.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import kotlinx.coroutines.flow.collectLatest

internal class CollectMomentsStateLambda(

    private val fragment: MomentsPlayerFragment,
) {

    suspend fun invoke() {

        fragment.viewModel.forcePausedFlow.collectLatest(
            BlockInteractionHandler(
                fragment
            )::setBlocked
        )
    }
}
