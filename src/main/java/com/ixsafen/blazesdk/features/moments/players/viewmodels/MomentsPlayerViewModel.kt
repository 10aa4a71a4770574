package com.ixsafen.blazesdk.features.moments.players.viewmodels

import android.content.Context
import com.ixsafen.blazesdk.ads.custom_native.NativeAdController
import com.ixsafen.blazesdk.ads.custom_native.repository.CustomNativeAdRepository
import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.ads.shared.AdsManager
import com.ixsafen.blazesdk.ads.shared.DefaultAdsManager
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.app_configurations.AppConfigHolder
import com.ixsafen.blazesdk.app_configurations.models.ads.FixedPosition
import com.ixsafen.blazesdk.base_classes.safeViewModelScopeIO
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.extentions.dispatchOnMain
import com.ixsafen.blazesdk.extentions.subListSafe
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.features.moments.models.ui.toPlayerModels
import com.ixsafen.blazesdk.features.moments.repos.MomentsRepositoryImpl
import com.ixsafen.blazesdk.players.EntryPointBroadcaster
import com.ixsafen.blazesdk.players.models.BlazePlayableItem
import com.ixsafen.blazesdk.players.models.CaptionsProvider
import com.ixsafen.blazesdk.players.models.PlaybackContent
import com.ixsafen.blazesdk.ads.custom_native.models.resolvePlayable
import com.ixsafen.blazesdk.players.models.shareLink
import com.ixsafen.blazesdk.players.viewmodels.PendingAction
import com.ixsafen.blazesdk.players.viewmodels.PlayerErrorState
import com.ixsafen.blazesdk.players.viewmodels.PlayerLoadingState
import com.ixsafen.blazesdk.players.viewmodels.PlayerReadyState
import com.ixsafen.blazesdk.players.viewmodels.PlayerViewModel
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import kotlinx.coroutines.flow.MutableSharedFlow
import com.ixsafen.blazesdk.utils.managers.AppContextHolder
import com.google.gson.Gson
import kotlin.math.max

internal class MomentsPlayerViewModel : PlayerViewModel() {
    override val adsManager: Lazy<AdsManager> = lazy { DefaultAdsManager() }

    var startTrigger: EventStartTrigger? = null
    var isAdPlaying: Boolean = false
    var momentId: String? = null
    var playbackProgress: Int = 0
    var playerStyle: BlazeMomentsPlayerStyle? = null
    var shouldClearRepoAfterSessionEnd: Boolean = false

    /** How often the current item has played to its end. */
    var completionCount = 0
    val repository = MomentsRepositoryImpl

    /** (previous, new) index of the item on screen. */
    internal val playerEvents = MutableSharedFlow<Pair<Int, Int>>(extraBufferCapacity = 1)

    var currentIndex = -1
    var playlist: List<BlazePlayableItem> = emptyList()

    val customNativeAdController: NativeAdController = NativeAdController()

    var cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel
    var maxLoadedIndex = 0

    init {
        safeViewModelScopeIO {
            CollectPlayerEventsLambda(this@MomentsPlayerViewModel)()
        }
        // nothing has been loaded yet
        maxLoadedIndex = -1
    }

