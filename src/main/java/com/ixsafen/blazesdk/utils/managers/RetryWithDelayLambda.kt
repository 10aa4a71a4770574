/*
 * Runs a PeriodicTask's executor once with its interval and suspends until the returned job
 * completes, ignoring any exception.
 */
package com.ixsafen.blazesdk.utils.managers

import com.ixsafen.blazesdk.utils.models.PeriodicTask
import kotlinx.coroutines.CoroutineScope

internal class RetryWithDelayLambda(private val config: PeriodicTask) {
    suspend operator fun invoke(cor: CoroutineScope) {
        try {
            config.taskExecuter(config.taskInterval).join()
        } catch (e: Exception) {
            // A failing task is ignored
        }
    }
}
