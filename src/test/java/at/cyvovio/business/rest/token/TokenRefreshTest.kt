/*
 * Signs users in with already expired id tokens and calls authenticated APIs. Refreshes are
 * counted on the graph's auth manager, and matching requests are counted on the backend. A refused
 * call should trigger one refresh and one retry. When the manager yields no new token, or the new
 * token is refused again, the 401 reaches the caller. A stopped backend must surface as an
 * IOException.
 */
package at.cyvovio.business.rest.token

import androidx.test.core.app.ApplicationProvider
import at.cyvovio.testing.DataGraph
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendRule

/** The authenticated client refreshes an expired id token on 401 and on 403, and gives up after two tries. */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {
    @get:Rule val server = BackendRule()
    private val graph by lazy { DataGraph(ApplicationProvider.getApplicationContext(), server.backend) }

    @Test
    fun expiredTokenIsRefreshedOn401() = runBlocking {
        // seconds = -1 issues a token that has already expired, so the first call is refused.
        graph.signIn(1, seconds = -1)
        assertEquals("sportfan", graph.user.getUser().username)
        assertEquals(1, graph.authManager.refreshes)
        // Two profile requests are expected: the refused one and the retry with the refreshed
        // token.
        assertEquals(2, server.backend.requests.count { it.endsWith("/me/profile") })
    }

    @Test
    fun expiredTokenIsRefreshedOn403() = runBlocking {
        graph.signIn(1, seconds = -1)
        assertEquals("success", graph.videoStreamApi.getVideoStream("201").status)
        assertEquals(1, graph.authManager.refreshes)
    }

    @Test
    fun refreshGivesUpWhenTheProviderRefusesOrTheNewTokenIsRefusedAgain() = runBlocking {
        graph.signIn(1, seconds = -1)
        graph.authManager.newToken = { null }
        assertEquals(401, graph.userApi.deleteUser().code())
        // With no new token there is no retry, so only one profile request is made.
        assertEquals(1, server.backend.requests.count { it.endsWith("/me/profile") })

        graph.authManager.newToken = { server.backend.issueToken(it, seconds = -1) }
        assertEquals(401, graph.userApi.deleteUser().code())
        // The new token is expired too, so one refused request and one retry are added: the count
        // goes from 1 to 3 and the client stops there.
        assertEquals(3, server.backend.requests.count { it.endsWith("/me/profile") })
    }

    @Test
    fun networkFailureReachesTheCallerAsItsIOException() = runBlocking {
        graph.signIn(1)
        server.backend.stop()
        val error = runCatching { graph.userApi.deleteUser() }.exceptionOrNull()
        // not a made-up 500 answer
        assertTrue("$error", error is IOException)
    }
}
