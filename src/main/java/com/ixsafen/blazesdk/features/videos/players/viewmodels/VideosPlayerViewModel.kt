package com.ixsafen.blazesdk.features.videos.players.viewmodels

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
import com.ixsafen.blazesdk.players.models.PlaybackContent
import com.ixsafen.blazesdk.players.viewmodels.PlayerViewModel
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/**
 * The videos player: the videos of its entry as a horizontal list of pages, the one on screen
 * playing; likes, seeking by double tap, and the video start, seek and end events.
 */
internal class VideosPlayerViewModel : PlayerViewModel() {
    var playerStyle: BlazeVideosPlayerStyle? = null
    var cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel

    /** The video to open on; null opens on the last watched one, else the first. */
    var videoId: String? = null
    var isSingleVideo: Boolean = false
    var shouldClearRepoAfterSessionEnd: Boolean = false
    var pageIndex: Int = 0
    var lastViewedId: String? = null
    var lastViewedIndex: Int = -1
    var currentIndex: Int = -1
    var isScreenResumed: Boolean = false

    // Analytics
    var startTrigger: EventStartTrigger? = null
    var exitTrigger: EventExitTrigger? = null
    var orientation: BlazeAnalyticsOrientation? = null
    var previousOrientation: BlazeAnalyticsOrientation? = null
    var seekType: VideoSeekType? = null
    var seekDirection: VideoSeekDirection? = null
    var positionBeforeSeek: Long? = null
    var positionAfterSeek: Long? = null
    val seekForwardMs: Long = 10_000L
    val seekBackwardMs: Long = 10_000L

    val videosRepository = VideosRepositoryImpl

    /** The page the pager should show. */
    internal val pageFlow = MutableSharedFlow<Int>(replay = 1)

    /** How the player was left, once it should close. */
    internal val exitEvents = MutableSharedFlow<EventExitTrigger>(extraBufferCapacity = 1)

    /** Swiping between pages, allowed once there is more than one video. */
    internal val scrollEnabledFlow = MutableStateFlow(false)

    fun isInitialized(): Boolean = hasEntryId()

    fun currentPosition(): Long = player?.exoPlayer?.currentPosition ?: positionMs

    fun getCurrentPlayableId(): String? = currentPlayable?.playableId

    /** Loads the entry's videos into the pages. */
    fun prepareContent(videosAdsConfigType: BlazeVideosAdsConfigType) {
        safeViewModelScopeIO { loadVideosList(this@VideosPlayerViewModel, videosAdsConfigType) }
    }

    /**
     * Shows [videos] and plays the one to open on. The videos player inserts no ads, so
     * [adsConfigType] chooses nothing yet.
     */
    suspend fun applyVideos(videos: List<VideoModel>, adsConfigType: BlazeVideosAdsConfigType) {
        val playables = VideoPlayableMapper.toPlayables(videos)
        val openOn = videoId?.let { id -> playables.indexOfFirst { it.id == id } }?.takeIf { it >= 0 }
            ?: lastViewedIndex.takeIf { it >= 0 }
            ?: pageIndex
        withContext(Dispatchers.Main) {
            queue = playables
            queueStateFlow.value = playables
            scrollEnabledFlow.value = playables.size > 1 && !isSingleVideo
            pageFlow.emit(openOn)
            navigateTo(openOn)
        }
    }

    /** Plays the video of page [index]: ends the previous one's tracking and marks this one watched. */
    fun navigateTo(index: Int) = BlazeSDK.safeClbk {
        val item = queue.getOrNull(index) ?: return@safeClbk
        if (item == currentPlayable) return@safeClbk
        if (currentPlayable != null) {
            exitTrigger = EventExitTrigger.SWIPE
            trackVideoEnd()
            startTrigger = EventStartTrigger.USER_GESTURE
        }
        currentIndex = index
        basePrepareMediaFor(item)
        trackVideoStart(notifyPlayerEvent = true)
        item.isRead = true
        (item.type as? PlaybackContent.VideoSource)?.video?.let { video ->
            lastViewedId = video.id
            videosRepository.markVideoViewed(video.id, index, entryId)
        }
    }

    /** The user liked or unliked [video] (already toggled on the model); the server is told. */
    fun onLikeToggled(video: VideoModel) {
        safeViewModelScopeIO { UpdateLikeStateAction(this@VideosPlayerViewModel, video).invoke() }
    }

    fun onDoubleTap(forward: Boolean) = BlazeSDK.safeClbk {
        if (forward) DoubleTapForwardAction(this).invoke() else DoubleTapBackwardAction(this).invoke()
    }

    fun onScreenResumed() {
        isScreenResumed = true
        if (currentPlayable != null) forceResumePlayer()
    }

    fun setPlaybackActive(isActive: Boolean) {
        if (isActive) forceResumePlayer() else forcePausePlayer()
    }

    fun updateMuteState(isMuted: Boolean) = setMuted(isMuted)

    /** The player closes: the video on screen ends with [trigger]. */
    @JvmName("exitWith")
    fun setExitTrigger(trigger: EventExitTrigger) {
        exitTrigger = trigger
        trackVideoEnd()
    }

    override fun onCleared() {
        super.onCleared()
        if (hasBroadcasterId()) EntryPointBroadcaster.clearBroadcaster(broadcasterId, BlazePlayerType.VIDEOS)
    }
}
