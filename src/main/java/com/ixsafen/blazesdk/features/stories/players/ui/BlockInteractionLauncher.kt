/*
 * Collects block-interaction values only while the fragment is RESUMED; a pause cancels collection
 * and each resume starts it again from scratch.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class BlockInteractionLauncher(
    private val fragment: StoriesPlayerFragment,
) : suspend () -> Unit {

    override suspend fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED, BlockInteractionFlowCollector(fragment))
    }
}
