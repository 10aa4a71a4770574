package at.cyvovio.application.auth

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import at.cyvovio.business.model.data.Token
import at.cyvovio.business.usecases.LoginUseCase
import at.cyvovio.business.usecases.LogoutUseCase
import at.cyvovio.testing.DataGraph
import at.cyvovio.testing.awaitOffMain
import com.cleverpush.CleverPush
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.AuthorizationService
import net.openid.appauth.RedirectUriReceiverActivity
import net.openid.appauth.browser.BrowserDescriptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendRule

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule val server = BackendRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun signInThroughTheProviderStoresTheTokenAndLinksThePushSubscription() {
        val graph = DataGraph(app, server.backend)
        runBlocking { graph.preferences.setCleverPushSubscriptionId("push-1") }
        val manager = AuthManagerImpl(app, graph.preferences, graph.connectivity)

        val redirect = signIn(manager, "sportfan")
        awaitOffMain { LoginUseCase(graph.preferences, graph.connectivity, manager, graph.user)(redirect) }

        val token = graph.preferences.getToken()!!
        assertEquals("1", server.backend.verifyToken(token.idToken))
        assertEquals(1L, server.backend.rows("postings/cleverpush").single()["userId"].asLong)
        assertNull(graph.preferences.getCleverPushSubscriptionId())

        // the refresh grant hands out a new id token; a refresh token the provider refuses clears the stored one
        val refreshed = awaitOffMain { manager.refreshToken(token.refreshToken) }
        assertNotEquals(token.idToken, refreshed)
        assertEquals(Token(token.refreshToken, refreshed!!), graph.preferences.getToken())
        assertNull(awaitOffMain { manager.refreshToken("forged") })
        assertNull(graph.preferences.getToken())
    }

    @Test
    fun logoutClearsTheTokenAndThePushSubscription() {
        val graph = DataGraph(app, server.backend)
        graph.signIn(1)
        CleverPush.getInstance(app).subscribe()

        awaitOffMain { LogoutUseCase(graph.preferences, graph.connectivity, graph.favorites, graph.likes, graph.user, app)() }

        assertNull(graph.preferences.getToken())
        assertNull(CleverPush.getInstance(app).subscriptionId)
    }

    /** Starts the sign-in as the app does and plays the browser: the provider's page, then its redirect back to the app. */
    private fun signIn(manager: AuthManagerImpl, username: String): Intent {
        // no browser is installed here: the test stands in as one
        val service = AuthManagerImpl::class.java.getDeclaredField("authorizationService").apply { isAccessible = true }.get(manager)
        AuthorizationService::class.java.getDeclaredField("mBrowser").apply { isAccessible = true }
            .set(service, BrowserDescriptor("test.browser", setOf("test"), "1", false))
        val flow = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, awaitOffMain { manager.getAuthorizationRequestIntent() }).setup()
        val page = shadowOf(app).nextStartedActivity.data!!
        val answer = URL("$page&username=$username").openConnection() as HttpURLConnection
        answer.instanceFollowRedirects = false
        assertEquals(302, answer.responseCode)
        Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(answer.getHeaderField("Location")))).create()
        flow.pause().newIntent(shadowOf(app).nextStartedActivity).resume()
        return shadowOf(flow.get()).resultIntent
    }
}