    /**
     * Builds the playlist from the given moments, inserts ads when configured and publishes the visible queue.
     */
    internal fun setupPlayablesWithAds(
        moments: List<MomentModel>,
        adsConfigType: BlazeMomentsAdsConfigType
    ) {
        // 1. Create moment playable items
        val momentsItems = moments.toPlayerModels()

        // 2. Insert ads (if enabled)
        var itemsWithAds: List<BlazePlayableItem> = momentsItems
        val manager = adsManager.value as DefaultAdsManager
        val adsConfig = DefaultAdsManager.findAdsConfig(
            adsConfigType,
            AppConfigHolder.appConfigs?.adsConfigurations?.momentsAdsConfigs
        )
        if (adsConfig != null) {
            manager.preloadItemsDistance = adsConfig.preloadItemsDistance
            // Both when blocks list only FixedPosition, so a new position type has to be added to
            // both.
            val interval = when (val position = adsConfig.type) {
                is FixedPosition -> position.interval
            }
            val placementDescription = when (val position = adsConfig.type) {
                is FixedPosition -> "every ${position.interval} moments"
            }
            // currentIndex is handed to the ads manager as the current position, which is -1
            // before any navigation.
            itemsWithAds = manager.insertAds(
                momentsItems,
                currentIndex,
                placementDescription,
                playerStyle?.buttons?.exit?.isVisibleForAds ?: false,
                interval
            )
        }
        playlist = itemsWithAds
        // 3. Assign final indexInArray to each item (after ad insertion)
        playlist = playlist.mapIndexed { index, item -> item.copy().apply { indexInArray = index } }

        // 4. Filter out hidden skipped items for the UI queue
        queue = playlist.filterNot { it.type is PlaybackContent.Skipped && it.type.info.hidden }


        // An empty queue leaves queueState unchanged, so observers keep the previous list.
        if (queue.isEmpty()) {
            return
        }

        queueStateFlow.value = queue
    }

