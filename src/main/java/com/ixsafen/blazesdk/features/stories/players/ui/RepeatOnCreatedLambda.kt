package com.ixsafen.blazesdk.features.stories.players.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Runs [CreatedStateLambda] through repeatOnLifecycle whenever the fragment
 * is at least CREATED.
 */
class RepeatOnCreatedLambda(
    private val fragment: StoriesPlayerFragment
) : suspend () -> Unit {

    /**
     * repeatOnLifecycle suspends until the fragment's lifecycle is destroyed, restarting the block
     * each time the state is reached again.
     */
    override suspend fun invoke() {
        return fragment.repeatOnLifecycle(Lifecycle.State.CREATED, CreatedStateLambda(fragment))
    }
}
