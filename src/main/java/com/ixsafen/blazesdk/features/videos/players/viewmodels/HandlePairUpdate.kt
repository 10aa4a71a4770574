/*
 * Wraps onPairUpdate as a suspend function that can serve as the action for collectLatest.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels

internal class HandlePairUpdate(
    private val viewModel: VideosPlayerViewModel
) : suspend (Pair<*, *>) -> Unit {
    override suspend fun invoke(update: Pair<*, *>) {
        viewModel.onPairUpdate(update)
    }
}
