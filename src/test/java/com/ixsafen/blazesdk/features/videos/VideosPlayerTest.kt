/*
 * Starts the SDK before each test and calls playVideos with a label source in manual order. The
 * success case builds the player from the recorded intent and checks that it starts on the first
 * of three videos with its heading. A like is then tapped, and the test waits until both the
 * backend's user-activity row and the SDK's local liked-videos table hold the video. The failure
 * case stops the backend so that the same call must report an error.
 */
package com.ixsafen.blazesdk.features.videos

import at.cyvovio.testing.startShortVideoSdk
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import at.cyvovio.testing.awaitOffMain
import at.cyvovio.testing.awaitUntil
import at.cyvovio.testing.awaitView
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.data_source.BlazeOrderType
import com.ixsafen.blazesdk.data_source.BlazeWidgetLabel
import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.features.videos.players.ui.VideosActivity
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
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

/** BlazeSDK.playVideos against the backend stand-in: the videos player opens on the first video, and a like reaches the server. */
@RunWith(RobolectricTestRunner::class)
class VideosPlayerTest {
    @get:Rule val server = BackendRule()

    private val videos = BlazeDataSourceType.Labels(BlazeWidgetLabel.singleLabel("videos"), BlazeOrderType.MANUAL)

    @Before
    fun initSdk() {
        startShortVideoSdk()
    }

    /**
     * The callback may come later, so the result is read only after the wait has seen it set.
     */
    private fun playVideos(): BlazeResult<Unit> {
        var result: BlazeResult<Unit>? = null
        BlazeSDK.playVideos(videos) { result = it }
        awaitUntil { result != null }
        return result!!
    }

    @Test
    fun playVideosOpensThePlayerOnTheFirstVideoAndALikeReachesTheServer() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertTrue(playVideos() is BlazeResult.Success)

        // The player's intent is read from this host activity's shadow, after playVideos has
        // succeeded.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideosActivity::class.java.name, started.component?.className)
        val player = Robolectric.buildActivity(VideosActivity::class.java, started).setup().get()
        val pager = awaitView<ViewPager2>(player.window.decorView) { it.visibility == View.VISIBLE && (it.adapter?.itemCount ?: 0) == 3 }
        assertEquals(0, pager.currentItem)
        // The heading text is set after the data binds, so the view is awaited with its text.
        awaitView<TextView>(pager) { it.id == R.id.blaze_videosHeadingText && it.text == "Die Highlights des Spieltags" }

        // The like button is awaited until it is shown, then clicked.
        awaitView<View>(pager) { it.id == R.id.blaze_videosLikeButton && it.isShown }.performClick()
        // The backend keeps a single user-activity row, and its likedVideos array must gain
        // video-1.
        awaitUntil { "video-1" in server.backend.rows("shortvideo/user-activity").single().getAsJsonArray("likedVideos").map { it.asString } }
        // The like is kept on the device once the server took it.
        awaitUntil { awaitOffMain { BlazeDatabase.instance()!!.videosLikedDao.isLiked("video-1") } }
    }

    @Test
    fun failedFetchGivesAnError() {
        server.backend.stop()
        assertTrue(playVideos() is BlazeResult.Error)
    }
}
