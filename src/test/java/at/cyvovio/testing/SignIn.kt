package at.cyvovio.testing

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import android.os.Bundle
import at.cyvovio.application.auth.AuthManagerImpl
import at.cyvovio.ui.navigation.generatedTypeMap
import kotlin.reflect.KClass
import at.cyvovio.business.analytics.Analytics
import at.cyvovio.business.analytics.events.AnalyticsEvent
import at.cyvovio.business.analytics.events.ScreenView
import java.net.HttpURLConnection
import java.net.URL
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.AuthorizationService
import net.openid.appauth.RedirectUriReceiverActivity
import net.openid.appauth.browser.BrowserDescriptor
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** No browser is installed here: the test stands in as one for [manager]'s sign-in pages. */
fun AuthManagerImpl.withTestBrowser() = apply {
    // authorizationService is a private field read by name, so renaming it breaks this at run
    // time, not at compile time.
    val service = AuthManagerImpl::class.java.getDeclaredField("authorizationService").apply { isAccessible = true }.get(this)
    // mBrowser is AppAuth's private field for the browser it launches. It is replaced with a
    // descriptor for package "test.browser" that does not use a custom tab.
    AuthorizationService::class.java.getDeclaredField("mBrowser").apply { isAccessible = true }
        .set(service, BrowserDescriptor("test.browser", setOf("test"), "1", false))
}

/**
 * Launches the sign-in [request] (the intent AuthManager built) as the app's launcher does and plays the browser:
 * the provider's page, then its redirect back to the app. Gives the result the launcher hands back.
 */
fun signInThroughBrowser(app: Application, request: Intent, username: String): Intent {
    // setup() takes the activity through create, start and resume, where it starts the browser
    // intent that the next line reads back.
    val flow = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, request).setup()
    // The started intent's data is the provider's authorization page URI.
    val page = shadowOf(app).nextStartedActivity.data!!
    // The page URI already carries a query string, so the username is appended with "&".
    val answer = URL("$page&username=$username").openConnection() as HttpURLConnection
    // Redirects are not followed: the Location header holds the app's redirect URI with the
    // authorization response, which must go to the app's receiver activity rather than be fetched.
    answer.instanceFollowRedirects = false
    assertEquals(302, answer.responseCode)
    // The receiver activity passes the response on by starting the management activity again, and
    // the next line picks up that start.
    Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(answer.getHeaderField("Location")))).create()
    // Pause, then the new intent, then resume is the order of a real return from the browser; on
    // resume the management activity finishes with its result.
    flow.pause().newIntent(shadowOf(app).nextStartedActivity).resume()
    // This is the result intent the finished activity set, as the launcher would receive it.
    return shadowOf(flow.get()).resultIntent
}

/** Analytics that records the events the view models send. */
class RecordedAnalytics : Analytics {
    /**
     * Events are kept in the order they are tracked.
     */
    val events = mutableListOf<AnalyticsEvent>()
    override fun trackEvent(event: AnalyticsEvent) { events += event }
    /**
     * Screen views and searches are accepted but not recorded.
     */
    override fun trackScreen(screen: ScreenView, path: String) = Unit
    override fun trackSearch(keyword: String, searchResultCount: Int) = Unit
}

/** The saved state a back stack entry of [route] hands its view model: the argument [name] as its generated nav type stores it. */
fun routeState(route: KClass<*>, name: String, value: Any): SavedStateHandle {
    val bundle = Bundle()
    // single() throws unless the route's generated type map has exactly one entry. The value is
    // written through that NavType into a bundle and read back with getString, so the handle holds
    // the string form the NavType stores.
    @Suppress("UNCHECKED_CAST")
    (generatedTypeMap(route).values.single() as NavType<Any>).put(bundle, name, value)
    return SavedStateHandle(mapOf(name to bundle.getString(name)))
}
