/*
 * Each time the fragment reaches RESUMED, it runs one play-button refresh. PageSelectionLambda
 * returns right away, so the block ends and waits for the next resume.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixsafen.blazesdk.players.viewmodels.PlayerPlayButtonState

internal class RepeatOnResumedPageLambda(

    private val fragment: MomentsPlayerFragment,

    private val viewModel: PlayerPlayButtonState?,
) {

    suspend fun invoke() {
        fragment.repeatOnLifecycle(
            Lifecycle.State.RESUMED
        ) { PageSelectionLambda(fragment, viewModel).invoke() }
    }
}
