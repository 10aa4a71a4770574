/*
 * Waits a fixed delay, then requests moments for one entry using the data source, broadcaster id
 * and ordering flag stored for it in MomentsRepositoryImpl.dataSourceByEntryId; any throwable goes
 * to BlazeSDK.globalThrowableCatcher.
 */
package com.ixsafen.blazesdk.features.moments.repos

import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.delay

internal class DelayedMomentFetch(
    private val delayMillis: Long,
    private val entryId: String,
) : suspend () -> Unit {

    override suspend fun invoke() {
        try {
            delay(delayMillis)
            val info = MomentsRepositoryImpl.dataSourceByEntryId[entryId]
            // An entry with no stored info ends the call without a fetch.
            if (info != null) {
                MomentsRepositoryImpl.getMoments(
                    dataSource = info.dataSource,
                    entryId = entryId,
                    broadcasterId = info.broadcasterId,
                    shouldOrderWidgetByReadStatus = info.shouldOrderWidgetByReadStatus,
                )
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }
}
