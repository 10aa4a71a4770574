/*
 * Keeps at most one flush job per scheduler: schedule starts a delayed one only if none is active,
 * and flushNow cancels any job and flushes at once.
 */
package com.ixsafen.blazesdk.analytics

import com.ixsafen.blazesdk.extentions.dispatchOnIO
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/** Sends the stored analytics events [AnalyticsConfig.flushIntervalSeconds] after the first one waits. */
internal class LaunchScheduler(private var job: Job?) {

    @Synchronized
    fun schedule() {
        if (job?.isActive == true) return
        job = BlazeSDK.dispatchOnIO {
            // Seconds become milliseconds, so a value of 30 waits 30000 ms.
            delay(AnalyticsConfig.flushIntervalSeconds * 1000L)
            AnalyticsSender.flush()
        }
    }

    @Synchronized
    fun flushNow() {
        job?.cancel()
        job = BlazeSDK.dispatchOnIO { AnalyticsSender.flush() }
    }
}
