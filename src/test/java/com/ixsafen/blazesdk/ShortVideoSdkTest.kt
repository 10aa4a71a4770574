package com.ixsafen.blazesdk

import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.viewpager2.widget.ViewPager2
import at.cyvovio.testing.awaitOffMain
import at.cyvovio.testing.awaitUntil
import com.ixsafen.blazesdk.analytics.AnalyticsConfig
import com.ixsafen.blazesdk.analytics.AnalyticsSender
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.data_source.BlazeOrderType
import com.ixsafen.blazesdk.data_source.BlazeWidgetLabel
import com.ixsafen.blazesdk.features.moments.container.BlazeMomentsPlayerContainer
import com.ixsafen.blazesdk.features.moments.container.compose.BlazeMomentsPlayerContainerCompose
import com.ixsafen.blazesdk.features.moments.container.compose.BlazeMomentsPlayerContainerComposeStateHandler
import com.ixsafen.blazesdk.features.stories.models.args.StoriesActivityArgs
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.features.stories.widgets.compose.BlazeComposeWidgetStoriesStateHandler
import com.ixsafen.blazesdk.features.stories.widgets.compose.row.BlazeComposeStoriesWidgetRowView
import com.ixsafen.blazesdk.networking.RetrofitProvider
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import com.ixsafen.blazesdk.utils.models.internal_response.ContentListResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendRule
import java.util.UUID

/** The short-video SDK's jobs against the backend stand-in: started as the app's start-up starts it. */
@RunWith(RobolectricTestRunner::class)
class ShortVideoSdkTest {
    @get:Rule val server = BackendRule()

    @Before
    fun initSdk() {
        // The platform starts the manifest's content providers before the app; androidx.startup's
        // runs the SDK's initializer from its meta-data.
        // Each test is a fresh process: androidx.startup forgets what it ran.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "at.cyvovio.androidx-startup")
        // Each test has its own server: the SDK's clients are built anew for it.
        RetrofitProvider.retrofit = null
        RetrofitProvider.auditRetrofit = null
        var result: BlazeResult<Unit>? = null
        BlazeSDK.init(apiKey = "test-key") { result = it }
        awaitUntil { result != null }
        assertTrue("$result", result is BlazeResult.Success)
    }

    private fun stories(source: BlazeDataSourceType): List<String> = awaitOffMain {
        val response = StoriesRepositoryImpl.fetchStories(source, UUID.randomUUID().toString(), null, null, false, false)
        ((response as ContentListResponse).data as List<*>).map { (it as StoryModel).id }
    }

    @Test
    fun labelsFilterAndOrderAndMaxItems() {
        val home = BlazeWidgetLabel.singleLabel("home_stories")
        assertEquals(listOf("story-1", "story-2", "story-3"), stories(BlazeDataSourceType.Labels(home, BlazeOrderType.MANUAL)))
        assertEquals(listOf("story-2", "story-1", "story-3"), stories(BlazeDataSourceType.Labels(home)))
        assertEquals(listOf("story-1"), stories(BlazeDataSourceType.Labels(home, BlazeOrderType.MANUAL, maxItems = 1)))
    }

    @Test
    fun failedFetchGivesAnError() {
        server.backend.stop()
        val result = awaitOffMain {
            BlazeMomentsPlayerContainer.internalPrepareMoments(
                "clips", BlazeDataSourceType.Labels(BlazeWidgetLabel.singleLabel("clips")), BlazeCachingLevel.DEFAULT, false, false,
            )
        }
        assertTrue(result is BlazeResult.Error)
        assertEquals(ErrorDomain.CONTAINER, (result as BlazeResult.Error).domain)
        assertEquals(ErrorReason.CONTENT_PREPARATION_FAILED, result.reason)
    }

    @Test
    fun analyticsEventsAreStoredThenSent() {
        val event = AnalyticsEvent.defaultEvent(eventAction = EventActionName.STORY_START, eventCategoryType = EventCategoryType.STORY)
        // The SDK's database lives as long as the process: events of earlier tests may wait there too.
        val before = awaitOffMain { AnalyticsConfig.analyticsTrackDao.count() }
        awaitOffMain { AnalyticsSender.send(event) }
        assertEquals(before + 1, awaitOffMain { AnalyticsConfig.analyticsTrackDao.count() })
        awaitOffMain { AnalyticsSender.flush() }
        assertTrue("STORY_START" in server.backend.rows("shortvideo/events").map { it["eventAction"].asString })
        assertEquals(0, awaitOffMain { AnalyticsConfig.analyticsTrackDao.count() })
    }

    @Test
    fun storiesRowShowsTheStoriesAndATapOpensThePlayer() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val handler = BlazeComposeWidgetStoriesStateHandler(
            widgetId = "home-test",
            widgetLayout = BlazeWidgetLayout.Presets.StoriesWidget.Row.circles,
            storiesPlayerStyle = BlazeStoryPlayerStyle.base().apply { firstTimeSlide.show = false },
            dataSourceType = BlazeDataSourceType.Labels(BlazeWidgetLabel.singleLabel("home_stories"), BlazeOrderType.MANUAL),
            cachingLevel = BlazeCachingLevel.EXTREME,
        )
        activity.setContent { BlazeComposeStoriesWidgetRowView(storiesStateHandler = handler) }
        val list = awaitView<RecyclerView>(activity.window.decorView) { (it.adapter?.itemCount ?: 0) == 3 }
        awaitUntil { list.childCount == 3 }
        list.getChildAt(1).performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.ixsafen.blazesdk.features.stories.players.ui.StoriesActivity", started.component?.className)
        val args = started.getParcelableExtra<StoriesActivityArgs>("StoriesActivityArgs")!!
        assertEquals("story-2", args.storyId)
        assertEquals(BlazeCachingLevel.EXTREME, args.widgetCachingLevel)

        // The player opens on the stories of the row, at the one tapped.
        @Suppress("UNCHECKED_CAST")
        val playerClass = Class.forName(started.component!!.className) as Class<FragmentActivity>
        val player = Robolectric.buildActivity(playerClass, started).setup().get()
        val pager = awaitView<ViewPager2>(player.window.decorView) { it.visibility == View.VISIBLE && (it.adapter?.itemCount ?: 0) == 3 }
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun clipsContainerPlaysTheClipsMoments() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val handler = BlazeMomentsPlayerContainerComposeStateHandler(
            containerId = "clips",
            dataSourceType = BlazeDataSourceType.Labels(BlazeWidgetLabel.singleLabel("clips"), BlazeOrderType.MANUAL),
        )
        activity.setContent { BlazeMomentsPlayerContainerCompose(androidx.compose.ui.Modifier, handler) }
        awaitView<ViewPager2>(activity.window.decorView) { it.visibility == View.VISIBLE && (it.adapter?.itemCount ?: 0) == 3 }
    }

    @Test
    fun momentLinkOpensTheMomentsPlayer() {
        // The link arrives while the app's activity is in front.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        BlazeSDK.playMoment("moment-2")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.ixsafen.blazesdk.features.moments.players.ui.MomentsActivity", started.component?.className)
    }

    private inline fun <reified T : View> awaitView(root: View, crossinline condition: (T) -> Boolean): T {
        var found: T? = null
        awaitUntil { found = find(root) { it is T && condition(it) } as T?; found != null }
        return found!!
    }

    private fun find(view: View, predicate: (View) -> Boolean): View? = when {
        predicate(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), predicate) }
        else -> null
    }
}
