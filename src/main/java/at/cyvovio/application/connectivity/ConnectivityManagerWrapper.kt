/*
 * Abstracts network callback registration behind a callback that reports only availability and
 * loss, without Network arguments.
 */
package at.cyvovio.application.connectivity

import android.net.NetworkRequest

interface ConnectivityManagerWrapper {
    fun registerNetworkCallback(request: NetworkRequest, networkCallback: NetworkCallback)

    interface NetworkCallback {
        fun onAvailable()
        fun onLost()
    }
}
