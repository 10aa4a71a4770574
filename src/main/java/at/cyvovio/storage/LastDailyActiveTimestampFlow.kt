/*
 * Presents the settings flow as a timestamp flow; exceptions and cancellation pass through because
 * collect only delegates to the upstream.
 */
package at.cyvovio.storage

import at.cyvovio.AppSettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LastDailyActiveTimestampFlow(
    private val upstream: Flow<AppSettings>
) : Flow<Double> {

    override suspend fun collect(collector: FlowCollector<Double>) {
        upstream.collect(LastDailyActiveTimestampCollector(collector))
    }
}
