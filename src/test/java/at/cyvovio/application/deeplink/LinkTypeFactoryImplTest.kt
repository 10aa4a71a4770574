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
import at.cyvovio.features.matchDetail.MatchDetailTabItem
import at.cyvovio.features.tagDetail.TagDetailTab
import at.cyvovio.testing.DataGraph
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
    private val graph by lazy { DataGraph(context, server.backend) }
    private val factory by lazy { LinkTypeFactoryImpl(graph.preferences, graph.news, graph.matchCenter, graph.tags, context) }

    private fun link(url: String) = factory.construct(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    /** Handles [type] as MainActivity does, on a nav controller with the screens links reach; the screen it ends on. */
    private fun open(type: LinkType): NavHostController {
        val nav = NavHostController(context).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = ScreenRoutes.Home) {
                appComposable<ScreenRoutes.Home> {}
                appComposable<ScreenRoutes.Results> {}
                appComposable<ScreenRoutes.NewsDetail> {}
                appComposable<ScreenRoutes.MatchDetail> {}
                appComposable<ScreenRoutes.TagDetail> {}
            }
        }
        @Suppress("OPT_IN_USAGE")
        val job = GlobalScope.launch(Dispatchers.IO) { type.handle(nav) }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return nav
    }

    @Test
    fun eachLinkShapeLeadsToItsScreen() {
        val preferences = graph.preferences
        assertEquals(LinkType.Home(preferences), link("https://www.cyvovio.at/de/"))
        assertEquals(LinkType.Results(preferences), link("https://www.cyvovio.at/de/sportdaten/kalender/heute"))
        // the link a video shares opens that video
        assertEquals(LinkType.VideoPlayer(preferences, "202", "highlights-sturm-in-klagenfurt"), link(server.backend.row("postings/videos", "202")["link"].asString))
        assertEquals(LinkType.Moment(preferences, "m1"), link("https://deeplink.appstudio.example/moments/m1"))
        assertEquals(
            LinkType.MatchDetails(preferences, graph.matchCenter, "42", "fussball/oesterreich/bundesliga", MatchDetailTabItem.LiveTicker.ordinal),
            link("https://www.cyvovio.at/de/fussball/oesterreich/bundesliga/match/42/liveticker"),
        )
        // a push's extras come before the link
        assertEquals(LinkType.NewsDetails(preferences, 101), factory.construct(Intent().putExtra("newsId", "101.0").putExtra("url", "x")))
    }

    @Test
    fun linksWaitForOnboardingAndAnUnknownLinkIsLookedUpAsNews() {
        val news = link("https://www.cyvovio.at/de/news/101")!!
        assertEquals(LinkType.NewsDetailsFromLink(graph.preferences, graph.news, context, "https://www.cyvovio.at/de/news/101"), news)
        assertTrue(open(LinkType.Results(graph.preferences)).currentDestination!!.hasRoute<ScreenRoutes.Home>())
        assertTrue(open(news).currentDestination!!.hasRoute<ScreenRoutes.Home>())

        runBlocking { graph.preferences.setCompletedOnboarding(true) }
        assertTrue(open(LinkType.Results(graph.preferences)).currentDestination!!.hasRoute<ScreenRoutes.Results>())
        assertEquals(101L, open(news).currentBackStackEntry!!.toRoute<ScreenRoutes.NewsDetail>().newsId)
        // a push's match: the match centre's match under the push's categorisation
        val push = Intent().putExtra("matchId", "1001").putExtra("categorisation", "Fussball/Bundesliga")
        val match = open(factory.construct(push)!!).currentBackStackEntry!!.toRoute<ScreenRoutes.MatchDetail>()
        assertEquals("Fussball/Bundesliga", match.categorisation)
        assertEquals("1001", match.match.id)
        // a tag page link names its page whatever the tab word, and opens it at that tab
        val tag = open(link("https://www.cyvovio.at/de/daten/ergebnisse/fussball/bundesliga/2046")!!).currentBackStackEntry!!.toRoute<ScreenRoutes.TagDetail>()
        assertEquals("30" to TagDetailTab.Results::class.simpleName, tag.tagId to tag.initialSelectedTabClass)
    }
}
