/*
 * Tracks whether the device can reach the internet and publishes it as a state flow, seeded with
 * true until the first check. Platform network events and a polling loop that runs while offline
 * both write to that flow, and connectivityStatus.isOnline always decides the value. The
 * registered listener is told of changes only from network events, never from polling.
 * resumeWhenConnected waits until the flow is true, runs a block on IO, and retries it on server
 * errors or unresolved hosts.
 */
package at.cyvovio.application.connectivity

import android.net.NetworkCapabilities
import android.net.NetworkRequest
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import retrofit2.HttpException

@Singleton
class AppConnectivity @Inject constructor(
    connectivityManagerWrapper: ConnectivityManagerWrapper,
    connectivityStatus: ConnectivityStatus,
    private val coroutineScope: CoroutineScope
) {

    /**
     * Starting at true lets resumeWhenConnected run a block before init's first isOnline result
     * has been emitted.
     */
    private val _connected = MutableStateFlow(true)

    val connected: StateFlow<Boolean> = _connected

    /**
     * Holds at most one listener, and registering again replaces the previous one.
     */
    private var callback: ConnectivityCallback? = null

    fun registerCallback(callback: ConnectivityCallback) {
        this.callback = callback
    }

    fun unregisterCallback() {
        callback = null
    }

    private val networkCallback = object : ConnectivityManagerWrapper.NetworkCallback {
        // The event itself is not trusted: a network that appears without working internet still
        // reports false.
        override fun onAvailable() {
            coroutineScope.launch {
                if (connectivityStatus.isOnline()) {
                    _connected.emit(true)
                    callback?.onNetworkAvailable()
                } else {
                    _connected.emit(false)
                    callback?.onNetworkUnavailable()
                }
            }
        }

        override fun onLost() {
            coroutineScope.launch {
                // Another network may already be up after a switch, so isOnline decides.
                if (connectivityStatus.isOnline()) return@launch
                _connected.emit(false)
                callback?.onNetworkUnavailable()
            }
        }
    }

    init {
        coroutineScope.launch {
            _connected.emit(connectivityStatus.isOnline())

            // While offline, re-check the connection every five seconds.
            _connected.collectLatest {
                // collectLatest cancels this loop when a new value arrives, so a true emitted by a
                // network event ends polling even in the middle of a delay.
                if (!it) {
                    while (!_connected.value) {
                        delay(5000)
                        _connected.emit(connectivityStatus.isOnline())
                    }
                }
            }
        }

        // Only networks with the internet capability trigger these callbacks.
        connectivityManagerWrapper.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            networkCallback
        )
    }

    /**
     * Retries recurse with no limit, so each one waits for connectivity again. For example, a 503
     * followed by a success runs the block twice, three seconds apart.
     */
    suspend fun <T> resumeWhenConnected(block: suspend () -> T): T = withContext(Dispatchers.IO) {
        // Waits, then runs the block again once connected, unless this scope was cancelled meanwhile.
        suspend fun retryAfter(delay: Long = 3_000): T {
            delay(delay)

            return if (coroutineContext.isActive) resumeWhenConnected(block)
            else throw CancellationException("Coroutine was cancelled.")
        }

        // Suspends until the flow is true, and returns at once if it already is.
        connected.first { it }
        try {
            block()
        } catch (e: HttpException) {
            when (e.code()) {
                in 500..599 -> retryAfter()
                // A 401 is rethrown so the caller can react to it; every other non-5xx code
                // is rethrown too.
                401 -> throw e
                else -> throw e
            }
        } catch (e: UnknownHostException) {
            retryAfter()
        }
    }

    interface ConnectivityCallback {
        fun onNetworkAvailable()

        fun onNetworkUnavailable()
    }
}
