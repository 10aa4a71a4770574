/*
 * Gives story-1 an ad in the stubbed backend and places story ads at page index 1 in the app
 * configuration, then starts the SDK with ads enabled. The delegate records ad events and errors
 * and adds a tag parameter. The first test moves to story-1's second page, which starts the ad
 * presenter, and then checks the events and the recorded ad request. The second test opens the
 * presenter with a tag the backend has no ad for. Ads are turned off after each test.
 */
package com.ixsafen.ima

import at.cyvovio.testing.startShortVideoSdk
import android.view.View
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import at.cyvovio.testing.awaitUntil
import at.cyvovio.testing.awaitView
import at.cyvovio.ui.components.wsc.WscStoriesSectionViewModel
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixsafen.blazesdk.ads.ima.BlazeIMAHandlerEventType
import com.ixsafen.blazesdk.ads.ima.BlazeIMAHandlerEventType.AD_COMPLETED
import com.ixsafen.blazesdk.ads.ima.BlazeIMAHandlerEventType.AD_LOADED
import com.ixsafen.blazesdk.ads.ima.BlazeIMAHandlerEventType.AD_STARTED
import com.ixsafen.blazesdk.ads.ima.BlazeIMAHandlerEventType.ALL_ADS_COMPLETED
import com.ixsafen.blazesdk.ads.ima.exo_player.ImaPresenterActivity
import com.ixsafen.blazesdk.ads.ima.models.BlazeImaAdInfo
import com.ixsafen.blazesdk.ads.ima.models.ImaAdRequestParams
import com.ixsafen.blazesdk.ads.ima.models.args.PresenterArgs
import com.ixsafen.blazesdk.features.stories.players.ui.StoriesActivity
import com.ixsafen.blazesdk.features.stories.players.ui.StoriesPlayerFragment
import com.ixsafen.blazesdk.features.stories.widgets.compose.row.BlazeComposeStoriesWidgetRowView
import com.ixsafen.blazesdk.players.models.ExternalContentToShow
import com.ixsafen.blazesdk.players.models.ImaPlayerModel
import com.ixsafen.blazesdk.players.viewmodels.SwipeDirection
import org.junit.After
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

/** IMA ads, enabled by the host with a delegate, play before the story page their placement names. */
@RunWith(RobolectricTestRunner::class)
class BlazeIMATest {
    @get:Rule val server = BackendRule()

    /**
     * JUnit makes a new test instance per test, so these lists start empty each time.
     */
    private val events = mutableListOf<BlazeIMAHandlerEventType>()
    private val errors = mutableListOf<String>()
    private val delegate = object : BlazeIMADelegate {
        // These pairs are merged into the tag's cust_params, as the first test's check shows.
        override fun additionalIMATagQueryParams() = mapOf("team" to "rapid")
        override fun onIMAAdEvent(eventType: BlazeIMAHandlerEventType, adInfo: BlazeImaAdInfo?) { events += eventType }
        override fun onIMAAdError(errMsg: String) { errors += errMsg }
    }

    /**
     * The tag points at the backend's own ad endpoint and already carries an encoded cust_params
     * of section=stories.
     */
    private fun adTag(unit: String) = "${server.backend.origin}/ads/ima/vast?iu=$unit&cust_params=section%3Dstories"

