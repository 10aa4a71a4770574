/*
 * Backs a video detail screen. It reads the video id from navigation arguments restored out of
 * SavedStateHandle, shows a Video passed in by the caller, and fetches the video by id only when
 * none was given, publishing everything through one UiState flow. Collectors started in init keep
 * the like and dislike flags in step with the like repository and reload the TV lanes whenever the
 * favorite tags change. The screen sends UiEvent values to onEvent. Reaction events need a login
 * first; otherwise they put an OAuth intent in state, and its result comes back through
 * onOAuthResultReceived.
 */
package at.cyvovio.features.mediaLibrary.videoDetail

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.internalToRoute
import at.cyvovio.application.auth.AuthManager
import at.cyvovio.application.repositories.AuthRepository
import at.cyvovio.application.repositories.FavoritesRepository
import at.cyvovio.application.repositories.LikeRepository
import at.cyvovio.application.repositories.MediaLibraryRepository
import at.cyvovio.application.repositories.VideoRepository
import at.cyvovio.business.analytics.oewa.OEWATrackingHelper
import at.cyvovio.business.analytics.oewa.OewaCategory
import at.cyvovio.business.model.data.LikeDislike
import at.cyvovio.business.model.data.TvSection
import at.cyvovio.business.model.data.Video
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.business.usecases.LoginUseCase
import at.cyvovio.business.util.TruendoManager
import at.cyvovio.ui.components.webview.WebViewBridge
import at.cyvovio.ui.manager.popup.core.PopupManager
import at.cyvovio.ui.manager.popup.view.error.AppErrorPopup
import at.cyvovio.ui.navigation.NavTypeMap
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.navigation.isClassPresent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import kotlin.reflect.full.superclasses

/**
 * Built only through Factory, so the caller supplies the possibly null Video while Hilt injects
 * the rest; a null video makes the state start with loadingVideo true.
 */
