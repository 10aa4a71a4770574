/*
 * Each time the fragment reaches RESUMED, it applies the visible flag captured at construction to
 * the sound button; the flag never changes afterwards.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class RepeatOnResumedVisibilityLambda(

    private val fragment: MomentsPlayerFragment,

    private val visible: Boolean,
) {

    suspend fun invoke() {
        fragment.repeatOnLifecycle(
            Lifecycle.State.RESUMED
        ) { VisibilityUpdateLambda(fragment, visible).invoke() }
    }
}
