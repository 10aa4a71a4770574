/*
 * Runs a full sign-in against the rule's backend. The authorization request intent is answered
 * through signInThroughBrowser as user "sportfan", and the redirect it returns is passed to
 * LoginUseCase. The test then checks the stored token, the push subscription link and both
 * outcomes of a refresh. The manager, preferences, connectivity and user repository all come from
 * one DataGraph, so the assertions read the same preferences that the use case and the manager
 * wrote.
 */
package at.cyvovio.application.auth

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import at.cyvovio.business.model.data.Token
import at.cyvovio.business.usecases.LoginUseCase
import at.cyvovio.testing.DataGraph
import at.cyvovio.testing.awaitOffMain
import at.cyvovio.testing.signInThroughBrowser
import at.cyvovio.testing.withTestBrowser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendRule

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule val server = BackendRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun signInThroughTheProviderStoresTheTokenAndLinksThePushSubscription() {
        val graph = DataGraph(app, server.backend)
        // The subscription id is stored before login so the use case has one to link, and the
        // assertions below expect it to be cleared once linked.
        runBlocking { graph.preferences.setCleverPushSubscriptionId("push-1") }
        val manager = AuthManagerImpl(app, graph.preferences, graph.connectivity).withTestBrowser()

        val redirect = signInThroughBrowser(app, awaitOffMain { manager.getAuthorizationRequestIntent() }, "sportfan")
        awaitOffMain { LoginUseCase(graph.preferences, graph.connectivity, manager, graph.user)(redirect) }

        val token = graph.preferences.getToken()!!
        assertEquals("1", server.backend.verifyToken(token.idToken))
        // verifyToken maps the stored id token back to user "1", and exactly one push posting must
        // carry that same user id.
        assertEquals(1L, server.backend.rows("postings/cleverpush").single()["userId"].asLong)
        assertNull(graph.preferences.getCleverPushSubscriptionId())

        // the refresh grant hands out a new id token; a refresh token the provider refuses clears the stored one
        val refreshed = awaitOffMain { manager.refreshToken(token.refreshToken) }
        assertNotEquals(token.idToken, refreshed)
        // After a refresh the stored token keeps the old refresh token and pairs it with the new
        // id token.
        assertEquals(Token(token.refreshToken, refreshed!!), graph.preferences.getToken())
        assertNull(awaitOffMain { manager.refreshToken("forged") })
        assertNull(graph.preferences.getToken())
    }
}
