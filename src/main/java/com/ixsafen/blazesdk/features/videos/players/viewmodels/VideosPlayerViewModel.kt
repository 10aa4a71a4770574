/*
 * Drives the videos player screen on top of PlayerViewModel. applyVideos turns the loaded videos
 * into the shared queue, picks a page to open on and calls navigateTo. navigateTo prepares that
 * page's media, ends the previous video's tracking and starts the new one's. The screen collects
 * the flows here and feeds back page changes, resumes, dialogs and taps. widgetId, widgetLabel and
 * entryPoint read and write the base fields entryId, sourceId and broadcasterId, and onCleared
 * releases the broadcaster kept under that entry point.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.ixsafen.blazesdk.ads.models.ui.BlazeVideosAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.BlazeAnalyticsOrientation
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.VideoSeekDirection
import com.ixsafen.blazesdk.analytics.enums.VideoSeekType
import com.ixsafen.blazesdk.base_classes.safeViewModelScopeIO
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel
import com.ixsafen.blazesdk.features.videos.models.ui.VideoPlayableMapper
import com.ixsafen.blazesdk.features.videos.repos.VideosRepositoryImpl
import com.ixsafen.blazesdk.players.EntryPointBroadcaster
import com.ixsafen.blazesdk.players.models.BlazePlayableItem
import com.ixsafen.blazesdk.players.models.PlaybackContent
import com.ixsafen.blazesdk.players.models.PlayerItemModel
import com.ixsafen.blazesdk.players.models.enums.PlaybackStateEnum
import com.ixsafen.blazesdk.players.viewmodels.LaunchState
import com.ixsafen.blazesdk.players.viewmodels.LaunchStateInitial
import com.ixsafen.blazesdk.players.viewmodels.PlayerState
import com.ixsafen.blazesdk.players.viewmodels.PlayerViewModel
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * The videos player: the videos of its entry as a horizontal list of pages, the one on screen
 * playing; likes, seeking by double tap, and the video start, seek and end events.
 */
internal class VideosPlayerViewModel : PlayerViewModel() {
    var playerStyle: BlazeVideosPlayerStyle? = null
    /**
     * Taken from the SDK-wide setting when the view model is created.
     */
    var cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel

    /** The widget (entry) whose cached videos the player shows. */
    var widgetId: String
        get() = entryId
        set(value) { entryId = value }

    /** The label expression of the widget's data source, reported with the video events. */
    var widgetLabel: String?
        get() = sourceId
        set(value) { sourceId = value }

    /** The broadcaster the player's events and call-to-action taps go to. */
    var entryPoint: String
        get() = broadcasterId
        set(value) { broadcasterId = value }

    /** Custom parameters of the host app; VideosFragmentArgs carries none, so it stays null. */
    var customParams: Map<String, String>? = null

    /** The video to open on; null opens on the last watched one, else the first. */
    var initialVideoId: String? = null

    /** The ids of the videos the player was opened for; VideosFragmentArgs carries none, so it stays null. */
    var videoIds: List<String>? = null
    /**
     * When true, swiping stays off even with several videos (see applyVideos).
     */
    var hasVideoIds: Boolean = false
    /**
     * The page to open on when no initial id matches and lastViewedIndex is negative; 0 by
     * default.
     */
    var pageIndex: Int = 0
    /**
     * Set by navigateTo to the id of each video source it opens.
     */
    var lastViewedId: String? = null
    /**
     * -1 means none; applyVideos uses it only when it is 0 or more.
     */
    var lastViewedIndex: Int = -1
    /**
     * -1 until navigateTo opens a page.
     */
    var currentIndex: Int = -1
    var isScreenResumed: Boolean = false

    // Analytics
    var startTrigger: EventStartTrigger? = null
    /**
     * Set just before trackVideoEnd so the end event carries it: SWIPE from navigateTo, or the
     * caller's trigger from setExitTrigger.
     */
    var exitTrigger: EventExitTrigger? = null
    var orientation: BlazeAnalyticsOrientation? = null
    var previousOrientation: BlazeAnalyticsOrientation? = null
    var seekType: VideoSeekType? = null
    var seekDirection: VideoSeekDirection? = null
    var positionBeforeSeek: Long? = null
    var positionAfterSeek: Long? = null
    /**
     * Fixed steps of 10 000 ms in each direction.
     */
    val seekForwardMs: Long = 10_000L
    val seekBackwardMs: Long = 10_000L

