/*
 * Waits refreshIn milliseconds, then reloads the model's data; a cancellation during the wait or
 * fetch ends quietly.
 */
package at.cyvovio.features.matchDetail

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

internal suspend fun CoroutineScope.scheduleRefresh(refreshIn: Long, model: MatchDetailViewModel) {
    try {
        delay(refreshIn)
        // Skips fetchData if the scope was cancelled meanwhile.
        ensureActive()
        model.fetchData()
    } catch (exception: CancellationException) {
        // a cancelled refresh is simply dropped
    }
}
