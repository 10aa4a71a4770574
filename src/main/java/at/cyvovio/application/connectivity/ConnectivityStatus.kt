/*
 * Reports asynchronously whether the device can currently reach the internet.
 */
package at.cyvovio.application.connectivity

interface ConnectivityStatus {
    suspend fun isOnline(): Boolean
}
