package at.cyvovio.features.home

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.NavDestination.Companion.hasRoute
import at.cyvovio.testing.AppRule
import at.cyvovio.ui.navigation.ScreenRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import at.cyvovio.application.Laola1Application
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File
import java.time.Duration

/** From the start: the Home tab shows the backend's feed under the app's logo, a news item opens its article, and the top bar shares its link. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = Laola1Application::class, qualifiers = "w411dp-h891dp")
class HomeScreenTest {
    @get:Rule val app = AppRule()

    /** Clicks the top bar's rightmost button. */
    private fun clickTopBarButton() {
        val buttons = app.compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.bottom < 80 * app.activity.resources.displayMetrics.density }
            .sortedBy { it.boundsInRoot.left }
        val id = buttons.last().id
        click(app.compose.onNode(SemanticsMatcher("top bar button") { it.id == id }))
    }

    /** Clicks past the buttons' debounce: Robolectric's clock starts near 0. */
    private fun click(node: SemanticsNodeInteraction) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        node.performSemanticsAction(SemanticsActions.OnClick)
        app.settle()
    }

    @Test
    fun feedOpensAnArticleThatShares() {
        val activity = app.launch()
        assertTrue(app.texts().toString(), "Salzburg dreht das Derby gegen Rapid" in app.texts())

        click(app.compose.onNodeWithText("Salzburg dreht das Derby gegen Rapid"))
        assertTrue(activity.navController.currentDestination!!.hasRoute<ScreenRoutes.NewsDetail>())
        assertTrue(app.texts().toString(), "Nach 0:1-Rückstand gewinnt Salzburg 3:1." in app.texts())

        clickTopBarButton()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://www.cyvovio.at/de/news/101", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun topBarShowsTheAppLogo() {
        app.launch()
        // the search icon, the top bar's first control, stands on the line of the bar's title
        val icon = app.compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().minBy { it.boundsInRoot.top }.boundsInWindow
        val screen = app.screenshot(File("target/home-top-bar.png")).inputStream().buffered().use(BitmapFactory::decodeStream)
        val centre = screen.getPixel(screen.width / 2, icon.center.y.toInt())
        // the logo's teal at the bar's centre, not the bar's own white
        assertTrue(Integer.toHexString(centre), Color.green(centre) - Color.red(centre) > 60)
    }
}
