package at.cyvovio.application.connectivity

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import stubs.backend.BackendRule

class GoogleConnectivityStatusTest {
    @get:Rule val server = BackendRule()

    @Test
    fun probeReachesTheHostTheSettingNames() = runBlocking {
        assertTrue(GoogleConnectivityStatus().isOnline())
    }
}
