/*
 * Reads the device id from AppPreferences on the IO dispatcher; if none is stored, it generates a
 * random UUID string, saves it and returns it, so later calls get that stored value.
 */
package at.cyvovio.application.repositories

import at.cyvovio.storage.AppPreferences
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceRepositoryImpl @Inject constructor(
    private val preferences: AppPreferences,
) : DeviceRepository {
    override suspend fun getDeviceId() = withContext(Dispatchers.IO) {
        preferences.getDeviceId()
            ?: UUID.randomUUID().toString().also { preferences.setDeviceId(it) }
    }
}
