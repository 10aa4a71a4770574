/*
 * Drives the whole app from launch through AppRule against stub data. One test searches from Home
 * to a team, its competition, the results tab and a match; another opens search with no term and
 * scrolls until a new banner request reaches the backend; the third opens a tag page from a link.
 * Each step checks the current route by class name and then waits for texts from the stub answers.
 */
package at.cyvovio.features.tagDetail

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import at.cyvovio.application.Laola1Application
import at.cyvovio.testing.AppRule
import at.cyvovio.testing.awaitUntil
import at.cyvovio.ui.navigation.ScreenRoutes
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** Search and tag pages from the app's start: Home's search icon and its news with their ad, a team's competitions and their matches, a /de/daten/ link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Laola1Application::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SearchAndTagPageTest {
    @get:Rule val app = AppRule()

    /**
     * Cuts the route at the first '/' and then at the first '?', so a route such as
     * "Name/{id}?x={x}" becomes "Name", which the tests compare with a route class's
     * qualifiedName.
     */
    private fun route() = app.activity.navController.currentDestination?.route?.substringBefore('/')?.substringBefore('?')
    private fun tap(text: String) {
        // Clicks the first node that both shows the text and is clickable, then lets the app
        // settle before the next check.
        app.compose.onAllNodes(hasText(text) and hasClickAction())[0].performClick()
        app.settle()
    }

    @Test
    fun homeSearchFindsATeamWhoseCompetitionOpensItsTagPage() {
        app.launch()
        // the search icon (no label) is the top bar's first control
        val icon = app.compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().minBy { it.boundsInRoot.top }
        // Matching on the semantics id clicks exactly that node even though it has no text to
        // match by.
        app.compose.onNode(SemanticsMatcher("search icon") { it.id == icon.id }).performClick()
        app.settle()
        assertEquals(ScreenRoutes.Search::class.qualifiedName, route())
        app.compose.onNode(hasSetTextAction()).performTextInput("Salzburg")
        awaitUntil { "Red Bull Salzburg" in app.texts() }
        tap("Red Bull Salzburg")
        assertEquals(ScreenRoutes.TeamCompetitionList::class.qualifiedName, route())
        tap("Bundesliga")
        assertEquals(ScreenRoutes.TagDetail::class.qualifiedName, route())
        awaitUntil { app.texts().containsAll(listOf("Bundesliga", "NEWS", "ERGEBNISSE", "TABELLE", "VIDEOS")) }
        // a match of its results opens the match centre with the match's tabs
        tap("ERGEBNISSE")
        tap("Rapid Wien")
        assertEquals(ScreenRoutes.MatchDetail::class.qualifiedName, route())
        awaitUntil { app.texts().containsAll(listOf("LIVETICKER", "TABELLE")) }
    }

    @Test
    fun homeSearchNewsListCarriesAnAdAfterItsFifthNews() {
        app.launch()
        // Counts the banner requests seen so far, so that comparing with the count taken before
        // the search shows that a new ad request came after the scroll.
        val banners = { app.backend.requests.count { it.endsWith("/banner") } }
        val before = banners()
        val icon = app.compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().minBy { it.boundsInRoot.top }
        app.compose.onNode(SemanticsMatcher("search icon") { it.id == icon.id }).performClick()
        app.settle()
        // with no term, Home's search lists all eight news
        awaitUntil { "Rapid stellt neuen Trainer vor" in app.texts() || "Salzburg dreht das Derby gegen Rapid" in app.texts() }
        // Index 4 is the fifth item, and bringing it into view should make the list's ad request
        // its banner.
        app.compose.onNode(hasScrollToNodeAction()).performScrollToIndex(4)
        awaitUntil { banners() > before }
    }

    @Test
    fun aDatenLinkOpensItsTagPageOnTheTable() {
        // Starts from a link instead of the normal start, so the tag page and its table tab must
        // come from the link's path alone.
        app.launch("https://www.cyvovio.at/de/daten/tabelle/fussball/bundesliga/2046")
        assertEquals(ScreenRoutes.TagDetail::class.qualifiedName, route())
        awaitUntil { app.texts().containsAll(listOf("Bundesliga", "TABELLE", "Pkt.", "Sturm Graz")) }
    }
}
