package com.ixsafen.blazesdk.players.viewmodels

import com.ixsafen.blazesdk.players.models.BlazePlayableItem
import kotlin.jvm.internal.Ref
import kotlin.math.roundToLong
import kotlinx.coroutines.delay

/**
 * A coroutine-based timer that simulates playback progress of an image item by emitting position updates.
 *
 * Behavior:
 * - Every 10ms the elapsed counter is incremented and a position update is emitted,
 *   as long as the elapsed time does not exceed the image's duration
 * - Once the duration is exceeded (or was already exceeded at start), a final update with the
 *   view model's duration is emitted and the view model transitions to [SwipeDirection.NEXT]
 *
 * @param imageContent The image content whose duration is simulated
 * @param elapsedMs Reference to the elapsed time counter that gets incremented
 *                  on each 10ms tick
 * @param viewModel The [PlayerViewModel] receiving position updates to display on the UI
 */
class PositionTickerCoroutine(
    private val imageContent: BlazePlayableItem.PlayableContent.ImageContent,
    private val elapsedMs: Ref.LongRef,
    private val viewModel: PlayerViewModel,
) {
    private var lastTickMs = 0L

    suspend fun run() {
        // The emitted total is the duration rounded once, so every tick reports the same
        // whole-millisecond total; a duration of 3000.4 gives 3000.
        lastTickMs = imageContent.duration.roundToLong()

        // A counter already past the duration skips ticking and goes straight to the final update
        // and NEXT.
        if (elapsedMs.element <= imageContent.duration) {
            do {
                delay(10L)
                // The counter is shared by reference, so the caller sees progress and a restarted
                // ticker resumes from it; e.g. 2990 ms plus one tick is 3000, still within 3000,
                // so one more tick runs.
                elapsedMs.element += 10L

                val emit = Pair(elapsedMs.element, lastTickMs)
                // A dropped emission leaves latestValue unchanged, so it only ever holds a value
                // the flow accepted.
                if (viewModel.positionTracker.sharedFlow.tryEmit(emit)) {
                    viewModel.positionTracker.latestValue = emit
                }
            } while (elapsedMs.element <= imageContent.duration)
        }

        // The final update uses the view model's duration for both fields so the bar ends full
        // even if ticks overshot by up to 10 ms.
        val emit = Pair(viewModel.durationMs, viewModel.durationMs)
        if (viewModel.positionTracker.sharedFlow.tryEmit(emit)) {
            viewModel.positionTracker.latestValue = emit
        }

        // postValue is used because this suspend function may run off the main thread.
        viewModel.readyState.postValue(SwipeDirection.NEXT)
    }
}
