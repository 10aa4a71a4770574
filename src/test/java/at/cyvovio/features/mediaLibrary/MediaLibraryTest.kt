/*
 * Exercises the media library's view models directly, without UI. Each is built with the
 * collaborators the app's component would supply, taken here from a DataGraph on the stubbed
 * backend. The shared tracking objects are lazy, so they are created inside a test after
 * BackendRule has started the server. Each test waits with awaitUntil for asynchronous loads and
 * then checks the resulting UI state. The checks cover lane listing and filter toggling, show
 * videos, sign-in and like or dislike handling, the player WebView's page and token bridge, and
 * tag search.
 */
package at.cyvovio.features.mediaLibrary

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import at.cyvovio.application.auth.AuthManager
import at.cyvovio.application.injection.AnalyticsModule
import at.cyvovio.application.repositories.AuthRepositoryImpl
import at.cyvovio.business.analytics.oewa.OEWATrackingHelper
import at.cyvovio.business.model.data.TvVideoListSection
import at.cyvovio.business.model.data.TvVideoSliderSection
import at.cyvovio.business.usecases.LoginUseCase
import at.cyvovio.business.util.TrackingHandler
import at.cyvovio.business.util.TruendoManager
import at.cyvovio.features.mediaLibrary.showDetail.ShowDetailViewModel
import at.cyvovio.features.mediaLibrary.tab.MediaLibraryViewModel
import at.cyvovio.features.mediaLibrary.videoDetail.VideoDetailViewModel
import at.cyvovio.features.mediaLibrary.videoDetail.VideoDetailViewModel.UiEvent
import at.cyvovio.features.mediaLibrary.videoSearch.VideoSearchViewModel
import at.cyvovio.testing.DataGraph
import at.cyvovio.testing.awaitUntil
import at.cyvovio.testing.routeHandle
import at.cyvovio.ui.components.webview.VideoPlayerWebView
import at.cyvovio.ui.components.webview.WebViewBridge
import at.cyvovio.ui.manager.popup.core.PopupManagerImpl
import at.cyvovio.ui.manager.tabbar.core.TabBarManager
import at.cyvovio.ui.navigation.ScreenRoutes
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendRule

