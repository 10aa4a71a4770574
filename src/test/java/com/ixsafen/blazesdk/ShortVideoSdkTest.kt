/*
 * Runs the short-video SDK's features under Robolectric against the backend that BackendRule
 * serves. Each test starts from an SDK that initSdk has started, then drives a repository, a link
 * handler, a widget row or a player activity and checks the returned results, the intents that
 * were started or the rows the backend stored. Repositories, the analytics database,
 * AuthTokenStore and GeoConfigRepository's task list persist across tests, so
 * analyticsEventsAreStoredThenSent drains old events first, and
 * periodicTaskStopsOnPauseAndRunsAgainOnResume undoes its registration in a finally block. Work
 * runs off the main thread through awaitOffMain, and awaitUntil and awaitView wait for
 * asynchronous results before the asserts read them.
 */
package com.ixsafen.blazesdk

import at.cyvovio.testing.startShortVideoSdk
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import at.cyvovio.application.deeplink.LinkTypeFactoryImpl
import at.cyvovio.testing.DataGraph
import at.cyvovio.ui.components.wsc.WscMomentsSectionViewModel
import com.ixsafen.blazesdk.features.moments.widgets.compose.row.BlazeComposeMomentsWidgetRowView
import com.ixsafen.blazesdk.features.moments.models.args.MomentActivityArgs
import com.ixsafen.blazesdk.features.moments.players.ui.MomentsActivity
import com.ixsafen.blazesdk.features.stories.players.ui.StoriesActivity
import com.ixsafen.blazesdk.features.stories.players.ui.StoriesPlayerFragment
import com.ixsafen.blazesdk.features.stories.players.viewmodels.FetchAndOpenStoryLambda
import com.ixsafen.blazesdk.features.stories.players.viewmodels.StoryPlayerViewModel
import android.view.View
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import at.cyvovio.testing.awaitOffMain
import at.cyvovio.testing.awaitUntil
import at.cyvovio.testing.awaitView
import com.ixsafen.blazesdk.ads.models.ui.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.analytics.AnalyticsConfig
import com.ixsafen.blazesdk.analytics.AnalyticsSender
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.data_source.BlazeOrderType
import com.ixsafen.blazesdk.data_source.BlazeWidgetLabel
import com.ixsafen.blazesdk.features.moments.container.BlazeMomentsPlayerContainer
import com.ixsafen.blazesdk.features.stories.models.args.StoriesActivityArgs
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason
import com.ixsafen.blazesdk.user_activity.UserActivityRepository
import com.ixsafen.blazesdk.user_activity.models.UserActivityResponse
import com.ixsafen.blazesdk.user_management.auth.AuthTokenStore
import com.ixsafen.blazesdk.utils.managers.GeoConfigRepository
import com.ixsafen.blazesdk.utils.models.PeriodicTask
import com.ixsafen.blazesdk.utils.models.internal_response.ContentListResponse
import com.ixsafen.blazesdk.delegates.models.BlazeWidgetItemClickHandlerState
import com.ixsafen.blazesdk.features.videos.models.args.VideoActivityArgs
import com.ixsafen.blazesdk.features.videos.players.ui.VideosActivity
import com.ixsafen.blazesdk.features.videos.widgets.compose.BlazeComposeWidgetVideosStateHandler
import com.ixsafen.blazesdk.features.videos.widgets.compose.row.BlazeComposeVideosWidgetRowView
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import com.ixsafen.blazesdk.widgets.ui.BlazeBaseWidget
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
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/** The short-video SDK's jobs against the backend stand-in: started as the app's start-up starts it. */
@RunWith(RobolectricTestRunner::class)
class ShortVideoSdkTest {
    /**
     * The rule's backend answers the SDK's requests in every test and keeps the rows that later
     * asserts read; failedFetchGivesAnError stops it to force a failed fetch.
     */
    @get:Rule val server = BackendRule()

    @Before
    fun initSdk() {
        // Runs before every test. A failed start fails the test here, with the result printed as
        // the assertion message.
        val result = startShortVideoSdk()
        assertTrue("$result", result is BlazeResult.Success)
    }

    @Test
    fun failedFetchGivesAnError() {
        // With the backend stopped, the moments fetch below cannot reach it, so preparation must
        // come back as a BlazeResult.Error in the CONTAINER domain with
        // CONTENT_PREPARATION_FAILED.
        server.backend.stop()
        val result = awaitOffMain {
            BlazeMomentsPlayerContainer.internalPrepareMoments(
                "offline", BlazeDataSourceType.Labels(BlazeWidgetLabel.singleLabel("clips")), BlazeCachingLevel.DEFAULT, false, false,
            )
        }
        assertTrue(result is BlazeResult.Error)
        // The cast relies on the check on the line above having passed.
        assertEquals(ErrorDomain.CONTAINER, (result as BlazeResult.Error).domain)
        assertEquals(ErrorReason.CONTENT_PREPARATION_FAILED, result.reason)
    }

