/*
 * Drives AppConnectivity with two hand-written collaborators. One is a wrapper that only captures
 * the registered network callback; the other is a status whose isOnline answers from the online
 * field. A test first sets online and then calls the captured callback's onAvailable, which is how
 * the connected flow changes. The first test checks that resumeWhenConnected suspends while
 * offline and runs its block once the network returns. The second checks that an HttpException
 * thrown by the block reaches the caller after a single attempt.
 */
package at.cyvovio.application.connectivity

import android.net.NetworkRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import at.cyvovio.testing.awaitUntil
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class AppConnectivityTest {
    /**
     * Read by the status object on each isOnline call, and both tests set it before calling
     * onAvailable.
     */
    private var online = false
    /**
     * Assigned when AppConnectivity registers its callback during construction; the tests call it
     * without registering anything themselves.
     */
    private lateinit var network: ConnectivityManagerWrapper.NetworkCallback
    private val connectivity = AppConnectivity(
        object : ConnectivityManagerWrapper {
            override fun registerNetworkCallback(request: NetworkRequest, networkCallback: ConnectivityManagerWrapper.NetworkCallback) {
                network = networkCallback
            }
        },
        object : ConnectivityStatus {
            override suspend fun isOnline() = online
        },
        CoroutineScope(Dispatchers.Default),
    )

    @Test
    fun callsWaitOfflineAndRunOnceTheNetworkIsBack() = runBlocking {
        // Waits until the initial offline state is published before starting the call.
        connectivity.connected.first { !it }
        val call = async(Dispatchers.IO) { connectivity.resumeWhenConnected { "answered" } }
        // the call waits on the connection state
        awaitUntil { (connectivity.connected as MutableStateFlow).subscriptionCount.value == 2 }
        assertFalse(call.isCompleted)
        online = true
        network.onAvailable()
        assertEquals("answered", call.await())
    }

    @Test
    fun aRefusedCallReachesItsCallerInsteadOfBeingRetried() = runBlocking {
        online = true
        network.onAvailable()
        connectivity.connected.first { it }
        var calls = 0
        val error = runCatching {
            // a retry would come 5 s later and again every 5 s
            withTimeout(8_000) {
                connectivity.resumeWhenConnected<String> {
                    calls++
                    throw HttpException(Response.error<String>(401, "".toResponseBody("application/json".toMediaType())))
                }
            }
        }.exceptionOrNull()
        assertEquals(401, (error as? HttpException)?.code())
        assertEquals(1, calls)
    }
}
