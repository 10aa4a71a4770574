/*
 * Feeds each user-input flag to a UserInputEnabledUpdater, cancelling an unfinished update once a
 * newer flag is emitted.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class UserInputFlowCollector(
    private val fragment: StoriesPlayerFragment,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel
            .value
            .userInputFlow
            .collectLatest(UserInputEnabledUpdater(fragment))
    }
}
