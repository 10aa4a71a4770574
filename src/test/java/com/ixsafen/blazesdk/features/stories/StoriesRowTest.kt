/*
 * Launches the whole app on a phone-sized screen, scrolls Home to its stories row and drives the
 * story player the row opens. openStory taps an item and builds the player from the recorded
 * intent, then waits for the story's first page. touch sends a raw down and up to the page's
 * prev/next area. playStory also checks the next story's prefetch and closes the player again. The
 * player controller is kept in a field: openStory sets it and playStory then pauses, stops and
 * destroys it.
 */
package com.ixsafen.blazesdk.features.stories

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager2.widget.ViewPager2
import at.cyvovio.application.Laola1Application
import at.cyvovio.testing.AppRule
import at.cyvovio.testing.awaitUntil
import at.cyvovio.testing.awaitView
import at.cyvovio.ui.navigation.ScreenRoutes
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.features.stories.models.args.StoriesActivityArgs
import com.ixsafen.blazesdk.features.stories.players.ui.StoriesActivity
import com.ixsafen.blazesdk.features.stories.players.ui.StoriesPlayerFragment
import com.ixsafen.blazesdk.features.stories.players.viewmodels.StoryPlayerViewModel
import com.ixsafen.blazesdk.features.stories.widgets.row.BlazeStoriesWidgetRowView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.android.controller.ActivityController

/** From the start: a story tapped in Home's stories row plays from its first page, a tap on the page moves on, a swipe up opens its call-to-action's article. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = Laola1Application::class, qualifiers = "w411dp-h891dp")
class StoriesRowTest {
    @get:Rule val app = AppRule()
    private lateinit var player: ActivityController<StoriesActivity>

    /** Taps the row's story at [index] and opens it in the story player; gives its pager and view model. */
    private fun openStory(row: RecyclerView, index: Int, storyId: String): Pair<ViewPager2, StoryPlayerViewModel> {
        row.getChildAt(index).performClick()
        val started = shadowOf(app.activity).nextStartedActivity
        // The started intent must name the expected story, which ties the row's order to story
        // ids.
        assertEquals(storyId, started.getParcelableExtra<StoriesActivityArgs>("StoriesActivityArgs")!!.storyId)
        player = Robolectric.buildActivity(StoriesActivity::class.java, started).setup()
        // The pager pages through stories, so three items mean the player was given the whole row.
        val pager = awaitView<ViewPager2>(player.get().window.decorView) { it.visibility == View.VISIBLE && (it.adapter?.itemCount ?: 0) == 3 }
        val viewModel = player.get().supportFragmentManager.fragments.filterIsInstance<StoriesPlayerFragment>().single().viewModel
        // Both ids are awaited because the view model sets them after the pager has appeared.
        awaitUntil { viewModel.currentPlaylistId == storyId && viewModel.currentPlayable?.id == "$storyId-page-1" }
        return pager to viewModel
    }

    /** Touches the current page at [x] (a fraction of its width), from [fromY] to [toY] (fractions of its height). */
    private fun ViewPager2.touch(x: Float, fromY: Float = 0.5f, toY: Float = fromY) {
        // Waiting for idle makes findViewByPosition return the settled page, not one that is still
        // scrolling.
        awaitUntil { scrollState == ViewPager2.SCROLL_STATE_IDLE }
        // ViewPager2's first child is its internal RecyclerView, and the current page is looked up
        // through its layout manager.
        val page = (getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(currentItem)!!
        val area = page.findViewById<View>(R.id.blaze_storyPrevNextArea)!!
        val time = SystemClock.uptimeMillis()
        // Down and up share one timestamp. With equal y values this is a tap; with different ones
        // it is a move, for example 0.8 to 0.3 on an area 1000 px high runs from 800 to 300.
        area.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, area.width * x, area.height * fromY, 0))
        area.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, area.width * x, area.height * toY, 0))
    }

    /** Plays the row's story at [index] and taps its page's right edge; Home's caching level prefetches the next story's page. */
    private fun playStory(row: RecyclerView, index: Int, storyId: String, nextStoryId: String) {
        val (pager, viewModel) = openStory(row, index, storyId)
        val prefetched = mutableListOf<String>()
        // The unconfined collector is running before the tap, so the URLs the tap triggers are all
        // caught until it is cancelled.
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.urlFlow.toList(prefetched) }
        pager.touch(0.9f)
        awaitUntil { viewModel.currentPlayable?.id == "$storyId-page-2" }
        assertEquals(storyId, viewModel.currentPlaylistId)
        awaitUntil { prefetched.any { it.endsWith("/video-$nextStoryId-page-1.png") } }
        collector.cancel()
        // Back closes the player, and Home comes back with its row.
        player.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(player.get().isFinishing)
        // Robolectric does not advance a finishing activity's lifecycle on its own, so the
        // controller is driven through pause, stop and destroy.
        player.pause().stop().destroy()
        app.settle()
    }

    private fun homeRow(): RecyclerView {
        val root = app.launch().window.decorView
        // The node with a vertical scroll range is Home's list. It is scrolled until the Stories
        // heading is in view so the row gets composed.
        app.compose.onNode(hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
            .performScrollToNode(hasText("Stories", ignoreCase = true))
        app.settle()
        // The row view is found first, then its RecyclerView with all three stories laid out.
        return awaitView<RecyclerView>(awaitView<BlazeStoriesWidgetRowView>(root) { true }) { it.childCount == 3 }
    }

    @Test
    fun tappedStoryPlaysFromItsFirstPageAndATapMovesOn() {
        val row = homeRow()
        // The row holds the newest story first.
        playStory(row, 0, "story-2", "story-1")
        // Index 1 is story-1, whose next story in the row is story-3.
        playStory(row, 1, "story-1", "story-3")
    }

    @Test
    fun aTapOnAPageWithACallToActionMovesAndASwipeUpOpensIt() {
        val (pager, viewModel) = openStory(homeRow(), 0, "story-2")
        // The header reads the story's title.
        val title = (pager.getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(0)!!.requireViewById<TextView>(R.id.blaze_storyTitle)
        // The title arrives asynchronously, so the check polls for it.
        awaitUntil { title.text.startsWith("Ski-Weltcup Kitzbühel") }
        // The second page has a call-to-action with swipe up; a tap on it goes back all the same.
        listOf(0.9f to "story-2-page-2", 0.1f to "story-2-page-1", 0.9f to "story-2-page-2").forEach { (x, page) ->
            pager.touch(x)
            awaitUntil { viewModel.currentPlayable?.id == page }
        }
        // Once settled, no activity has started, so the taps on the call-to-action page only
        // changed pages.
        app.settle()
        assertNull(shadowOf(app.activity).nextStartedActivity)
        // A drag at mid-width from 80% to 30% of the height is the swipe up.
        pager.touch(0.5f, fromY = 0.8f, toY = 0.3f)
        // Home opens the link (its section's effect runs on a frame): the article.
        var link: Intent? = null
        // Each poll lets Compose go idle first so the section's effect can run; the loop ends when
        // an intent has been recorded.
        awaitUntil { app.compose.waitForIdle(); link = shadowOf(app.activity).nextStartedActivity; link != null }
        // The intent targets the app's own activity; delivering it as a new intent is how Home
        // gets to open the article.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(app.activity, link)
        app.settle()
        // Only the part before the first slash is compared, because the route carries its
        // arguments after it.
        assertEquals(ScreenRoutes.NewsDetail::class.qualifiedName, app.activity.navController.currentDestination?.route?.substringBefore('/'))
        assertTrue("Slalom-Sieg in Flachau" in app.texts())
    }
}
