package at.cyvovio.features.results

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.toRoute
import at.cyvovio.application.Laola1Application
import at.cyvovio.testing.AppRule
import at.cyvovio.ui.navigation.ScreenRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** A match link at the app's start and the Results tab's cards and competition headers, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Laola1Application::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ResultsAppTest {
    @get:Rule val app = AppRule()

    @Test
    fun matchLinkAtStartOpensTheMatchCentre() {
        val activity = app.launch("https://www.cyvovio.at/Fussball/Bundesliga/match/1001/liveticker")
        assertEquals(true, activity.navController.currentDestination?.hasRoute<ScreenRoutes.MatchDetail>())
        assertTrue(app.texts().containsAll(listOf("Red Bull Salzburg", "3:1", "Rapid Wien", "LIVETICKER")))
    }

    @Test
    fun competitionHeaderOpensItsTagPage() {
        val activity = app.launch()
        app.compose.onNode(hasText("Ergebnisse") and isSelectable()).performClick()
        app.settle()
        // the calendar icon is the top bar's last icon; its picker takes the day as text
        val icons = app.compose.onAllNodes(hasClickAction())
        val top = icons.fetchSemanticsNodes().minOf { it.boundsInRoot.top }
        icons[icons.fetchSemanticsNodes().withIndex().filter { it.value.boundsInRoot.top == top }.maxBy { it.value.boundsInRoot.right }.index].performClick()
        app.settle()
        app.compose.onNode(hasContentDescription("Switch to text input mode")).performClick()
        app.compose.onNode(hasSetTextAction()).performTextReplacement("03152025")
        app.compose.onNode(hasText("OK")).performClick()
        app.settle()
        // the team combination's card names its sport as the user reads it
        app.compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Ski Alpin Team-Kombination"))
        app.compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("ICE Hockey League"))

        app.compose.onAllNodes(hasText("ICE Hockey League")).onFirst().performClick()
        app.settle()
        assertEquals(true, activity.navController.currentDestination?.hasRoute<ScreenRoutes.TagDetail>())
        assertEquals("12" to "ICE Hockey League", activity.navController.currentBackStackEntry!!.toRoute<ScreenRoutes.TagDetail>().let { it.tagId to it.title })
    }
}
