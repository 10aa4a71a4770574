/*
 * Contract for reading and observing whether the server is in maintenance.
 */
package at.cyvovio.application.repositories

import kotlinx.coroutines.flow.Flow

interface MaintenanceRepository {

    val maintenanceOngoing: Flow<Boolean>

    suspend fun getMaintenance(): Boolean
}