    @Before
    fun initSdk() {
        // story-1 (given a third page) has an IMA ad unit; the app configuration places ads on the second page of stories.
        val story = server.backend.rows("shortvideo/stories").first { it["id"].asString == "story-1" }
        // The stored rows are edited before the SDK starts, so every later fetch sees the ad info
        // and placement.
        story.add("adInfo", JsonObject().apply {
            addProperty("type", "IMA")
            addProperty("adUnitId", "/6499/cyvovio/preroll")
            addProperty("tag", adTag("/6499/cyvovio/preroll"))
        })
        // The last page is deep-copied so that giving the copy its new id leaves the original page
        // unchanged.
        story.getAsJsonArray("pages").run { add(last().deepCopy().asJsonObject.apply { addProperty("id", "story-1-page-3") }) }
        server.backend.rows("shortvideo/app-configurations")[0].getAsJsonObject("configurations").add("ads", JsonParser.parseString(
            """[{"type": "Story", "isActive": true, "adsLocationType": "FixedPages", "adLocationsIndexes": [1],
                 "startTime": "2020-01-01T00:00:00Z", "endTime": "2100-01-01T00:00:00Z"}]""",
        ))
        startShortVideoSdk()
        BlazeIMA.enableAds(delegate)
    }

    @After
    fun disableAds() = BlazeIMA.disableAds()

    @Test
    fun storyPagesAdIsPresentedWithTheDelegatesParamsAndReportsItsEvents() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val section = WscStoriesSectionViewModel("home_stories")
        section.createStoriesHandlerWithContext(activity)
        // createStoriesHandlerWithContext must have set the handler; the !! fails the test
        // otherwise.
        activity.setContent { BlazeComposeStoriesWidgetRowView(storiesStateHandler = section.storiesHandler.value!!) }
        val list = awaitView<RecyclerView>(activity.window.decorView) { (it.adapter?.itemCount ?: 0) == 3 }
        awaitUntil { list.childCount == 3 }
        list.getChildAt(0).performClick()
        val player = Robolectric.buildActivity(StoriesActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val pager = awaitView<ViewPager2>(player.window.decorView) { it.visibility == View.VISIBLE && (it.adapter?.itemCount ?: 0) == 3 }

        // Swiping on to story-1, then tapping on to its second page, shows that page's ad first.
        val stories = player.supportFragmentManager.fragments.filterIsInstance<StoriesPlayerFragment>().single().viewModel
        // Pager item 1 is story-1, as the wait below confirms.
        pager.setCurrentItem(1, true)
        awaitUntil { stories.currentPlayable?.playableId == "story-1-page-1" }
        // Stepping on from page-1 reaches index 1, where the ad is placed, so the presenter is
        // started in place of the page.
        stories.onPlayableNavigation(SwipeDirection.NEXT)
        val started = shadowOf(player).nextStartedActivity
        assertEquals(ImaPresenterActivity::class.java.name, started.component?.className)
        val presenter = Robolectric.buildActivity(ImaPresenterActivity::class.java, started).setup().get()
        // The presenter finishes by itself once the ads are done.
        awaitUntil { presenter.isFinishing }
        // The delegate saw exactly these four events, in this order.
        assertEquals(listOf(AD_LOADED, AD_STARTED, AD_COMPLETED, ALL_ADS_COMPLETED), events)

        // The tag keeps its own custom params and gets the delegate's, and the player's mute state.
        val request = server.backend.rows("ads/ima-requests").single()
        // The tag's own params come first and the delegate's are appended after an ampersand.
        assertEquals("section=stories&team=rapid", request["cust_params"].asString)
        assertEquals("1", request["vpmute"].asString)
    }

    @Test
    fun anAdRequestWithoutAdsClosesThePresenter() {
        // These args are built by hand with an ad unit the backend has no ad for, bypassing the
        // stories player.
        val args = PresenterArgs(ExternalContentToShow(content = ImaPlayerModel(ImaAdRequestParams(adTag("/6499/unknown"), "/6499/unknown"))))
        val intent = android.content.Intent(ApplicationProvider.getApplicationContext(), ImaPresenterActivity::class.java)
            .putExtra("ima_presenter_activity_args", args)
        val presenter = Robolectric.buildActivity(ImaPresenterActivity::class.java, intent).setup().get()
        awaitUntil { presenter.isFinishing }
        // The delegate got exactly one error and no ad events.
        assertEquals(1, errors.size)
        assertTrue(events.isEmpty())
    }
}
