/*
 * Drives the whole app under Robolectric through AppRule: it launches MainActivity, with or
 * without a deep link, opens the Results tab and picks 15 March 2025 by typing it into the date
 * picker, then checks navigation destinations, route arguments, on-screen texts and, in one test,
 * the pixel contrast of a rendered header. The helper resultsOf15March needs a launched activity,
 * because it taps the live bottom bar and top bar. Each step that changes the screen is followed
 * by app.settle, so the backend stub's answers have arrived before the next node lookup.
 */
package at.cyvovio.features.results

import android.graphics.BitmapFactory
import android.graphics.Color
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
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** A match link at the app's start and the Results tab's cards and competition headers, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Laola1Application::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ResultsAppTest {
    @get:Rule val app = AppRule()

    @Test
    fun matchLinkAtStartOpensTheMatchCentre() {
        // The link's path carries match id 1001, so the start routes straight to the match detail
        // destination instead of Home.
        val activity = app.launch("https://www.cyvovio.at/Fussball/Bundesliga/match/1001/liveticker")
        // hasRoute is reached through a safe call and yields Boolean?, so comparing with true also
        // fails when there is no current destination.
        assertEquals(true, activity.navController.currentDestination?.hasRoute<ScreenRoutes.MatchDetail>())
        // texts() gathers every text in the semantics tree, so containsAll checks only that these
        // are present, not their order.
        assertTrue(app.texts().containsAll(listOf("Red Bull Salzburg", "3:1", "Rapid Wien", "LIVETICKER")))
    }

    /** Opens the Results tab at 2025-03-15, the data set's day. */
    private fun resultsOf15March() {
        // isSelectable limits the match to a selectable node, such as a navigation bar item,
        // rather than any node that reads "Ergebnisse".
        app.compose.onNode(hasText("Ergebnisse") and isSelectable()).performClick()
        app.settle()
        // the calendar icon is the top bar's last icon; its picker takes the day as text
        val icons = app.compose.onAllNodes(hasClickAction())
        // The top bar's icons share the smallest top edge among all clickable nodes.
        val top = icons.fetchSemanticsNodes().minOf { it.boundsInRoot.top }
        // Among the nodes on that top edge, the largest right edge is the rightmost icon; its
        // index in fetchSemanticsNodes is reused on the same onAllNodes collection, which lists
        // nodes in the same order.
        icons[icons.fetchSemanticsNodes().withIndex().filter { it.value.boundsInRoot.top == top }.maxBy { it.value.boundsInRoot.right }.index].performClick()
        app.settle()
        // The picker opens in calendar mode, and switching to text input lets the day be typed
        // instead of paged to.
        app.compose.onNode(hasContentDescription("Switch to text input mode")).performClick()
        // The digits are month, day and year with no separators, in the order the input field
        // takes them.
        app.compose.onNode(hasSetTextAction()).performTextReplacement("03152025")
        // Confirming closes the picker and the list reloads for the new day, hence the settle.
        app.compose.onNode(hasText("OK")).performClick()
        app.settle()
    }

    @Test
    fun competitionHeaderOpensItsTagPage() {
        val activity = app.launch()
        resultsOf15March()
        // the team combination's card names its sport as the user reads it
        app.compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Ski Alpin Team-Kombination"))
        app.compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("ICE Hockey League"))

        // onFirst takes the first node in tree order when the league's name appears more than
        // once.
        app.compose.onAllNodes(hasText("ICE Hockey League")).onFirst().performClick()
        app.settle()
        assertEquals(true, activity.navController.currentDestination?.hasRoute<ScreenRoutes.TagDetail>())
        // toRoute decodes the back stack entry's arguments back into TagDetail, so the tag id and
        // title that the header passed can be compared directly.
        assertEquals("12" to "ICE Hockey League", activity.navController.currentBackStackEntry!!.toRoute<ScreenRoutes.TagDetail>().let { it.tagId to it.title })
    }

    @Test
    fun listedMatchesOpenTheirMatchCentreTabs() {
        app.launch()
        resultsOf15March()
        app.compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Österreich"))
        // The card with "Österreich" belongs to the ski race, whose match centre shows results,
        // start list and details tabs.
        app.compose.onNode(hasText("Österreich")).performClick()
        app.settle()
        assertTrue(app.texts().containsAll(listOf("ERGEBNISSE", "STARTLISTE", "DETAILS", "Wendy HOLDENER")))
        // The test relies on going back to the Results list with the chosen day still selected, so
        // the hockey match can be found without picking the date again.
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.settle()
        app.compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Vienna Capitals"))
        app.compose.onNode(hasText("Vienna Capitals")).performClick()
        app.settle()
        assertTrue("LIVESTREAM" in app.texts())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun competitionHeaderTextReadsOnItsBackground() {
        app.launch()
        resultsOf15March()
        // boundsInWindow is in pixels from the window's corner, the same coordinates as the
        // screenshot bitmap.
        val title = app.compose.onAllNodes(hasText("ICE Hockey League")).onFirst().fetchSemanticsNode().boundsInWindow
        val screen = app.screenshot(File("target/results-header.png")).inputStream().buffered().use(BitmapFactory::decodeStream)
        // Collects every pixel inside the title's box, column by column.
        val pixels = (title.left.toInt() until title.right.toInt()).flatMap { x -> (title.top.toInt() until title.bottom.toInt()).map { y -> screen.getPixel(x, y) } }
        // The most frequent colour in the box is taken as the background, since the glyphs cover
        // fewer pixels than the fill.
        val background = pixels.groupingBy { it }.eachCount().maxBy { it.value }.key
        // Relative luminance: each sRGB channel is scaled to 0..1, linearised, then weighted by
        // its share of perceived brightness.
        fun luminance(c: Int) = listOf(Color.red(c), Color.green(c), Color.blue(c)).map { it / 255.0 }
            .map { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }.let { 0.2126 * it[0] + 0.7152 * it[1] + 0.0722 * it[2] }
        // white text against the header's background: at least the 4.5:1 contrast of readable text
        assertTrue((1.05 / (luminance(background) + 0.05)) >= 4.5)
    }
}
