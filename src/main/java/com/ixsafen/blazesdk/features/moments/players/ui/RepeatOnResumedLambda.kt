/*
 * Runs PlayCurrentItemLambda each time the fragment reaches RESUMED; repeatOnLifecycle cancels
 * that block on leaving RESUMED and suspends until destroyed.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class RepeatOnResumedLambda(
    private val owner: MomentsPlayerFragment,
) {
    suspend operator fun invoke() {
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            PlayCurrentItemLambda(owner).invoke(this)
        }
    }
}