    @Test
    fun universalLinkOpensItsStoryAtItsPage() {
        // The shadow of this started activity is what records the player start as
        // nextStartedActivity.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var result: BlazeResult<Unit>? = null
        BlazeSDK.handleUniversalLink("https://deeplink.appstudio.example/stories/story-2/story-2-page-2") { result = it }
        // The assert reads result right after the call, so it passes only if the callback has
        // already run by then.
        assertTrue("$result", result is BlazeResult.Success)
        val started = shadowOf(activity).nextStartedActivity
        val args = started.getParcelableExtra<StoriesActivityArgs>("StoriesActivityArgs")!!
        // The link's two path segments after stories become storyId story-2 and pageId
        // story-2-page-2.
        assertEquals("story-2" to "story-2-page-2", args.storyId to args.pageId)
        // The player fetches that story alone and plays the link's page.
        val player = Robolectric.buildActivity(StoriesActivity::class.java, started).setup().get()
        // Exactly one pager item shows that the player fetched only the linked story rather than a
        // list.
        awaitView<ViewPager2>(player.window.decorView) { it.visibility == View.VISIBLE && it.adapter?.itemCount == 1 }
        // single() fails if the player holds zero fragments of this type or more than one.
        val stories = player.supportFragmentManager.fragments.filterIsInstance<StoriesPlayerFragment>().single().viewModel
        // The wait is needed because the link's page becomes current only after the story has
        // loaded.
        awaitUntil { stories.currentPlayable?.id == "story-2-page-2" }

        // A link of another form names nothing the SDK plays.
        BlazeSDK.handleUniversalLink("https://deeplink.appstudio.example/articles/42") { result = it }
        // result holds the latest callback value, and the cast assumes that this link reported an
        // error.
        assertEquals(ErrorDomain.UNIVERSAL_LINK, (result as BlazeResult.Error).domain)

        // A link without its scheme names no domain.
        BlazeSDK.handleUniversalLink("deeplink.appstudio.example/stories/story-2") { result = it }
        assertEquals(ErrorReason.INVALID_DOMAIN, (result as BlazeResult.Error).reason)
    }

    @Test
    fun singleStoryPlayerOpensTheAskedStoryWhenItsEntryHoldsOthers() {
        // The entry already holds two stories; the player asked for the second one opens that one.
        awaitOffMain { StoriesRepositoryImpl.fetchStories(BlazeDataSourceType.Ids(listOf("story-1", "story-2")), "single-entry", null, null, false, false) }
        // getStories reads what the fetch above cached under "single-entry". The size check makes
        // sure both stories are there before the player is asked for one of them.
        val cached = StoriesRepositoryImpl.getStories("single-entry").map { it.id }
        assertEquals(2, cached.size)
        // The view model uses the same entry id, so the lambda finds both stories already cached.
        val viewModel = StoryPlayerViewModel().apply { entryId = "single-entry" }
        // The trailing () invokes the lambda immediately. Asking for the last cached id must leave
        // one playlist for that story, not one for each story in the entry.
        awaitOffMain { FetchAndOpenStoryLambda(cached.last(), viewModel, null, BlazeStoriesAdsConfigType.NONE)() }
        assertEquals(listOf(cached.last()), viewModel.playlists.map { it.playlistId })
    }

    @Test
    fun externalUserIdSwitchesTheSdkUser() {
        // The SDK's first user reads a page; the user the app names next has read nothing.
        val story = awaitOffMain { (StoriesRepositoryImpl.fetchStories(BlazeDataSourceType.Ids(listOf("story-1")), "switch", null, null, false, false) as ContentListResponse).data as List<*> }.single() as StoryModel
        // Marks page story-1-page-1 as read for the SDK's first user. runBlocking completes the
        // call before the check below asks the backend.
        awaitOffMain { runBlocking { StoriesRepositoryImpl.markStoryViewed(story, "story-1-page-1", false, 0, null) } }
        assertEquals(listOf("story-1-page-1"), viewedPages())

        var result: BlazeResult<Unit>? = null
        // The callback arrives later, so the next line waits for it before the result is checked.
        BlazeSDK.updateExternalUserId("user-7") { result = it }
        awaitUntil { result != null }
        assertTrue("$result", result is BlazeResult.Success)
        // The stored id is the given id with the test-key- prefix: user-7 becomes test-key-user-7.
        assertEquals("test-key-user-7", AuthTokenStore.getExternalUserId())
        // An empty list shows that user activity is now fetched for the switched user, not the
        // first one.
        assertEquals(emptyList<String>(), viewedPages())
    }

