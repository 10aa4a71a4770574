/*
 * Runs the whole application under Robolectric through AppRule, against the stubbed backend, and
 * checks the media library as reached from the tab bar. The tests cover the listed sections and
 * opening a video, the tab bar hiding and returning around video search, and a web link opening a
 * video. Lazy application loading defers creating the application until the rule first needs it.
 * After each interaction, settle lets loads and composition finish before reading the screen.
 */
package at.cyvovio.features.mediaLibrary

import at.cyvovio.application.Laola1Application
import org.robolectric.annotation.Config
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import at.cyvovio.testing.AppRule
import at.cyvovio.ui.navigation.ScreenRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The media library tab and a video link from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Laola1Application::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MediaLibraryAppTest {
    @get:Rule val app = AppRule()

    @Test
    fun mediaLibraryTabListsTheLanesAndAVideoOpensItsDetail() {
        val activity = app.launch()
        // Matched as a selectable node with that text, so that a heading with the same words is
        // not picked.
        app.compose.onNode(hasText("Mediathek") and isSelectable()).performClick()
        app.settle()
        // Section titles appear upper-case on screen, while a video title keeps its case.
        assertTrue(app.texts().containsAll(listOf("HIGHLIGHTS", "SPORTARTEN", "NEUESTE VIDEOS", "Slalom Flachau: 2. Durchgang")))
        // Several clickable nodes may carry this title, and the first one is clicked.
        app.compose.onAllNodes(hasClickAction() and hasText("Highlights: Salzburg gegen Rapid")).onFirst().performClick()
        app.settle()
        // Typed routes: the destination's route string begins with the class's qualified name,
        // with arguments after a slash, so only that prefix is compared.
        assertEquals(ScreenRoutes.VideoDetail::class.qualifiedName, activity.navController.currentDestination?.route?.substringBefore('/'))
    }

    @Test
    fun backFromTheVideoSearchBringsTheTabBarBack() {
        val activity = app.launch()
        app.compose.onNode(hasText("Mediathek") and isSelectable()).performClick()
        app.settle()
        // the search icon: the top bar's rightmost button
        val search = app.compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.bottom < 80 * activity.resources.displayMetrics.density }.maxBy { it.boundsInRoot.left }.id
        // Matching by semantics id targets exactly the node found above.
        app.compose.onNode(SemanticsMatcher("search icon") { it.id == search }).performClick()
        app.settle()
        // The search screen hides the tab bar, so its Home item is gone.
        app.compose.onNode(hasText("Home") and isSelectable()).assertDoesNotExist()
        // System back, sent through the dispatcher as the back key would send it.
        activity.onBackPressedDispatcher.onBackPressed()
        app.settle()
        app.compose.onNode(hasText("Home") and isSelectable()).assertExists()
    }

    @Test
    fun videoPlayerLinkOpensTheVideo() {
        // The app is launched with a player URL for video 202, and the video's title must be on
        // screen.
        app.launch("https://www.cyvovio.at/de/video/player/202/highlights")
        assertTrue("Highlights: Sturm in Klagenfurt" in app.texts())
    }
}
