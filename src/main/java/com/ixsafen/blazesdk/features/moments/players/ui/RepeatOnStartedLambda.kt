/*
 * While the fragment is at least STARTED, collects ready events through CollectPlayerStateLambda;
 * repeatOnLifecycle restarts collection after each stop-start cycle.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class RepeatOnStartedLambda(
    private val owner: MomentsPlayerFragment
) {
    suspend operator fun invoke() {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CollectPlayerStateLambda(owner).invoke()
        }
    }
}
