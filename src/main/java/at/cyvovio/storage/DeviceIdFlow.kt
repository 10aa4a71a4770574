/*
 * Derives a device id flow from settings; each collect call starts one upstream collection with a
 * fresh mapping collector attached.
 */
package at.cyvovio.storage

import at.cyvovio.AppSettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DeviceIdFlow(
    private val upstream: Flow<AppSettings>
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(DeviceIdCollector(collector))
    }
}
