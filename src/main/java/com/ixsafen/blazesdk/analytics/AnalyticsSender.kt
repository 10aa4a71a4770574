/*
 * Queues analytics events in the database and uploads them: send stores one event and asks the
 * default handler to flush now or schedule a flush, and flush drains stored batches in a loop.
 * failedAttempts counts consecutive failed batches across flush calls.
 */
package com.ixsafen.blazesdk.analytics

import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.networking.RetrofitProvider
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlin.coroutines.cancellation.CancellationException

/**
 * Stores each event in the database and sends the stored events in batches; a batch the server
 * refuses stays stored and is tried again, up to [AnalyticsConfig.maxRetries] times.
 */
internal object AnalyticsSender {
    private val gson = Gson()
    private var failedAttempts = 0

    fun send(event: AnalyticsEvent) {
        // Without a database the event is dropped.
        val dao = AnalyticsConfig.analyticsTrackDao ?: return
        dao.insert(AnalyticsTrackLocal(request = gson.toJson(event), eventType = event.eventAction.name))
        // A full batch flushes at once; fewer events wait for the scheduled flush.
        if (dao.count() >= AnalyticsConfig.maxBatchSize) {
            AnalyticsConfig.defaultHandler.flushNow()
        } else {
            AnalyticsConfig.defaultHandler.schedule()
        }
    }

    /** Sends stored events, a batch at a time, until none are left or the server refuses one. */
    @Suppress("UNCHECKED_CAST")
    suspend fun flush() {
        val dao = AnalyticsConfig.analyticsTrackDao ?: return
        val api = RetrofitProvider.analyticsApi ?: return
        while (true) {
            val batch = dao.getBatch(AnalyticsConfig.maxBatchSize) as List<AnalyticsTrackLocal>
            if (batch.isEmpty()) return
            val sent = try {
                // Null requests are skipped; one that is not valid JSON throws while parsing and
                // counts as a failed send.
                api.sendEvents(batch.mapNotNull { it.request?.let(JsonParser::parseString) }).isSuccessful
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops; the batch stays stored.
                throw e
            } catch (e: Exception) {
                BlazeSDK.globalThrowableCatcher(e, null)
                false
            }
            if (!sent) {
                // Example: with maxRetries 3, the fourth failed batch in a row is deleted; every
                // failure ends this flush.
                failedAttempts++
                if (failedAttempts > AnalyticsConfig.maxRetries) {
                    // Events the server keeps refusing are dropped, so the queue cannot grow forever.
                    dao.delete(batch.map { it.id })
                    failedAttempts = 0
                }
                return
            }
            // Success resets the count, deletes the batch and loops on to the next one.
            failedAttempts = 0
            dao.delete(batch.map { it.id })
        }
    }
}
