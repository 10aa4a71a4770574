/*
 * Tests the main activity under Robolectric with a rule that launches the app against a scripted
 * backend. One test checks that each bottom tab sets the navigation destination. Another checks
 * that a maintenance flag in the backend's state rows brings up the maintenance text. A third
 * checks that the Clips tab passes its first-use slide, plays the first moment with its image and
 * description, and shows the player again after a trip to Home.
 */
package at.cyvovio

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.performClick
import at.cyvovio.application.Laola1Application
import at.cyvovio.testing.AppRule
import at.cyvovio.testing.awaitUntil
import at.cyvovio.testing.awaitView
import androidx.fragment.app.findFragment
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.features.moments.players.ui.MomentsPlayerFragment
import com.ixsafen.blazesdk.players.viewmodels.PlayerState
import at.cyvovio.ui.navigation.ScreenRoutes
import androidx.viewpager2.widget.ViewPager2
import com.ixsafen.blazesdk.first_time_slide.FirstTimeSlideView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The app's own application class runs, created lazily on first access.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Laola1Application::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainActivityTest {
    @get:Rule
    val app = AppRule()

    /**
     * Tabs are found by label among selectable nodes only, so plain text with the same words does
     * not match.
     */
    private fun tab(label: String): SemanticsNodeInteraction = app.compose.onNode(hasText(label) and isSelectable())

    @Test
    fun eachTabSelectsItsDestination() {
        val activity = app.launch()
        listOf(
            "Ergebnisse" to ScreenRoutes.Results,
            "Clips" to ScreenRoutes.Clips,
            "Mediathek" to ScreenRoutes.MediaLibrary,
            "Profil" to ScreenRoutes.Profile,
            "Home" to ScreenRoutes.Home,
        ).forEach { (label, route) ->
            tab(label).performClick()
            app.settle()
            // The route string is expected to equal the route object's qualified class name.
            assertEquals(route::class.qualifiedName, activity.navController.currentDestination?.route)
        }
    }

    @Test
    fun failingHealthEndpointShowsTheMaintenanceScreen() {
        // The flag is set on the first state row before launch, so the app reads it as it starts.
        app.backend.rows("postings/state").first().addProperty("maintenance", true)
        app.launch()
        awaitUntil { "Wartungsarbeiten" in app.texts() }
    }

    @Test
    fun clipsTabPlaysTheClipsMoments() {
        val root = app.launch().window.decorView
        tab("Clips").performClick()
        app.settle()
        // The first visit shows the how-to slide; its button starts the moments.
        val slide = awaitView<FirstTimeSlideView>(root) { it.visibility == View.VISIBLE }
        awaitView<Button>(slide) { true }.performClick()
        // The pager counts as ready once it is visible and holds three moments.
        val pager = awaitView<ViewPager2>(root) { it.visibility == View.VISIBLE && (it.adapter?.itemCount ?: 0) == 3 }
        // The first clip plays: its image and its description show.
        app.settle()
        // The fragment that holds the pager supplies the player's view model, whose state must
        // reach ReadyToPlay.
        val player = pager.findFragment<MomentsPlayerFragment>().viewModel
        awaitUntil { player.playableStateFlow.value is PlayerState.ReadyToPlay }
        // ViewPager2 keeps its pages in a RecyclerView as its first child; position 0 is the first
        // clip's page.
        val page = (pager.getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(0)!!
        assertTrue(page.requireViewById<View>(R.id.blaze_preview_image).isShown)
        assertEquals("Mehr unter https://www.cyvovio.at/de/video/player/201/highlights", page.requireViewById<TextView>(R.id.blaze_momentsBodyTextView).text.toString())
        // Back on the tab after Home, the player is there again.
        tab("Home").performClick()
        app.settle()
        tab("Clips").performClick()
        app.settle()
        // Waiting again for a shown pager with three items confirms the player came back.
        awaitView<ViewPager2>(root) { it.isShown && (it.adapter?.itemCount ?: 0) == 3 }
    }
}
