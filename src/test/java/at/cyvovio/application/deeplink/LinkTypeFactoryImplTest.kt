/*
 * Checks that LinkTypeFactoryImpl turns view intents and push extras into LinkType values, and
 * that handling those values on a navigation controller ends on the expected screen. The factory
 * is built lazily from the DataGraph's preferences and repositories, so it exists only after the
 * backend rule is running. The open helper runs a link's handle off the main thread, waits for it
 * to finish, then idles the main looper so queued navigation is applied before the destination is
 * read. Onboarding state in preferences decides whether a link navigates or stays on Home.
 */
package at.cyvovio.application.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.createGraph
import androidx.navigation.toRoute
import androidx.test.core.app.ApplicationProvider
import at.cyvovio.testing.DataGraph
import at.cyvovio.testing.awaitUntil
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.navigation.appComposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendRule

@RunWith(RobolectricTestRunner::class)
class LinkTypeFactoryImplTest {
    @get:Rule val server = BackendRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Lazy so the graph is created inside the test, after the rule has started its backend.
     */
    private val graph by lazy { DataGraph(context, server.backend) }
    private val factory by lazy { LinkTypeFactoryImpl(graph.preferences, graph.news, graph.matchCenter, graph.tags, context) }

    private fun link(url: String) = factory.construct(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    /** Handles [type] as MainActivity does, on a nav controller with the screens links reach; the screen it ends on. */
    private fun open(type: LinkType): NavHostController {
        // Only Home, Results and NewsDetail are registered, so a link aiming at any other route
        // has no destination here.
        val nav = NavHostController(context).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = ScreenRoutes.Home) {
                appComposable<ScreenRoutes.Home> {}
                appComposable<ScreenRoutes.Results> {}
                appComposable<ScreenRoutes.NewsDetail> {}
            }
        }
        @Suppress("OPT_IN_USAGE")
        val job = GlobalScope.launch(Dispatchers.IO) { type.handle(nav) }
        awaitUntil { job.isCompleted }
        // Navigation posted to the main looper only takes effect once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        return nav
    }

    @Test
    fun eachLinkShapeLeadsToItsScreen() {
        // LinkType values are compared by equality; a push whose newsId extra is "101.0" is
        // expected to become NewsDetails with id 101.
        val preferences = graph.preferences
        assertEquals(LinkType.Home(preferences), link("https://www.cyvovio.at/de/"))
        assertEquals(LinkType.Results(preferences), link("https://www.cyvovio.at/de/sportdaten/kalender/heute"))
        // a push's extras come before the link
        assertEquals(LinkType.NewsDetails(preferences, 101), factory.construct(Intent().putExtra("newsId", "101.0").putExtra("url", "x")))
    }

    @Test
    fun linksWaitForOnboardingAndAnUnknownLinkIsLookedUpAsNews() {
        val news = link("https://www.cyvovio.at/de/news/101")!!
        assertEquals(LinkType.NewsDetailsFromLink(graph.preferences, graph.news, context, "https://www.cyvovio.at/de/news/101"), news)
        // Before onboarding is completed, both a Results link and a news link leave the controller
        // on its start destination, Home.
        assertTrue(open(LinkType.Results(graph.preferences)).currentDestination!!.hasRoute<ScreenRoutes.Home>())
        assertTrue(open(news).currentDestination!!.hasRoute<ScreenRoutes.Home>())

        runBlocking { graph.preferences.setCompletedOnboarding(true) }
        assertTrue(open(LinkType.Results(graph.preferences)).currentDestination!!.hasRoute<ScreenRoutes.Results>())
        // Once onboarding is done, the from-link type looks up the URL and opens NewsDetail with
        // news id 101.
        assertEquals(101L, open(news).currentBackStackEntry!!.toRoute<ScreenRoutes.NewsDetail>().newsId)
    }
}
