/*
 * Emits the inner value of the stored device id for each settings update, or null when no id is
 * set.
 */
package at.cyvovio.storage

import at.cyvovio.AppSettings

import kotlinx.coroutines.flow.FlowCollector

internal class DeviceIdCollector(
    private val collector: FlowCollector<String?>
) : FlowCollector<AppSettings> {

    override suspend fun emit(value: AppSettings) {
        collector.emit(if (value.hasDeviceId()) value.deviceId.value else null)
    }
}
