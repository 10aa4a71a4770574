/*
 * Adapts the platform ConnectivityManager to the wrapper interface. It registers an anonymous
 * platform callback that forwards onAvailable and onLost and drops the Network argument.
 */
package at.cyvovio.application.connectivity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest

import javax.inject.Inject

class ConnectivityManagerWrapperImpl @Inject constructor(
    private val connectivityManager: ConnectivityManager
) : ConnectivityManagerWrapper {
    override fun registerNetworkCallback(
        request: NetworkRequest,
        networkCallback: ConnectivityManagerWrapper.NetworkCallback
    ) {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                networkCallback.onAvailable()
            }

            override fun onLost(network: Network) {
                networkCallback.onLost()
            }
        }

        // Each call registers a separate platform callback object, so registering twice delivers
        // every event twice.
        connectivityManager.registerNetworkCallback(request, callback)
    }
}
