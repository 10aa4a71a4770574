/*
 * Collects the owner's view model event flow and runs a ScrollVisibilityAction for each flag,
 * where collectLatest cancels an unfinished run once a newer value arrives.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import kotlinx.coroutines.flow.collectLatest

class FlowCollectAction(private val owner: VideosFragment) {
    
    suspend operator fun invoke() {
        owner.viewModel.value.events.collectLatest { isVisible ->
            ScrollVisibilityAction(owner).invoke(isVisible)
        }
    }
}