    /** The read pages of the SDK's user, as the SDK loads its user activity. */
    private fun viewedPages(): List<String>? = awaitOffMain {
        // The casts throw if the response is of another type, which fails the calling test.
        runBlocking { ((UserActivityRepository.fetchUserActivity() as ContentListResponse).data as UserActivityResponse).viewedPages }
    }

    @Test
    fun analyticsEventsAreStoredThenSent() {
        // The test later finds this event among the backend rows by its STORY_START action.
        val event = AnalyticsEvent.defaultEvent(eventAction = EventActionName.STORY_START, eventCategoryType = EventCategoryType.STORY)
        // The SDK's database lives as long as the process: the events of earlier tests are sent now (their
        // timed send is cancelled), so this one waits for its own.
        AnalyticsConfig.defaultHandler.flushNow()
        // Polls the stored count off the main thread until the earlier events are gone, so the
        // count of 1 below is this test's event alone.
        awaitUntil { awaitOffMain { AnalyticsConfig.analyticsTrackDao.count() } == 0 }
        awaitOffMain { AnalyticsSender.send(event) }
        // send only stores the event; the backend has received nothing yet.
        assertEquals(1, awaitOffMain { AnalyticsConfig.analyticsTrackDao.count() })
        // flush posts the stored events. The next two lines check that the backend got STORY_START
        // and that the store is empty again.
        awaitOffMain { AnalyticsSender.flush() }
        assertTrue("STORY_START" in server.backend.rows("shortvideo/events").map { it["eventAction"].asString })
        assertEquals(0, awaitOffMain { AnalyticsConfig.analyticsTrackDao.count() })
    }

    @Test
    fun periodicTaskStopsOnPauseAndRunsAgainOnResume() {
        // a task as the SDK registers its own: each start launches a loop on the repository's scope
        val runs = CopyOnWriteArrayList<Job>()
        // Registers the task with a 50L interval. Each start launches a loop on the repository's
        // scope and records its Job.
        GeoConfigRepository.saveConfig(
            PeriodicTask("probe", { interval -> GeoConfigRepository.scope.launch { while (isActive) delay(interval) }.also { runs += it } }, 50L),
        )
        try {
            runBlocking { GeoConfigRepository.scheduleGeoConfig() }
            // The first start may happen after the call returns, so the test waits for the first
            // Job.
            awaitUntil { runs.isNotEmpty() }
            // app pause: the running loop itself stops
            GeoConfigRepository.clearPeriodicTasks()
            // Clearing the tasks must cancel the running loop itself, not only forget it.
            awaitUntil { runs.first().isCancelled }
            // app resume: the task runs again
            runBlocking { GeoConfigRepository.scheduleGeoConfig() }
            // A second Job shows that scheduleGeoConfig starts the still-registered task again
            // after the clear.
            awaitUntil { runs.size >= 2 }
            assertTrue(runs.last().isActive)
        } finally {
            // Cancels any loop that is still running, then removes the probe so later schedules do
            // not start it.
            GeoConfigRepository.clearPeriodicTasks()
            GeoConfigRepository.periodicTasks.removeAll { it.taskName == "probe" }
        }
    }

