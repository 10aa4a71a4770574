/*
 * Runs the force-pause collection only while the fragment is resumed: it is cancelled on pause and
 * restarted on each resume. invoke suspends until destruction.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class RepeatOnResumedCollectLambda(

    private val fragment: MomentsPlayerFragment,
) {

    suspend fun invoke() {
        fragment.repeatOnLifecycle(
            Lifecycle.State.RESUMED
        ) {
            CollectMomentsStateLambda(fragment).invoke()
        }
    }
}