/** The media library's jobs through their view models, built as the app's component builds them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaLibraryTest {
    @get:Rule val server = BackendRule()
    private val graph by lazy { DataGraph(ApplicationProvider.getApplicationContext(), server.backend) }
    /**
     * lazy, like the graph it reads from, so nothing touches the backend before the rule has
     * started it.
     */
    private val truendo by lazy { TruendoManager(graph.preferences, graph.connectivity) }
    private val oewa by lazy { OEWATrackingHelper(AnalyticsModule().provideIOMBATSession(), TrackingHandler(truendo)) }
    /**
     * Built eagerly because it does not depend on the graph.
     */
    private val popupManager = PopupManagerImpl(MainScope()) { emptyMap() }

    @Test
    fun lanesAreListedAndAFilterReloadsThemUntilItIsSelectedAgain() {
        val model = MediaLibraryViewModel(graph.mediaLibrary, graph.favorites, oewa)
        // Ready only when the sections exist and loading has finished.
        awaitUntil { model.uiState.value.tvSections != null && !model.uiState.value.loading }
        assertEquals(listOf("Highlights", "Sportarten", "Neueste Videos", "Clips", "Stories"), model.uiState.value.tvSections!!.map { it.title })
        // Index 2 is the Neueste Videos lane, which holds six videos before any filter.
        assertEquals(6, (model.uiState.value.tvSections!![2] as TvVideoListSection).videos.size)

        // Taken from the loaded state, so the event carries a filter instance the model has
        // listed.
        val iceHockey = model.uiState.value.filters!!.first { it.type == "Eishockey" }
        model.onEvent(MediaLibraryViewModel.UiEvent.SelectFilter(iceHockey))
        awaitUntil { latestVideos(model) == listOf(203L) }
        // With the ice hockey filter the latest lane holds only video 203.
        assertTrue(model.uiState.value.tvSections!!.none { it is TvVideoSliderSection }) // the football slider has no ice hockey video
        // Selecting the same filter again clears it: the lane is back to six videos and no filter
        // stays selected.
        model.onEvent(MediaLibraryViewModel.UiEvent.SelectFilter(iceHockey))
        awaitUntil { latestVideos(model).size == 6 }
        assertEquals(null, model.uiState.value.selectedFilter)
    }

    @Test
    fun showDetailListsTheVideosOfTheShowAndItsSubTags() {
        val show = runBlocking { graph.tags.getSingleTag("10") }
        // routeHandle builds the handle that navigating to this route would produce.
        val model = ShowDetailViewModel(routeHandle(ScreenRoutes.ShowDetail(show)), popupManager, graph.videos, oewa)
        awaitUntil { model.videosPageHandler.uiState.value.items != null }
        assertEquals(listOf(201L, 202L), model.videosPageHandler.uiState.value.items!!.map { it.id })
    }

    @Test
    fun videoDetailAsksForSignInThenLikeIsReplacedByDislikeAndRemoved() {
        val signIn = Intent("sign-in")
        // Delegates everything to the graph's auth manager except the sign-in intent, which is
        // replaced by a marker the test compares by identity.
        val auth = object : AuthManager by graph.authManager {
            override suspend fun getAuthorizationRequestIntent() = signIn
        }
        val model = VideoDetailViewModel(
            routeHandle(ScreenRoutes.VideoDetail("202")), null, WebViewBridge(graph.preferences, auth, truendo), truendo,
            graph.mediaLibrary, graph.favorites, graph.likes, oewa, graph.videos, popupManager,
            LoginUseCase(graph.preferences, graph.connectivity, auth, graph.user), auth, AuthRepositoryImpl(graph.preferences),
        )
        awaitUntil { model.uiState.value.video != null && model.uiState.value.tvSections != null }
        assertEquals("Highlights: Sturm in Klagenfurt", model.uiState.value.video!!.title)
        model.onEvent(UiEvent.ToggleDescriptionVisibility)
        assertTrue(model.uiState.value.isDescriptionExpanded)

        model.onEvent(UiEvent.LikeVideo)
        // Liking while signed out only exposes the sign-in intent, and the like count stays at
        // zero.
        awaitUntil { model.uiState.value.oAuth2Intent == signIn }
        assertEquals(0, model.uiState.value.video!!.likes)

        // Once signed in, the same event goes through.
        graph.signIn(1)
        model.onEvent(UiEvent.LikeVideo)
        awaitUntil { model.uiState.value.isVideoLiked && model.uiState.value.video!!.likes == 1 }
        // Disliking replaces the like: the counts go from 1 like and 0 dislikes to 0 likes and 1
        // dislike.
        model.onEvent(UiEvent.DislikeVideo)
        awaitUntil { model.uiState.value.isVideoDisliked }
        assertEquals(false, model.uiState.value.isVideoLiked)
        assertEquals(0 to 1, model.uiState.value.video!!.let { it.likes to it.dislikes })
        model.onEvent(UiEvent.RemoveDislike)
        // Removing the dislike brings the dislike count back to zero.
        awaitUntil { !model.uiState.value.isVideoDisliked && model.uiState.value.video!!.dislikes == 0 }
    }

    @Test
    fun videoDetailPlayerLoadsThePlayerPageFromTheSettingAndHandsItTheToken() {
        graph.signIn(1)
        val video = runBlocking { graph.videos.getVideoById("203") }
        val bridge = WebViewBridge(graph.preferences, graph.authManager, truendo)
        // A real activity is needed because the player composable hosts an Android WebView.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { VideoPlayerWebView(videoId = video.videoEntityId, tcfString = "tcf", webViewBridge = bridge) }
        // Idling runs composition and the WebView setup posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        val webView = shadowOf(findWebView(activity.window.decorView)!!)
        // The player page is loaded as data with a base URL under the stub server's origin, so its
        // relative resources resolve there.
        assertTrue(webView.lastLoadDataWithBaseURL.baseUrl.startsWith(server.backend.origin + "/l1player/"))
        assertTrue(webView.lastLoadDataWithBaseURL.data.contains("data-video-id=\"203\" data-tcf-string=\"tcf\""))
        // The bridge registered under the JavaScript name Android hands the page the stored id
        // token.
        assertEquals(runBlocking { graph.preferences.getToken()!!.idToken }, (webView.getJavascriptInterface("Android") as WebViewBridge).getInAppUserTokens())
    }

    @Test
    fun videoSearchFindsTagsWithTheirVideosShowsEmptyResultsAndOpensATag() {
        val search = VideoSearchViewModel(SavedStateHandle(), graph.tags, graph.videos, popupManager, oewa, TabBarManager())
        awaitUntil { !search.uiState.value.isInitialLoading }
        assertEquals(listOf("1", "2", "3", "4", "5"), search.uiState.value.rootTags.map { it.id })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the empty query passes the debounce first, as drop(1) expects
        search.onEvent(VideoSearchViewModel.UiEvent.SearchQueryChanged("Salzburg"))
        awaitUntil { search.uiState.value.tagsWithVideos.isNotEmpty() }
        // Each matching tag comes with its own videos: tag 20 with 201 and tag 24 with 203.
        assertEquals(listOf("20" to listOf(201L), "24" to listOf(203L)), search.uiState.value.tagsWithVideos.map { it.tag.id to it.videos.map { v -> v.id } })
        search.onEvent(VideoSearchViewModel.UiEvent.SearchQueryChanged("Curling"))
        // A query that matches nothing switches to the empty state.
        awaitUntil { search.uiState.value.shouldShowEmptyState }

        val football = search.uiState.value.rootTags.first()
        // Opened for a root tag, the search lists that tag's child tags and pages its videos
        // without any query.
        val tagSearch = VideoSearchViewModel(routeHandle(ScreenRoutes.VideoSearch(football)), graph.tags, graph.videos, popupManager, oewa, TabBarManager())
        awaitUntil { tagSearch.videosPageHandler.uiState.value.items != null && tagSearch.uiState.value.tags.isNotEmpty() }
        assertEquals(listOf("10"), tagSearch.uiState.value.tags.map { it.id })
        assertEquals(listOf(201L, 202L), tagSearch.videosPageHandler.uiState.value.items!!.map { it.id })
    }

    /**
     * single() throws unless exactly one list lane exists. With no sections at all, the result is
     * an empty list.
     */
    private fun latestVideos(model: MediaLibraryViewModel) =
        model.uiState.value.tvSections?.filterIsInstance<TvVideoListSection>()?.single()?.videos.orEmpty().map { it.id }

    /**
     * Searches the view tree depth-first and returns the first WebView met, or null.
     */
    private fun findWebView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findWebView(group.getChildAt(it)) } }
}