    @Test
    fun homeMomentsRowOpensTheMomentsPlayerOnTheMomentTapped() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val section = WscMomentsSectionViewModel("home-moments")
        // The !! fails if the section's handler has not been set by the time the row is composed.
        activity.setContent { BlazeComposeMomentsWidgetRowView(widgetStateHandler = section.momentsHandler.value!!) }
        val list = awaitView<RecyclerView>(activity.window.decorView) { (it.adapter?.itemCount ?: 0) == 3 }
        // Waits until more than one child is laid out, because the tap needs the child at index 1.
        awaitUntil { list.childCount > 1 }
        // The second item is expected to open moment-2.
        list.getChildAt(1).performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MomentsActivity::class.java.name, started.component?.className)
        val args = started.getParcelableExtra<MomentActivityArgs>("momentsActivityArgs")!!
        assertEquals("moment-2", args.momentId)
        // The style passed to the player keeps the exit button visible.
        assertTrue(args.playerStyle!!.buttons.exit.isVisible)
    }

    @Test
    fun momentsPlayerStyleKeepsItsBodyTextThroughACopy() {
        // bodyText is replaced after base() builds the style, and copy must keep the replaced 20f
        // rather than the base value.
        val style = BlazeMomentsPlayerStyle.base().apply { bodyText = bodyText.copy(textSize = 20f) }
        assertEquals(20f, style.copy(backgroundColor = 0).bodyText.textSize)
    }

    @Test
    fun momentsRowStillTakesItsItemsAfterTheScreenWasPausedAndResumed() {
        // Keeps the controller so the activity can be paused and resumed later.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val section = WscMomentsSectionViewModel("home-moments")
        screen.get().setContent { BlazeComposeMomentsWidgetRowView(widgetStateHandler = section.momentsHandler.value!!) }
        val list = awaitView<RecyclerView>(screen.get().window.decorView) { (it.adapter?.itemCount ?: 0) == 3 }
        // a dialog covers the screen for a moment: paused and resumed, never stopped
        screen.pause().resume()
        // Reloads the row's widget with false passed as it stands; the row must come back to three
        // items.
        awaitView<BlazeBaseWidget>(screen.get().window.decorView) { true }.reloadData(false)
        awaitUntil { list.adapter!!.itemCount == 3 }
    }

    @Test
    fun recreatedPlayersStillTakeBackAndDismiss() {
        for (player in listOf(StoriesActivity::class.java, MomentsActivity::class.java, VideosActivity::class.java)) {
            // Creates each player, then recreates it. After recreation it must again have an
            // enabled back callback and a dismissAction.
            val recreated = Robolectric.buildActivity(player).setup().recreate().get()
            assertTrue(player.simpleName, recreated.onBackPressedDispatcher.hasEnabledCallbacks() && recreated.dismissAction != null)
        }
    }

    @Test
    fun momentLinkOpensTheMomentsPlayer() {
        // The link arrives while the app's activity is in front.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The graph's data sources use the same backend as the SDK.
        val graph = DataGraph(activity, server.backend)
        // Onboarding is marked complete in the preferences that the link factory receives.
        awaitOffMain { graph.preferences.setCompletedOnboarding(true) }
        val links = LinkTypeFactoryImpl(graph.preferences, graph.news, graph.matchCenter, graph.tags, activity)
        // construct returns null for a URL that matches no link type; the !! turns that into a
        // failure.
        val link = links.construct(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.cyvovio.at/de/moments/moment-2")))!!
        // The moment link starts MomentsActivity from the activity, which the shadow then reports.
        runBlocking { link.handle(NavController(activity)) }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MomentsActivity::class.java.name, started.component?.className)
        assertEquals("moment-2", started.getParcelableExtra<MomentActivityArgs>("momentsActivityArgs")!!.momentId)
    }

    @Test
    fun videosRowShowsTheLabelsVideosAndOpensThePlayerUnlessTheHostTakesTheTap() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tapped = mutableListOf<String>()
        // The handler records every tapped id. It claims video-1 for the host and leaves every
        // other id to the SDK.
        val handler = BlazeComposeWidgetVideosStateHandler(
            widgetId = "videos-row",
            widgetLayout = BlazeWidgetLayout.Presets.MomentsWidget.Row.verticalAnimatedThumbnailsRectangles,
            playerStyle = null,
            dataSourceType = BlazeDataSourceType.Labels(BlazeWidgetLabel.singleLabel("videos"), BlazeOrderType.MANUAL),
        ) { id -> tapped += id; if (id == "video-1") BlazeWidgetItemClickHandlerState.HANDLED_BY_APP else BlazeWidgetItemClickHandlerState.SDK_SHOULD_HANDLE }
        activity.setContent { BlazeComposeVideosWidgetRowView(widgetVideosStateHandler = handler) }
        val list = awaitView<RecyclerView>(activity.window.decorView) { (it.adapter?.itemCount ?: 0) == 3 }
        awaitUntil { list.childCount > 1 }
        list.getChildAt(0).performClick()
        // The host handled video-1, so no player was started.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        list.getChildAt(1).performClick()
        // Both taps reach the host's handler in order, whatever each returns.
        assertEquals(listOf("video-1", "video-2"), tapped)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideosActivity::class.java.name, started.component?.className)
        assertEquals("video-2", started.getParcelableExtra<VideoActivityArgs>("videosActivityArgs")!!.videoId)
        // The player opens on the row's videos, at the one tapped.
        val player = Robolectric.buildActivity(VideosActivity::class.java, started).setup().get()
        val pager = awaitView<ViewPager2>(player.window.decorView) { it.visibility == View.VISIBLE && (it.adapter?.itemCount ?: 0) == 3 }
        // Page 1 of the three is the tapped video-2.
        assertEquals(1, pager.currentItem)
    }
}