    override fun forceResume(isAuto: Boolean) {
        super.forceResume(isAuto)
        if (isAuto) {
            when (val currentContent = currentPlayable?.content) {
                is PlaybackContent.MomentContent -> {
                    sendMomentsEvent(
                        eventActionName = EventActionName.FORCED_PLAYBACK_PLAY,
                        eventActionProps = createMomentsPlayerProps(currentContent)
                    )
                }

                is PlaybackContent.AdContent -> {
                    // The native ad controller is resumed before the event is sent, and only for
                    // automatic resumes of ad content.
                    customNativeAdController.resume()
                    sendAdEvent(
                        eventActionName = EventActionName.AD_FORCED_PLAYBACK_PLAY,
                        eventActionProps = createMomentsPlayerAdProps(currentContent)
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Track like interaction for the current moment.
     */
    fun onLikeToggled(moment: MomentModel) {
        // The like request runs on IO, while the event is picked from moment.isLiked right away,
        // which may be before that request completes.
        BlazeSDK.safeClbk {
            safeViewModelScopeIO {
                UpdateLikeLambda(this@MomentsPlayerViewModel, moment)()
            }

            if (moment.isLiked) {
                val currentContent = currentPlayable?.type
                if (currentContent is PlaybackContent.MomentContent) {
                    sendMomentsEvent(
                        eventActionName = EventActionName.LIKE,
                        eventActionProps = createMomentsPlayerProps(currentContent)
                    )
                }
            } else {
                val currentContent = currentPlayable?.type
                if (currentContent is PlaybackContent.MomentContent) {
                    sendMomentsEvent(
                        eventActionName = EventActionName.UNLIKE,
                        eventActionProps = createMomentsPlayerProps(currentContent)
                    )
                }
            }
        }
    }

    /**
     * Moves the control state on and emits it.
     *
     * - From [PlayerLoadingState], marks the player as visited and moves to [PlayerReadyState] only on the
     *   first visit when the style shows the first-time slide; otherwise to [PlayerErrorState].
     * - From [PlayerReadyState], stays ready for [PendingAction.PLAY] and moves to [PlayerErrorState] otherwise.
     * - [PlayerErrorState] stays as it is.
     */
    fun updatePlayerState() {
        val newState = when (controlStateFlow.value) {
            PlayerLoadingState -> {
                // A missing or unreadable flag, or no context, counts as not visited; Gson gives
                // null for an empty string and the elvis turns that into false.
                val hasOpenedBefore = try {
                    val prefsName = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
                    val json = AppContextHolder.context
                        ?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                        ?.getString("shared_preferences_moment_player_visited", "")
                    Gson().fromJson(json, Boolean::class.javaObjectType)
                } catch (e: Throwable) {
                    BlazeSDK.globalThrowableCatcher(e, null)
                    null
                } ?: false
                // The visited flag is written before the new state is picked, so the first-time
                // slide is offered at most once per preference store; prod and non-prod builds
                // keep separate flags.
                try {
                    val prefsName = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
                    AppContextHolder.context
                        ?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                        ?.edit()
                        ?.putString("shared_preferences_moment_player_visited", Gson().toJson(true) ?: "")
                        ?.apply()
                } catch (e: Throwable) {
                    BlazeSDK.globalThrowableCatcher(e, null)
                }
                // switch to ready state only if it is not opened yet
                when {
                    // PlayerErrorState is also the normal result whenever the first-time slide is
                    // not shown.
                    !hasOpenedBefore && playerStyle?.firstTimeSlide?.show == true -> PlayerReadyState
                    else -> PlayerErrorState
                }
            }

            PlayerReadyState -> when (pendingAction) {
                PendingAction.PLAY -> PlayerReadyState
                PendingAction.PAUSE -> PlayerErrorState
                null -> PlayerErrorState
            }

            PlayerErrorState -> PlayerErrorState
        }
        controlStateFlow.tryEmit(newState)
    }

    /**
     * Handle mute/unmute toggle. Triggered by UI audio button.
     */
    fun onAudioToggled(isMuted: Boolean) = BlazeSDK.safeClbk {
        setMuted(isMuted)
        // Compares only after setMuted, so the event is sent only when mutedState does not end up
        // equal to the requested value.
        if (isMuted == mutedState.value) return@safeClbk

        // Audio events are sent for moments only; ads and skipped items return early.
        val currentContent = currentPlayable?.type as? PlaybackContent.MomentContent ?: return@safeClbk
        sendMomentsEvent(
            eventActionName = EventActionName.AUDIO,
            eventActionProps = createMomentsPlayerProps(currentContent)
        )
        if (currentContent.moment.interaction != null) {
            sendInteractionEvent(
                eventActionName = EventActionName.AUDIO,
                eventActionProps = createMomentPlayerInteractionProps(currentContent)
            )
        }
    }

    /**
     * Handles captions toggle action and sends updated caption state to analytics.
     */
    fun onCaptionsToggled(captionable: CaptionsProvider) = BlazeSDK.safeClbk {
        if (captionable.isAvailableOn()) {
            val currentContent = currentPlayable?.type
            if (currentContent is PlaybackContent.MomentContent) {
                sendMomentsEvent(
                    eventActionName = EventActionName.CC_ON,
                    eventActionProps = createMomentsPlayerProps(currentContent)
                )
            }
        } else {
            val currentContent = currentPlayable?.type
            if (currentContent is PlaybackContent.MomentContent) {
                sendMomentsEvent(
                    eventActionName = EventActionName.CC_OFF,
                    eventActionProps = createMomentsPlayerProps(currentContent)
                )
            }
        }
    }

    /**
     * Prefetches the playlist items starting at the item shown at [centerIndex],
     * covering the ads manager's preload distance.
     */
    fun prefetchNeighbors(centerIndex: Int) {
        // 1. how many neighbors to preload
        val preloadItemsDistance = (adsManager.value as DefaultAdsManager).preloadItemsDistance

        // 2. get playable item at the specified center index to calculate neighbors
        val centerItem = queue.getOrNull(centerIndex) ?: return
        // The queue omits hidden skipped items, so the queue index is mapped back to its playlist
        // position by playableId before neighbors are taken.
        val startIndex = playlist.indexOfFirst { it.playableId == centerItem.playableId }
        if (startIndex < 0) return

        // 3. extract neighbors (starting at center, preloadItemsDistance + 1 items)
        val neighbors = playlist.subListSafe(startIndex, preloadItemsDistance + 1)

        // 4. trigger prefetch for each neighbor
        neighbors.forEach { prefetchPlayable(it) }
    }

    /**
     * Updates [maxLoadedIndex] to track the furthest item that has been loaded so far.
     * Ensures [maxLoadedIndex] only increases (never decreases).
     */
    fun updateMaxLoadedIndex(index: Int) {
        // The value never decreases, e.g. 5 then 3 leaves 5; it starts at -1, so any index of 0 or
        // more raises it.
        maxLoadedIndex = max(maxLoadedIndex, index)
    }

    /**
     * Handles prefetching of a single playable item.
     *
     * - For skipped items: resolves the playable on the main thread
     *   and hands the result to onPrefetchComplete.
     * - Other playable types do not trigger immediate prefetch here.
     *
     * @param item The BlazePlayableItem to prefetch.
     */
    fun prefetchPlayable(item: BlazePlayableItem) {
        when (val content = item.type) {
            is PlaybackContent.Skipped -> {
                val adInfo = content.info
                val completion: (BlazePlayableItem?) -> Unit = { onPrefetchComplete(item, it) }
                // resolvePlayable is dispatched to the main thread; completion then runs
                // onPrefetchComplete, which changes queue and queueState.
                BlazeSDK.dispatchOnMain {
                    adInfo.resolvePlayable(completion)
                }
            }

            else -> {}
        }
    }

    /**
     * Handles completion of prefetching for a playable.
     *
     * - If a new playable is returned:
     *   - Checks whether it should be inserted into the queue
     *     based on the current playback index and already loaded items.
     *   - If it's too far ahead, stores its ad model in cache for future usage.
     * - Otherwise, no action is taken.
     */
    private fun onPrefetchComplete(playedPlayable: BlazePlayableItem, newPlayable: BlazePlayableItem?) {
        newPlayable?.let { item ->
            // Preload the newly resolved playable.
            emitMediaEvents(item)

            // Recompute mutable queue snapshot
            val currentQueue = queue.toMutableList()

            // Inserts just before the first queued item that sits later in the playlist than the
            // resolved slot. Example: queue indexes [0, 1, 3] and played slot 2 give position 2;
            // if nothing is later, the item is appended.
            val insertionIndex = currentQueue
                .indexOfFirst { it.indexInArray > playedPlayable.indexInArray }
                .takeIf { it >= 0 } ?: currentQueue.size

            // Skip insertion if already loaded beyond this index; cache ad instead.
            if (maxLoadedIndex >= insertionIndex) {
                (item.type as? PlaybackContent.AdContent)
                    ?.ad
                    ?.also { adModel ->
                        // Kept under the key CustomNativeAdRepository.loadAd looks up: the hash of
                        // the slot's placement.
                        val key = (playedPlayable.type as? PlaybackContent.Skipped)?.info?.request?.adInfo?.hashCode() ?: 0
                        CustomNativeAdRepository.cache.put(key, adModel)
                    }
            } else {
                currentQueue.add(insertionIndex, item)

                queue = currentQueue
                if (currentQueue.isNotEmpty()) {
                    // queue is reassigned before queueState is published, so readers of the state
                    // and of queue see the same list.
                    queueStateFlow.value = currentQueue
                }
            }
        }
    }

    /**
     * Force pause current moment / ad.
     */
    override fun forcePause(isAuto: Boolean) {
        super.forcePause(isAuto)
        if (isAuto) {
            when (val currentContent = currentPlayable?.content) {
                is PlaybackContent.MomentContent -> {
                    sendMomentsEvent(
                        eventActionName = EventActionName.FORCED_PLAYBACK_PAUSE,
                        eventActionProps = createMomentsPlayerProps(currentContent)
                    )
                }

                is PlaybackContent.AdContent -> {
                    // Pauses the native ad only on automatic pauses of ad content.
                    customNativeAdController.pause()
                    sendAdEvent(
                        eventActionName = EventActionName.AD_FORCED_PLAYBACK_PAUSE,
                        eventActionProps = createMomentsPlayerAdProps(currentContent)
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Handles share button clicks.
     * Logs analytics events for both moments and interactions, then posts the share link
     * of the current item when it is not blank.
     */
    fun onShareClicked() = BlazeSDK.safeClbk {
        val currentContent = currentPlayable?.type
        if (currentContent is PlaybackContent.MomentContent) {
            sendMomentsEvent(
                eventActionName = EventActionName.SHARE_CLICK,
                eventActionProps = createMomentsPlayerProps(currentContent)
            )
            if (currentContent.moment.interaction != null) {
                sendInteractionEvent(
                    eventActionName = EventActionName.SHARE_CLICK,
                    eventActionProps = createMomentPlayerInteractionProps(currentContent)
                )
            }
        }
        // The share link is posted for any current item, ads included, while analytics above are
        // sent for moments only.
        currentPlayable?.let {
            val link = it.shareLink.orEmpty()
            if (link.isNotBlank()) {
                shareLink.postValue(link)
            }
        }
    }

    /**
     * Navigate to the given playable.
     *
     * - If the item is already current, just prepares it again.
     * - Updates the current index when the item is in the queue.
     * - Tracks the exit of the previous item, and the playlist start when there was none.
     */
    fun navigateToMoment(item: BlazePlayableItem, trigger: EventNavigationDirection) = BlazeSDK.safeClbk {
        // Preparing the current item again sends no exit, start or view tracking.
        if (item == currentPlayable) {
            // Same item, prepare it again
            basePrepareMediaFor(item)
            return@safeClbk
        }

        // Update currentIndex if item found
        val idx = queue.indexOf(item)
        // An item missing from the queue is still prepared, but currentIndex keeps its old value.
        val previousIndex = currentIndex
        if (idx >= 0) currentIndex = idx
        playerEvents.tryEmit(previousIndex to currentIndex)

        // Track the exit of the previous item, if any
        val triggerSource = if (currentPlayable != null) trigger else null
        triggerSource?.let { trackExit(it) }
        // Progress is reset before the new item is prepared so the next item does not report
        // leftover progress.
        playbackProgress = 0
        basePrepareMediaFor(item)

        // EVENT: moments_playlist_start
        // Sent when there was no previous item and the current content is a moment.
        if (triggerSource == null) {
            val start = startTrigger
            val currentContent = currentPlayable?.type
            if (currentContent is PlaybackContent.MomentContent) {
                sendMomentsEvent(
                    eventActionName = EventActionName.MOMENTS_PLAYLIST_START,
                    eventActionProps = createMomentsPlayerProps(currentContent, startTrigger = start)
                )
            }
        }

        trackStart()

        // Marked as viewed on the IO scope after start tracking.
        safeViewModelScopeIO { MarkMomentViewedLambda(this@MomentsPlayerViewModel)() }
    }

    /**
     * Handles exit from Moments Player:
     * - Tracks the close navigation
     * - Sends the playlist exit event with the exit trigger for moment content
     */
    fun onExitTriggered(exitTrigger: EventExitTrigger) = BlazeSDK.safeClbk {
        // The close exit is tracked before the playlist-exit event, which is sent for moment
        // content only.
        trackExit(EventNavigationDirection.CLOSE)

        // EVENT: MOMENTS_PLAYLIST_EXIT
        val currentContent = currentPlayable?.type
        if (currentContent is PlaybackContent.MomentContent) {
            sendMomentsEvent(
                eventActionName = EventActionName.MOMENTS_PLAYLIST_EXIT,
                eventActionProps = createMomentsPlayerProps(currentContent, exitTrigger = exitTrigger)
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cached moments for the entry are dropped only when a play was still pending at teardown.
        if(hasEntryId() && shouldClearRepoAfterSessionEnd) MomentsRepositoryImpl.clearCachedMoments(entryId)
        // Clear the moments broadcaster instance
        if (hasBroadcasterId()) EntryPointBroadcaster.clearBroadcaster(broadcasterId, BlazePlayerType.MOMENTS)

    }
}
