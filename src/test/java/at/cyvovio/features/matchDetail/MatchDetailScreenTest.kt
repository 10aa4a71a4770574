/*
 * Checks the match centre under Robolectric against a stub backend. One test hosts
 * MatchDetailScreen inside a small NavHost whose view models are put in advance into a hand-made
 * ViewModelStore, finds the clickable crest above the home team's name, taps it, and checks the
 * route and its arguments. The other test renders TennisLiveTickerView on its own and compares the
 * caption's bounds with the score's. The rule chain starts the backend, then registers the bare
 * ComponentActivity with the shadow package manager, and only then lets the compose rule launch
 * it.
 */
package at.cyvovio.features.matchDetail

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import androidx.test.core.app.ApplicationProvider
import at.cyvovio.business.analytics.AnalyticsViewModel
import at.cyvovio.business.model.data.TennisGame
import at.cyvovio.features.matchDetail.livetickerTab.TennisLiveTickerView
import at.cyvovio.testing.DataGraph
import at.cyvovio.testing.RecordedAnalytics
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.navigation.appComposable
import at.cyvovio.ui.theme.Theme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendRule

/** Tapping a team's crest in the match centre's header opens that team's tag page; a tennis game's caption stands beside its timeline. */
@RunWith(RobolectricTestRunner::class)
class MatchDetailScreenTest {
    private val server = BackendRule()
    private val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * RuleChain starts outer rules first and ends them last, so the backend is up and the activity
     * registered before the compose rule launches ComponentActivity.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(object : ExternalResource() {
        override fun before() {
            // Registering the test activity lets Robolectric resolve ComponentActivity when the
            // compose rule starts it.
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    @Test
    fun tappingTheHomeTeamOpensItsTagPage() {
        // The view model is built directly from a DataGraph over the stub backend, for the
        // competition path and match id "1001" found in its data.
        val model = matchDetailViewModel(DataGraph(ApplicationProvider.getApplicationContext(), server.backend), "Fussball/Bundesliga/", "1001")
        // hiltViewModel() finds the models already in the owner's store, as the route's back stack entry would hold them
        val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        // The factory returns the first listed model that is an instance of the requested class,
        // so each class should appear in this list only once.
        val models = listOf(model, AnalyticsViewModel(RecordedAnalytics()))
        val provider = ViewModelProvider(owner.viewModelStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = models.first { modelClass.isInstance(it) } as T
        })
        // Asking the provider for each class makes it call the factory and store the instance
        // under that class's default key; without this step the store would be empty.
        models.forEach { provider[it::class.java] }
        lateinit var nav: NavHostController
        compose.setContent {
            nav = rememberNavController()
            // Home is the start route only so that it can host the screen; the empty TagDetail
            // destination exists so that navigating to it has a target.
            NavHost(nav, startDestination = ScreenRoutes.Home) {
                appComposable<ScreenRoutes.Home> {
                    CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { Theme { MatchDetailScreen(nav) } }
                }
                appComposable<ScreenRoutes.TagDetail> {}
            }
        }

        // Polls for up to 5 000 ms until the stub match has loaded and the team's name is shown.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Red Bull Salzburg").fetchSemanticsNodes().isNotEmpty() }
        val name = compose.onAllNodesWithText("Red Bull Salzburg").fetchSemanticsNodes().first().boundsInRoot
        val crests = compose.onAllNodes(hasClickAction())
        // A crest is the first clickable node lying wholly above the name whose horizontal span
        // covers the name's centre; if none fits, indexOfFirst gives -1 and the lookup on the next
        // line fails.
        val crest = crests.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.bottom <= name.top && it.boundsInRoot.left < name.center.x && it.boundsInRoot.right > name.center.x }
        crests[crest].performClick()
        compose.waitForIdle()

        assertEquals(true, nav.currentDestination?.hasRoute<ScreenRoutes.TagDetail>())
        // Both route arguments are checked: the tag id "20" and the team's name as title, as the
        // stub data gives them.
        assertEquals("20" to "Red Bull Salzburg", nav.currentBackStackEntry!!.toRoute<ScreenRoutes.TagDetail>().let { it.tagId to it.title })
    }

    @Test
    fun tennisGameCaptionStandsBesideTheTimelineRightUnderItsScore() {
        // The fixture's 3 and 2 produce the "3 : 2" text, and gameNumber 5 together with the
        // server name produces the caption the test looks for.
        compose.setContent { Theme { TennisLiveTickerView(game = TennisGame.fixture(homeScore = 3, awayScore = 2, serverName = "Sinner"), gameNumber = 5) } }
        compose.waitForIdle()
        val score = compose.onAllNodesWithText("3 : 2").fetchSemanticsNodes().single().boundsInRoot
        val caption = compose.onAllNodesWithText("Game 5, Aufschlag: Sinner").fetchSemanticsNodes().single().boundsInRoot
        // the caption starts where the score row does (its serve icon before the score), beside the dot's line, and follows it without a gap of the points' height
        val dp = compose.density.density
        // At a density of 2, the caption may start at most 80 px to the left of the score, and its
        // top must lie less than 48 px below the score's bottom.
        assertTrue("$score $caption", caption.left > score.left - 40 * dp && caption.top - score.bottom < 24 * dp)
    }
}
