package com.ixsafen.blazesdk.features.stories

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import at.cyvovio.application.Laola1Application
import at.cyvovio.testing.AppRule
import at.cyvovio.testing.awaitUntil
import at.cyvovio.testing.awaitView
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.features.stories.models.args.StoriesActivityArgs
import com.ixsafen.blazesdk.features.stories.players.ui.StoriesActivity
import com.ixsafen.blazesdk.features.stories.players.ui.StoriesPlayerFragment
import com.ixsafen.blazesdk.features.stories.widgets.row.BlazeStoriesWidgetRowView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** From the start: a story tapped in Home's stories row plays from its first page, and a tap on the page moves on. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = Laola1Application::class, qualifiers = "w411dp-h891dp")
class StoriesRowTest {
    @get:Rule val app = AppRule()

    /** Taps the row's story at [index], plays it in the story player and taps its page's right edge. */
    private fun playStory(row: RecyclerView, index: Int, storyId: String) {
        row.getChildAt(index).performClick()
        val started = shadowOf(app.activity).nextStartedActivity
        assertEquals(storyId, started.getParcelableExtra<StoriesActivityArgs>("StoriesActivityArgs")!!.storyId)
        val player = Robolectric.buildActivity(StoriesActivity::class.java, started).setup()
        val root = player.get().window.decorView
        val pager = awaitView<ViewPager2>(root) { it.visibility == View.VISIBLE && (it.adapter?.itemCount ?: 0) == 3 }
        val viewModel = player.get().supportFragmentManager.fragments.filterIsInstance<StoriesPlayerFragment>().single().viewModel
        awaitUntil { viewModel.currentPlaylistId == storyId && viewModel.currentPlayable?.id == "$storyId-page-1" }

        val page = (pager.getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(pager.currentItem)!!
        val area = page.findViewById<View>(R.id.blaze_storyPrevNextArea)!!
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            area.dispatchTouchEvent(MotionEvent.obtain(time, time, action, area.width * 0.9f, area.height / 2f, 0))
        }
        awaitUntil { viewModel.currentPlayable?.id == "$storyId-page-2" }
        assertEquals(storyId, viewModel.currentPlaylistId)
        // Back closes the player, and Home comes back with its row.
        player.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(player.get().isFinishing)
        player.pause().stop().destroy()
        app.settle()
    }

    @Test
    fun tappedStoryPlaysFromItsFirstPageAndATapMovesOn() {
        val root = app.launch().window.decorView
        app.compose.onNode(hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
            .performScrollToNode(hasText("Stories", ignoreCase = true))
        app.settle()
        val row = awaitView<RecyclerView>(awaitView<BlazeStoriesWidgetRowView>(root) { true }) { it.childCount == 3 }
        // The row holds the newest story first.
        playStory(row, 0, "story-2")
        playStory(row, 1, "story-1")
    }
}
