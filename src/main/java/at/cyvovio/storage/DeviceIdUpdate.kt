/*
 * Sets or clears the device ID in a rebuilt AppSettings.
 */
package at.cyvovio.storage

import at.cyvovio.AppSettings
import com.google.protobuf.StringValue

class DeviceIdUpdate(private val deviceId: String?) {

    suspend operator fun invoke(settings: AppSettings): AppSettings = settings.toBuilder().apply {
        // The label reads this class's deviceId, which the builder's own deviceId property would
        // otherwise shadow.
        when (val s = this@DeviceIdUpdate.deviceId) {
            null -> clearDeviceId()
            else -> deviceId = StringValue.of(s)
        }
    }.build()
}
