/*
 * Holds the suspended state for VideosPlayerViewModel.handlePlayablePair. When resumed, it stores
 * the result, sets the high bit of resultFlags, and calls handlePlayablePair again with itself.
 * The pair argument is null on that call, and the saved fields carry the state.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels

import com.ixsafen.blazesdk.players.models.PlaybackContent
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of the suspend call in VideosPlayerViewModel that takes a Pair
internal class ResumeWithPairContinuation(
    val viewModel: VideosPlayerViewModel,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    // com.ixsafen.blazesdk.features.videos.players.viewmodels.VideosPlayerViewModel
    var savedViewModel: VideosPlayerViewModel? = null

    // com.ixsafen.blazesdk.players.models.PlaybackContent.VideoSource
    var playerState: PlaybackContent.VideoSource? = null
    var result: Any? = null
    var resultFlags: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Int.MIN_VALUE sets only the sign bit, keeping any other flag bits as they were.
        resultFlags = resultFlags or Int.MIN_VALUE
        return VideosPlayerViewModel.handlePlayablePair(viewModel, null as Pair<*, *>?, this)
    }
}
