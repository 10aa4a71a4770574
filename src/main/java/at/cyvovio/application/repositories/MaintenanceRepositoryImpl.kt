/*
 * Checks server health and keeps the last known maintenance state in a state flow that starts at
 * false. Any non-successful health response counts as maintenance.
 */
package at.cyvovio.application.repositories

import at.cyvovio.application.connectivity.AppConnectivity
import at.cyvovio.business.rest.HealthApi
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class MaintenanceRepositoryImpl @Inject constructor(
    private val healthApi: HealthApi,
    private val appConnectivity: AppConnectivity
): MaintenanceRepository {

    override val maintenanceOngoing = MutableStateFlow(false)

    override suspend fun getMaintenance(): Boolean = appConnectivity.resumeWhenConnected {
        // A thrown exception yields null, which leaves the state untouched, so the last known
        // value is returned.
        val healthResponse = try {
            healthApi.getHealth()
        } catch (e: Exception) {
            Timber.e(e)
            null
        }

        Timber.d("Server status Ahoi: ${healthResponse?.code()}")

        if (healthResponse != null)
            // e.g. a 503 response sets it to true and a 200 sets it to false.
            maintenanceOngoing.value = !healthResponse.isSuccessful

        return@resumeWhenConnected maintenanceOngoing.value
    }
}