    /**
     * The repository object itself, not a new instance.
     */
    val videosRepository = VideosRepositoryImpl

    /** How far the screen got: it sets up its view once the player is active. */
    internal val launchState = MutableStateFlow<LaunchState>(LaunchStateInitial)

    /** The pages' playables. */
    internal val playables: List<BlazePlayableItem> get() = queue
    /**
     * The queue as a flow, updated by applyVideos together with queue.
     */
    internal val playablesFlow get() = queueStateFlow

    /** The playable to set up on its page, each time one is prepared. */
    internal val currentPlayableFlow get() = playableStateFlow.map { (it as? PlayerState.ReadyToPrepareUIFor)?.playable }

    /** The page the pager should show. */
    internal val currentPageFlow = MutableSharedFlow<Int>(replay = 1)

    /** Pause and resume requests for the video on screen: a dialog over the player pauses it. */
    internal val pauseEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * A buffer of one lets tryEmit in setDialogShowing hand off without suspending; a second event
     * before the collector takes the first is dropped.
     */
    internal val resumeEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** The screen orientation asked for (ActivityInfo), by the full-screen button. */
    internal val orientationRequests = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    /** False once playback failed for want of a connection. */
    internal val internetConnection = playerStateFlow.map { it != PlaybackStateEnum.STATE_ERROR_INTERNET_CONNECTION }.asLiveData()

    /** The connectivity the screen reports (refreshConnectivity). */
    internal val refreshEvent = MutableLiveData<Boolean>()

    /** The link to share; the share chooser is the dialog over the player, cleared when it closes. */
    internal val shareUrl get() = shareLink
    /**
     * The same value as shareUrl.
     */
    internal val dialogEvent get() = shareLink

    internal val uiEvent get() = uiState

    /** The media of the playable on screen, announced as it is set up (see emitMediaEvents). */
    internal val playerMediaEvents get() = mediaItemFlow

    /** Ad media for the player view: the videos player places no ads (see applyVideos), so none come. */
    internal val playerAdEvents = emptyFlow<PlayerItemModel>()

    /** How the player was left, once it should close. */
    internal val exitEvents = MutableSharedFlow<EventExitTrigger>(extraBufferCapacity = 1)

    /** Swiping between pages, allowed once there is more than one video. */
    internal val scrollEnabledFlow = MutableStateFlow(false)

    /**
     * The player counts as initialised once an entry id is set.
     */
    fun isInitialized(): Boolean = hasEntryId()

    /**
     * The live position from the ExoPlayer when there is one, else positionMs.
     */
    fun currentPosition(): Long = player?.exoPlayer?.currentPosition ?: positionMs

    fun getCurrentPlayableId(): String? = currentPlayable?.playableId

    fun getCurrentPlayable(): BlazePlayableItem? = currentPlayable

    /** The page of [playable] is set up: the prepared video plays. */
    fun setCurrentPlayable(playable: BlazePlayableItem) = startPreparedPlayable(playable)

    /** Loads the entry's videos into the pages. */
    fun prepareContent(videosAdsConfigType: BlazeVideosAdsConfigType) {
        // Loading runs on the IO scope; applyVideos then switches to the main thread for the UI
        // state.
        safeViewModelScopeIO { loadVideosList(this@VideosPlayerViewModel, videosAdsConfigType) }
    }

