/*
 * Emits the last daily active timestamp for each settings value, using 0.0 when unset, so
 * downstream sees 0.0 for both unset and stored zero.
 */
package at.cyvovio.storage

import at.cyvovio.AppSettings

import kotlinx.coroutines.flow.FlowCollector

internal class LastDailyActiveTimestampCollector(
    private val collector: FlowCollector<Double>
) : FlowCollector<AppSettings> {

    override suspend fun emit(value: AppSettings) {
        collector.emit(if (value.hasLastDailyActiveTimestamp()) value.lastDailyActiveTimestamp else 0.0)
    }
}