@HiltViewModel(assistedFactory = VideoDetailViewModel.Factory::class)
class VideoDetailViewModel @AssistedInject constructor(
    savedStateHandle: SavedStateHandle,
    @Assisted private val video: Video?,
    val webViewBridge: WebViewBridge,
    truendoManager: TruendoManager,
    private val mediaLibraryRepo: MediaLibraryRepository,
    private val favoritesRepo:    FavoritesRepository,
    private val likeRepo: LikeRepository,
    private val oewaTrackingHelper: OEWATrackingHelper,
    private val videoRepo: VideoRepository,
    private val popupManager: PopupManager,
    private val loginUseCase: LoginUseCase,
    private val authManager: AuthManager,
    private val authRepo: AuthRepository
) : ViewModel() {
    /**
     * loadingTvSections starts true and turns false after each lane load ends, whether it succeeds
     * or fails. isVideoLiked and isVideoDisliked come only from the repository flows, never from
     * reaction responses. oAuth2Intent is non-null from a login start until clearOAuthIntent.
     */
    data class UiState(
        val loadingVideo: Boolean = false,
        val video: Video? = null,
        val isDescriptionExpanded: Boolean = false,
        val tcfString: String? = null,
        val tvSections: List<TvSection>? = null,
        val loadingTvSections: Boolean = true,
        val isVideoLiked: Boolean = false,
        val isVideoDisliked: Boolean = false,
        val oAuth2Intent: Intent? = null
    )

    /**
     * onEvent matches this sealed interface exhaustively, so any new event needs a branch there.
     */
    sealed interface UiEvent {
        data object TrackOewaPageView : UiEvent

        data object LikeVideo : UiEvent
        data object DislikeVideo : UiEvent
        data object RemoveLike : UiEvent
        data object RemoveDislike : UiEvent

        data object ToggleDescriptionVisibility : UiEvent
    }

    @AssistedFactory
    interface Factory {
        fun create(video: Video?): VideoDetailViewModel
    }

    /**
     * The holder name is derived from the route class: for VideoDetail the map name is
     * videoDetailTypeMap, the class is VideoDetailTypeMapKt in a package ending with the supertype
     * and route names, and the getter is getVideoDetailTypeMap. If anything fails, an empty map is
     * passed instead.
     */
    private val navArgs: ScreenRoutes.VideoDetail = run {
        val routeClass = ScreenRoutes.VideoDetail::class
        // Custom argument types come from a generated "<route>TypeMap" holder, looked up by reflection
        val typeMapName = "${routeClass.simpleName?.replaceFirstChar { it.lowercase(Locale.ROOT) }}TypeMap"
        // Only the first listed supertype's simple name becomes a package segment.
        val parentName = routeClass.superclasses.firstOrNull()?.simpleName
        val packageName = "com.minovex.generated.navigation.${parentName ?: ""}.${routeClass.simpleName}"
        val className = "$packageName.${typeMapName.replaceFirstChar { it.titlecase() }}Kt"
        val navTypeMap: NavTypeMap? = if (isClassPresent(className)) {
            try {
                Class.forName(className)
                    .getDeclaredMethod("get${typeMapName.replaceFirstChar { it.uppercase(Locale.ROOT) }}")
                    .invoke(null) as? NavTypeMap
            } catch (e: Throwable) {
                Timber.e(e, "Failed to access type map for $typeMapName")
                null
            }
        } else {
            null
        }
        savedStateHandle.internalToRoute(routeClass, navTypeMap ?: emptyMap())
    }

    /**
     * The TCF string is read once, at construction, and never refreshed here.
     */
    private val _uiState = MutableStateFlow(
        UiState(
            loadingVideo = video == null,
            video = video,
            tcfString = truendoManager.retrieveTCFString()
        )
    )

    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Taken from navigation arguments even when a Video was passed in; every fetch and reaction
     * uses this id, not the passed video's own fields.
     */
    private val videoId = navArgs.videoId

    /**
     * Comma-joined favorite tag ids, e.g. tags with ids a and b give "a,b"; null when the
     * repository emits null. It is written just before each lane load reads it.
     */
    private var favoriteIds: String? = null
    /**
     * Serializes reaction requests so that only one runs at a time. The liked and disliked checks
     * in the handlers happen before locking, so two quick taps can both queue a request.
     */
    private val videoReactionMutex = Mutex()

    /**
     * Runs after every property initializer above, so navArgs, videoId and the mutex exist before
     * any collector or fetch uses them.
     */
    init {
        observeFavorites()
        observeVideoLikes()

        if (uiState.value.video == null) fetchVideo()
    }

    private fun observeFavorites() {
        viewModelScope.launch {
            // fetchTvLane launches its own coroutine and returns at once, so each emission starts
            // a separate lane load and earlier loads keep running.
            favoritesRepo.favoriteTags.collectLatest {
                favoriteIds = it?.joinToString( "," ) { fav -> fav.id }
                fetchTvLane()
            }
        }
    }

    private fun observeVideoLikes() {
        viewModelScope.launch {
            // The flag is true only while this video's id is a member of the emitted id
            // collection.
            likeRepo.likedPostIds.collectLatest {
                _uiState.update { curState ->
                    curState.copy(isVideoLiked = videoId in it)
                }
            }
        }

        viewModelScope.launch {
            likeRepo.dislikedPostIds.collectLatest {
                _uiState.update { curState ->
                    curState.copy(isVideoDisliked = videoId in it)
                }
            }
        }
    }

    private fun fetchTvLane() {
        viewModelScope.launch {
            try {
                // Lanes are always requested with updateCache false, filtered by the current
                // favoriteIds.
                val lane = mediaLibraryRepo.loadTvLanes(
                    favorites = favoriteIds,
                    updateCache = false,
                )

                _uiState.update { curState ->
                    curState.copy(tvSections = lane?.sections)
                }
            } catch (t: Throwable) {
                // Failures are only logged; the previous tvSections stay in state.
                Timber.e(t, "Failed to fetch tv sections.")
            } finally {
                // Runs on success, failure and cancellation alike.
                _uiState.update { curState ->
                    curState.copy(loadingTvSections = false)
                }
            }
        }
    }

    private fun fetchVideo() {
        viewModelScope.launch {
            try {
                // If this throws, video stays null while loadingVideo still turns false, so the
                // screen sees no video and no loading.
                val video = videoRepo.getVideoById(videoId)

                _uiState.update { curState ->
                    curState.copy(video = video)
                }
            } catch (e: Throwable) {
                Timber.e(e, "Failed to fetch video with id: $videoId")
            } finally {
                _uiState.update { curState ->
                    curState.copy(loadingVideo = false)
                }
            }
        }
    }

    /**
     * A result without data is logged and ignored with no popup. Cancellation is swallowed
     * silently. A failure whose text matches the AuthorizationResponse message is only logged, and
     * every other failure is also queued as an error popup.
     */
    fun onOAuthResultReceived(result: ActivityResult) {
        val authIntent = result.data
        if (authIntent == null) {
            Timber.e("Failed to handle OAuth result. Intent data was null")
            return
        }

        viewModelScope.launch {
            runCatching {
                loginUseCase(authIntent)
            }.onFailure { t ->
                if (t is CancellationException) return@launch
                Timber.e(t, "Failed to handle OAuth result")
                if (t.toString() != "java.lang.IllegalStateException: AuthorizationResponse object was null") {
                    popupManager.addToQueue(AppErrorPopup(t))
                }
            }
        }
    }

    /**
     * The screen calls this after consuming oAuth2Intent; until then the intent remains in state.
     */
    fun clearOAuthIntent() {
        _uiState.update { curState ->
            curState.copy(oAuth2Intent = null)
        }
    }

    /**
     * Only places the intent in state; launching it is left to whoever collects uiState.
     */
    private fun onInitiateOAuthLogin() {
        viewModelScope.launch {
            runCatching {
                val authIntent = authManager.getAuthorizationRequestIntent()
                _uiState.update { curState -> curState.copy(oAuth2Intent = authIntent) }
            }.onFailure { t ->
                if (t is CancellationException) return@launch
                Timber.e(t, "Failed to initiate OAuth login")
                popupManager.addToQueue(AppErrorPopup(t))
            }
        }
    }

    /**
     * Always reports a sport page with Sport.UNDEFINED, whatever the video is.
     */
    private fun trackScreen() {
        oewaTrackingHelper.trackEvent(
            OewaCategory.SportPage(Sport.UNDEFINED)
        )
    }

    private fun toggleDescriptionVisibility() {
        _uiState.update { curState ->
            curState.copy(isDescriptionExpanded = !_uiState.value.isDescriptionExpanded)
        }
    }

    /**
     * Without a login this starts the OAuth flow and drops the like; nothing retries it after
     * login. An already liked video is a no-op. CancellationException is rethrown so that scope
     * cancellation never shows an error popup.
     */
    private fun likeVideo() {
        if (!authRepo.isLoggedIn()) return onInitiateOAuthLogin()

        if (uiState.value.isVideoLiked) return // already liked
        viewModelScope.launch {
            videoReactionMutex.withLock {
                try {
                    // Only the returned counts are applied; isVideoLiked changes when likedPostIds
                    // next emits.
                    val likeDislike = videoRepo.likeVideo(videoId)
                    updateVideoLikeDislike(likeDislike)
                } catch (t: CancellationException) {
                    throw t
                } catch (t: Throwable) {
                    Timber.e(t, "Failed to like video with id: $videoId")
                    popupManager.addToQueue(AppErrorPopup(t))
                }
            }
        }
    }

    /**
     * Mirrors likeVideo, with isVideoDisliked as the guard.
     */
    private fun dislikeVideo() {
        if (!authRepo.isLoggedIn()) return onInitiateOAuthLogin()

        if (uiState.value.isVideoDisliked) return // already disliked
        viewModelScope.launch {
            videoReactionMutex.withLock {
                try {
                    val likeDislike = videoRepo.dislikeVideo(videoId)
                    updateVideoLikeDislike(likeDislike)
                } catch (t: CancellationException) {
                    throw t
                } catch (t: Throwable) {
                    Timber.e(t, "Failed to dislike video with id: $videoId")
                    popupManager.addToQueue(AppErrorPopup(t))
                }
            }
        }
    }

    /**
     * Needs the video to be liked already; otherwise it returns without a request.
     */
    private fun removeLike() {
        if (!authRepo.isLoggedIn()) return onInitiateOAuthLogin()

        if (!uiState.value.isVideoLiked) return // can't unlike if not liked
        viewModelScope.launch {
            videoReactionMutex.withLock {
                try {
                    val likeDislike = videoRepo.removeLike(videoId)
                    updateVideoLikeDislike(likeDislike)
                } catch (t: CancellationException) {
                    throw t
                } catch (t: Throwable) {
                    Timber.e(t, "Failed to remove like from video with id: $videoId")
                    popupManager.addToQueue(AppErrorPopup(t))
                }
            }
        }
    }

    /**
     * Needs the video to be disliked already; otherwise it returns without a request.
     */
    private fun removeDislike() {
        if (!authRepo.isLoggedIn()) return onInitiateOAuthLogin()

        if (!uiState.value.isVideoDisliked) return // can't undislike if not disliked
        viewModelScope.launch {
            videoReactionMutex.withLock {
                try {
                    val likeDislike = videoRepo.removeDislike(videoId)
                    updateVideoLikeDislike(likeDislike)
                } catch (t: CancellationException) {
                    throw t
                } catch (t: Throwable) {
                    Timber.e(t, "Failed to remove dislike from video with id: $videoId")
                    popupManager.addToQueue(AppErrorPopup(t))
                }
            }
        }
    }

    /**
     * If no video is in state yet, for example while loading or after a failed fetch, the returned
     * counts are discarded.
     */
    private fun updateVideoLikeDislike(likeDislike: LikeDislike) {
        _uiState.update { curState ->
            curState.copy(
                video = curState.video?.copy(
                    likes = likeDislike.likes,
                    dislikes = likeDislike.dislikes
                )
            )
        }
    }

    /**
     * Dispatches each event to exactly one handler; tracking and toggling act at once, while
     * reaction handlers may start login or launch a request instead.
     */
    fun onEvent(event: UiEvent) {
        when (event) {
            UiEvent.TrackOewaPageView -> trackScreen()

            UiEvent.ToggleDescriptionVisibility -> toggleDescriptionVisibility()

            UiEvent.LikeVideo -> likeVideo()
            UiEvent.DislikeVideo -> dislikeVideo()
            UiEvent.RemoveLike -> removeLike()
            UiEvent.RemoveDislike -> removeDislike()
        }
    }
}