    /**
     * Shows [videos] and plays the one to open on. The videos player inserts no ads, so
     * [adsConfigType] chooses nothing yet.
     */
    suspend fun applyVideos(videos: List<VideoModel>, adsConfigType: BlazeVideosAdsConfigType) {
        val playables = VideoPlayableMapper.toPlayables(videos)
        // Example: with videos [a, b, c] and initialVideoId "b", the player opens on 1; with "z",
        // indexOfFirst gives -1 and is dropped, so lastViewedIndex is used if it is 0 or more,
        // else pageIndex.
        val openOn = initialVideoId?.let { id -> playables.indexOfFirst { it.id == id } }?.takeIf { it >= 0 }
            ?: lastViewedIndex.takeIf { it >= 0 }
            ?: pageIndex
        // Queue, flows and the first navigation all change on the main thread, and the page is
        // emitted before navigateTo; replay 1 lets a screen that collects later still get it.
        withContext(Dispatchers.Main) {
            queue = playables
            queueStateFlow.value = playables
            // Example: 3 videos and no id list give true; 1 video gives false.
            scrollEnabledFlow.value = playables.size > 1 && !hasVideoIds
            currentPageFlow.emit(openOn)
            navigateTo(openOn)
        }
    }

    /** Plays the video of page [index]: ends the previous one's tracking and marks this one watched. */
    fun navigateTo(index: Int) = BlazeSDK.safeClbk {
        // An index outside the queue does nothing.
        val item = queue.getOrNull(index) ?: return@safeClbk
        // A second call for the page already playing, e.g. the pager reporting the page
        // applyVideos opened, sends no duplicate end or start events.
        if (item == currentPlayable) return@safeClbk
        // The first video keeps the start trigger the player was opened with; each later one ends
        // the previous video as SWIPE and starts as USER_GESTURE.
        if (currentPlayable != null) {
            exitTrigger = EventExitTrigger.SWIPE
            trackVideoEnd()
            startTrigger = EventStartTrigger.USER_GESTURE
        }
        // The index is set first, then the media is prepared, then the start is tracked.
        currentIndex = index
        basePrepareMediaFor(item)
        trackVideoStart(notifyPlayerEvent = true)
        item.isRead = true
        (item.type as? PlaybackContent.VideoSource)?.video?.let { video ->
            lastViewedId = video.id
            // Only video sources are recorded as viewed, with their page index and the entry.
            videosRepository.markVideoViewed(video.id, index, entryId)
        }
    }

    /** The user liked or unliked [video] (already toggled on the model); the server is told. */
    fun onLikeToggled(video: VideoModel) {
        // The request runs on the IO scope, off the caller's thread.
        safeViewModelScopeIO { UpdateLikeStateAction(this@VideosPlayerViewModel, video).invoke() }
    }

    fun onDoubleTap(forward: Boolean) = BlazeSDK.safeClbk {
        if (forward) DoubleTapForwardAction(this).invoke() else DoubleTapBackwardAction(this).invoke()
    }

    fun onScreenResumed() {
        isScreenResumed = true
        setSessionActive(true)
        // Playback is forced on only when a video is already prepared; before applyVideos there is
        // nothing to resume.
        if (currentPlayable != null) forceResumePlayer()
    }

    fun setPlaybackActive(isActive: Boolean) {
        if (isActive) forceResumePlayer() else forcePausePlayer()
    }

    /** Whether the player session is on: videos play only while it is (off while the share chooser covers the player). */
    fun setSessionActive(isActive: Boolean) {
        // Autoplay follows the session, so an inactive session keeps the video from starting.
        shouldAutoPlay = isActive
    }

    /** A dialog over the player pauses the video; once it is gone the session goes on and the video resumes. */
    fun setDialogShowing(isShowing: Boolean) {
        // Example: showing true turns autoplay off and sends a pause; false turns it on and sends
        // a resume.
        setSessionActive(!isShowing)
        (if (isShowing) pauseEvents else resumeEvents).tryEmit(Unit)
    }

    fun updateMuteState(isMuted: Boolean) = setMuted(isMuted)

    /** The player closes: the video on screen ends with [trigger]. */
    @JvmName("exitWith")
    fun setExitTrigger(trigger: EventExitTrigger) {
        // Set first because trackVideoEnd reports the current exitTrigger.
        exitTrigger = trigger
        trackVideoEnd()
    }

    override fun onCleared() {
        super.onCleared()
        // The broadcaster is cleared only when one was set, keyed by this player's broadcaster id
        // and the videos type.
        if (hasBroadcasterId()) EntryPointBroadcaster.clearBroadcaster(broadcasterId, BlazePlayerType.VIDEOS)
    }
}
