/*
 * Contract for a suspending lookup of a string that identifies this device.
 */
package at.cyvovio.application.repositories

interface DeviceRepository {
    suspend fun getDeviceId(): String
}
