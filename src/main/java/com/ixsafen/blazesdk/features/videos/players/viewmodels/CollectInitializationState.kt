/*
 * Suspends collecting the app lifecycle state, handing each value to an AppLifecycleCollector
 * built around the view model.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels

import com.ixsafen.blazesdk.initialization.AppLifecycleObserver

internal class CollectInitializationState(
    private val viewModel: VideosPlayerViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        AppLifecycleObserver.lifecycleState.collect(AppLifecycleCollector(viewModel))
    }
}
