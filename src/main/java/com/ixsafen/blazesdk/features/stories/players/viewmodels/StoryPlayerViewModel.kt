/*
 * Runs the stories player for one session. It takes the stories (playlists) to show, inserts ad
 * items according to the ads config, and flattens all pages into one numbered queue. It moves
 * between pages and stories, resolves custom ad placeholders and swaps them in, and sends
 * analytics for starts, exits, audio, captions and forced pause or resume. `configure` sets the
 * ids first. `openStory` or `setPlaylistsWithAds` then builds the lists, and each change ends in
 * `updatePlaylists`, which rewrites `sourcePlaylists`, `queue` and `rawPlaylists` together.
 * Navigation steps through `queue` by `indexInTotalPlayables`, then `switchToPlayable` prepares
 * the item and calls `loadNextItems`. That call can loop back through `handleCustomAdResponse`
 * into `updatePlaylists`.
 */
package com.ixsafen.blazesdk.features.stories.players.viewmodels

import androidx.lifecycle.MutableLiveData
import com.ixsafen.blazesdk.ads.custom_native.NativeAdController
import com.ixsafen.blazesdk.ads.custom_native.repository.CustomNativeAdRepository
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.ads.ima.exo_player.ImaPresenterActivity
import com.ixsafen.blazesdk.ads.ima.models.args.PresenterArgs
import com.ixsafen.blazesdk.ads.models.ui.AdInfoType
import com.ixsafen.blazesdk.ads.models.ui.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.ads.shared.AdsManager
import com.ixsafen.blazesdk.ads.shared.StoriesAdsManager
import com.ixsafen.blazesdk.ads.shared.toAdRequestProvider
import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.app_configurations.AppConfigHolder
import com.ixsafen.blazesdk.app_configurations.models.ads.EveryXPages
import com.ixsafen.blazesdk.app_configurations.models.ads.EveryXStories
import com.ixsafen.blazesdk.app_configurations.models.ads.FixedPagesIndex
import com.ixsafen.blazesdk.base_classes.safeViewModelScopeIO
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.extentions.blazeDeepCopy
import com.ixsafen.blazesdk.extentions.subListSafe
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.models.ui.toPlayerModel
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.players.models.CaptionsProvider
import com.ixsafen.blazesdk.players.models.ImaPlayerModel
import com.ixsafen.blazesdk.players.models.PlaybackContent
import com.ixsafen.blazesdk.players.models.Playlist
import com.ixsafen.blazesdk.players.models.BlazePlayableItem
import com.ixsafen.blazesdk.players.models.entryPageIndex
import com.ixsafen.blazesdk.players.models.enums.PlaybackStateEnum
import com.ixsafen.blazesdk.players.models.enums.PlayerStateEnum
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.ads.custom_native.models.resolvePlayable
import com.ixsafen.blazesdk.players.viewmodels.PlayerViewModel
import com.ixsafen.blazesdk.players.viewmodels.SwipeDirection
import com.ixsafen.blazesdk.players.EntryPointBroadcaster
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps two story lists. `playlists` holds the ad-inserted, re-indexed but unfiltered stories.
 * `sourcePlaylists` holds the filtered list last passed to `updatePlaylists`, which current-story
 * lookups, navigation and ad swaps read.
 */
internal class StoryPlayerViewModel : PlayerViewModel() {
    /**
     * `setPlaylistsWithAds`, `loadNextItems` and `preloadUpcomingPlaylists` cast this value to
     * `StoriesAdsManager`, so an override must keep that type.
     */
    override val adsManager: Lazy<AdsManager> = lazy { StoriesAdsManager() }

    /**
     * `getStoryEntryPointIndex` matches on this to find where the session opened.
     * `currentPlaylistId` is the key every current-story lookup here compares against, and
     * `configure` sets both to the same story id.
     */
    var initialPlaylistId: String? = null
    var currentPlaylistId: String? = null

    /**
     * Read once by the `init` collector. Only NATIVE_BUFFERED and USER_GESTURE lead to a tracked
     * start, after which it is cleared.
     */
    var startTrigger: EventStartTrigger? = null
    var playerStyle: BlazeStoryPlayerStyle? = null
    /**
     * Read in `onCleared`, together with an entry id, to decide whether the repository entry is
     * cleared.
     */
    var shouldClearRepoAfterSessionEnd = false

    private val repository = StoriesRepositoryImpl
    /**
     * Unlike `getCurrentPlaylist`, `loadNextItems` and `preloadUpcomingPlaylists` look stories up
     * here. Because filtering happens later, positions here can differ from `sourcePlaylists`.
     */
    var playlists: List<Playlist> = emptyList()
    /**
     * Gets the same list as `sourcePlaylists` at the end of each `updatePlaylists` call.
     * `rawPlaylistsFlow` is the same flow object.
     */
    val rawPlaylists = MutableStateFlow<List<Playlist>>(emptyList())
    val rawPlaylistsFlow = rawPlaylists
    private var sourcePlaylists: List<Playlist> = emptyList()
    /**
     * Starts at -1, so the first reported index of 0 or more raises it. `handleCustomAdResponse`
     * compares it with the slot a new ad story would take.
     */
    var maxViewedIndex: Int = -1
        private set

    /**
     * Starts true, and `resetPlaybackState` sets it back to true. `isLoadingFlow` is the same flow
     * object.
     */
    private val isLoading = MutableStateFlow(true)
    val isLoadingFlow = isLoading

    /**
     * The first value is true only when moving forward off the last story. Values are sent with
     * `postValue`, so they can be set from any thread.
     */
    val navigationEvents = MutableLiveData<Pair<Boolean, NavigationDirection>>()

    /**
     * Defaults to the SDK-wide level until `configure` replaces it. `preloadNearbyItems` reads its
     * `prefetchCounts`.
     */
    var cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel

    /**
     * Paused and resumed together with forced pause or resume when the current item is an ad.
     */
    val nativeAdController = NativeAdController()

    init {
        // Collects player state on the IO scope for the life of the view model. A READY state only
        // counts while a play is pending.
        safeViewModelScopeIO {
            playerStateFlow.collect { playbackState ->
                if (playbackState == PlaybackStateEnum.STATE_READY && isPendingPlay) {
                    // For any other trigger, both `isPendingPlay` and `startTrigger` stay as they
                    // are, so every later READY checks them again.
                    when (startTrigger) {
                        EventStartTrigger.NATIVE_BUFFERED,
                        EventStartTrigger.USER_GESTURE,
                            -> {
                            // reset flag
                            isPendingPlay = false
                            // `startTrigger` is cleared only after this call, so it is still set
                            // while the start is tracked.
                            trackStoryStart()
                            // reset start trigger
                            startTrigger = null
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Applies the result of resolving a placeholder, in three cases. If the story and item are
     * found, the ad replaces the item in place and plays at once if that item is on screen. If the
     * story is found but the item is not, the ad is inserted by `indexInArray` order. If the story
     * is not found, the ad becomes a new one-item story after `currentPlaylist`, or is only cached
     * when the viewer has already passed that slot.
     */
    fun handleCustomAdResponse(
        originalItem: BlazePlayableItem,
        currentPlaylist: Playlist,
        customAdModel: BlazePlayableItem?,
    ) {
        // With no result the placeholder stays in the list unchanged.
        if (customAdModel == null) return
        emitMediaEvents(customAdModel)
        // Only the list is copied. The `Playlist` objects are shared, so assigning `playables`
        // below also changes the object held in the current `sourcePlaylists`.
        val playlists = sourcePlaylists.toMutableList()
        val playlistIndex = playlists.indexOfFirst { it.playlistId == currentPlaylist.playlistId }
        if (playlistIndex >= 0) {
            val playlist = playlists[playlistIndex]
            val playablesList = playlist.playables.toMutableList()
            val playableIndex = playablesList.indexOfFirst { it.playableId == originalItem.playableId }
            if (playableIndex >= 0) {
                // Taken before the swap, because once the item is replaced
                // `indexOf(currentPlayable)` would no longer find it. For example, with the
                // placeholder at 2 and the playing item at 2, the ad is switched in.
                val currentPlayableIndex = getCurrentPlaylist()?.playables?.indexOf(currentPlayable)
                playablesList[playableIndex] = customAdModel
                playlist.playables = playablesList
                updatePlaylists(playlists)
                val isPlaylistInProgress = getCurrentPlaylistIndex() == playlistIndex
                val isPlaybleInProgress = currentPlayableIndex != null && currentPlayableIndex == playableIndex
                if (isPlaylistInProgress && isPlaybleInProgress) {
                    // The ad is a different object from `currentPlayable`, so this path tracks a
                    // page exit and a page start.
                    switchToPlayable(customAdModel, EventNavigationDirection.FORWARD)
                }
            } else {
                // fallback: insert before the first item that comes after the original one
                val insertAt = playlist.playables.indexOfFirst { it.indexInArray > originalItem.indexInArray }
                    .takeIf { it >= 0 } ?: playlist.playables.size
                playablesList.add(insertAt, customAdModel)
                playlist.playables = playablesList
                updatePlaylists(playlists)
            }
        } else {
            // Example: `currentPlaylist.index` 2 and stories indexed 0, 1, 3 give `insertAt` 2.
            // When no story has a higher index, the new story goes at the end.
            val insertAt = playlists.indexOfFirst { it.index > currentPlaylist.index }
                .takeIf { it >= 0 } ?: playlists.size
            // A new story at or before the furthest viewed position would land behind the viewer,
            // so the ad is stored instead. Only `AdContent` results are stored; anything else is
            // dropped here.
            if (maxViewedIndex >= insertAt) {
                (customAdModel.type as? PlaybackContent.AdContent)?.ad?.let {
                    CustomNativeAdRepository.cachedAds[currentPlaylist.adInfo?.hashCode() ?: 123456] = it
                }
            } else {
                // `copy` keeps the rest of `currentPlaylist`'s fields and only replaces its pages
                // with the single ad.
                playlists.add(insertAt, currentPlaylist.copy(playables = listOf(customAdModel)))
                updatePlaylists(playlists)
            }
        }
    }

    /**
     * For each entry i of `prefetchCounts`, emits media events for that many pages of the story i
     * places after the current one. Pages start at that story's last viewed page, or the page
     * after it for i = 0. Example: counts [3, 1], current story 4 with last viewed page 2 → pages
     * 3–5 of story 4, then page at story 5's last viewed index.
     */
    fun preloadNearbyItems() {
        try {
            cachingLevel.prefetchCounts.forEachIndexed { index, value ->
                val currentPlaylistIndex = getCurrentPlaylistIndex() ?: return
                val startPlaylist = sourcePlaylists.getOrNull(currentPlaylistIndex + index) ?: return
                var startIndex = startPlaylist.lastViewedIndex()
                // in the current playlist, start after the current item
                if (index == 0) startIndex += 1
                val endIndex = startIndex + value
                for (indexToProcess in startIndex until endIndex) {
                    // `getOrNull` means counts reaching past a story's last page are skipped.
                    startPlaylist.playables.getOrNull(indexToProcess)?.let {
                        emitMediaEvents(it)
                    }
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * Stores the given playlists and rebuilds the flat queue of all their playables,
     * numbering each playable by its position in that queue.
     */
    fun updatePlaylists(value: List<Playlist>) {
        val playlistsList = value
        // Stored before the queue is built, so lookups see the new stories even if flattening
        // fails.
        sourcePlaylists = playlistsList

        // simple list of all items in a flat list from all lists
        val allItems = try {
            // Numbers are written onto the playable objects themselves and run on across stories.
            // For example, stories of 3 and 2 pages get 0–2 and 3–4. Navigation steps ±1 through
            // `queue` using these numbers.
            var totalIndex = 0
            playlistsList.flatMap { playlist ->
                playlist.playables.map { media ->
                    media.indexInTotalPlayables = totalIndex
                    totalIndex++
                    media
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
            // On failure `queue` becomes empty while `sourcePlaylists` keeps the new stories.
            emptyList()
        }
        queue = allItems
        // `queueStateFlow` is only updated with a non-empty result, so an empty one leaves its
        // previous value in place.
        if (allItems.isNotEmpty()) queueStateFlow.value = allItems

        rawPlaylists.value = playlistsList
    }

    /**
     * Opens a single story. The page with `playableId` is selected, or the story's entry page when
     * no page matches. Pages before the story's last viewed index are marked read, and the story
     * then goes through the ad insertion in `setPlaylistsWithAds`.
     */
    fun openStory(data: StoryModel, playableId: String?, adsConfigType: BlazeStoriesAdsConfigType) {
        try {
            val internalModel = data.toPlayerModel()

            val selected = internalModel.playables.firstOrNull { it.playableId == playableId }
                ?: try {
                    // An out-of-range entry index throws and is caught. No page is selected, but
                    // the story is still passed on.
                    internalModel.playables[internalModel.entryPageIndex()]
                } catch (t: Throwable) {
                    BlazeSDK.globalThrowableCatcher(t, null)
                    null
                }

            if (selected != null) {
                internalModel.currentPlayable = selected
                // Read after `currentPlayable` is set. For example, a value of 3 marks pages 0–2
                // read and all later pages unread.
                val lastReadIndex = internalModel.lastViewedIndex()
                internalModel.playables.forEachIndexed { index, current ->
                    current.isRead = index < lastReadIndex
                }
            }

            setPlaylistsWithAds(listOf(internalModel), adsConfigType)
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }

    /**
     * Inserts ads according to the config that matches `adsConfigType`. EveryXStories adds ad
     * stories, FixedPagesIndex adds ad pages inside each story, and EveryXPages leaves the stories
     * as they are. The result is then re-indexed and filtered, and handed to `updatePlaylists`.
     */
    fun setPlaylistsWithAds(
        playlists: List<Playlist>,
        adsConfigType: BlazeStoriesAdsConfigType,
    ) {
        var playlistsList = playlists
        // The entry story's position in the incoming list, or 0 when `initialPlaylistId` is not in
        // it.
        val indexInList = getStoryEntryPointIndex(playlistsList)
        val isButtonVisible = playerStyle?.buttons?.exit?.isVisibleForAds ?: false
        (adsManager.value as StoriesAdsManager).apply {
            val adType = StoriesAdsManager.findAdsConfig(
                adsConfigType,
                AppConfigHolder.appConfigs?.ads?.storyAdsConfigs,
            )
            // With no matching config the stories pass through unchanged and
            // `preloadItemsDistance` keeps its previous value.
            if (adType != null) {
                this.preloadItemsDistance = adType.preloadItemsDistance
                when (val type = adType.type) {
                    is EveryXStories -> {
                        playlistsList = insertAdsEveryXStories(
                            allPlaylists = playlistsList,
                            currentPlaylistIndex = indexInList,
                            everyXStores = type.interval,
                            showExitBtn = isButtonVisible,
                            adRequestProvider = adType.toAdRequestProvider(),
                        )
                    }
                    is FixedPagesIndex -> {
                        val defaultPageIndexes = type.pageIndexes
                        val adRequestProvider = adType.toAdRequestProvider()

                        // Not reset per story, so each created ad gets a running number across all
                        // stories.
                        var adIndex = 0
                        playlistsList = playlistsList.toMutableList().map { playlist ->
                            // uses default page indexes if ads config is null
                            // otherwise uses the page indexes from the ads config
                            val pageIndexes = playlist.adInfo?.adsConfig?.storyAdsConfigs?.let {
                                val config =
                                    StoriesAdsManager.findAdsConfig(BlazeStoriesAdsConfigType.FIXED_PAGES_INDEX, it)
                                (config?.type as? FixedPagesIndex)?.pageIndexes
                            } ?: defaultPageIndexes

                            // The sorted set drops duplicates and orders ascending, and the
                            // story's entry page is left out. Example: [4, 2, 2] with entry page 2
                            // gives [4].
                            val pageIndexesToRemove =
                                pageIndexes.toSortedSet()
                                    .filterNot { it == playlist.entryPageIndex() }
                            // For IMA or no ad type, each position moves by the number of ads
                            // inserted before it, because every insert pushes later pages back.
                            // For example, [2, 5] becomes [2, 6], so the second ad still comes
                            // before original page 5. CUSTOM_NATIVE positions are used as given.
                            val fixedIndexAccountingForAdded =
                                pageIndexesToRemove.mapIndexed { idx, pageIndex ->
                                    when (playlist.adInfo?.type) {
                                        AdInfoType.CUSTOM_NATIVE -> {
                                            pageIndex
                                        }
                                        AdInfoType.IMA -> {
                                            pageIndex + idx
                                        }
                                        null -> {
                                            pageIndex + idx
                                        }
                                    }
                                }

                            val playable = playlist.playables.toMutableList()
                            val customAd = playlist.adInfo
                            for (pageIndexToInsert in fixedIndexAccountingForAdded) {
                                // Positions at or past the current size are skipped. The size
                                // grows as ads are inserted.
                                if (pageIndexToInsert >= playable.size) continue
                                val adInQueue = StoriesAdsManager.getQueuedCustomAd(customAd)
                                // A queued ad is attached to the existing page, to be shown by
                                // `presentExternalContent` when that page opens, and no page is
                                // added. Otherwise a new ad playable is inserted at the position.
                                if (adInQueue != null) {
                                    // deep copy, otherwise the same object would be reused in other lists
                                    playable[pageIndexToInsert].externalContentToShow =
                                        adInQueue.blazeDeepCopy()
                                } else {
                                    val data = StoriesAdsManager.createAdPlayable(
                                        adRequestProvider,
                                        adIndex,
                                        BlazeAdRequestData(customAd),
                                        false,
                                    )
                                    playable.add(pageIndexToInsert, data)
                                }
                                adIndex += 1
                            }
                            // Returns a copy with the new page list, and the input story object
                            // keeps its old pages.
                            playlist.copy(playables = playable)
                        }
                    }
                    is EveryXPages -> {
                        // do nothing
                    }
                }
            }
        }

        this.playlists = playlistsList
        // Numbers stories and pages on fresh copies, so the caller's lists keep their old indexes.
        // Numbering happens before filtering, so gaps in `indexInArray` can remain, and
        // `handleCustomAdResponse`'s fallback compares these numbers, not list positions.
        this.playlists = playlistsList.mapIndexed { playlistIndex, playlist ->
            playlist.copy().apply {
                index = playlistIndex
                playables = playables.mapIndexed { playableIndex, playable ->
                    playable.copy().apply {
                        indexInArray = playableIndex
                    }
                }
            }
        }

        // remove viewed custom ad placeholders and playlists left empty
        val playlistsListFiltered = this.playlists.map { playlist ->
            playlist.copy().apply {
                // Drops Skipped placeholders whose `hidden` is exactly false; true or null keeps
                // them. Stories left with no pages are removed, so this list can be shorter than
                // `playlists`.
                playables = playables.filterNot {
                    (it.type as? PlaybackContent.Skipped)?.info?.hidden == false
                }
            }
        }.filter { it.playables.isNotEmpty() }

        updatePlaylists(playlistsListFiltered)
    }

    fun onPlayableNavigation(playableNavigation: SwipeDirection) {
        try {
            // Any pending playback job is cancelled before the move, including at the story
            // boundaries.
            playbackJob?.cancel()
            val currentPlaylist = getCurrentPlaylist() ?: return
            val currentPlayable = currentPlayable ?: return
            // Taken from the current story and decides whether the move stays inside the story or
            // crosses to another one.
            val lastViewedIndex = currentPlaylist.lastViewedIndex()

            when (playableNavigation) {
                SwipeDirection.PREV -> {
                    // On the first page, the very first story restarts by seeking to 0, while any
                    // other story posts a backward event.
                    if (lastViewedIndex == 0) {
                        val isFirst = sourcePlaylists.indexOf(currentPlaylist) == 0
                        if (isFirst) {
                            try {
                                this.player?.seekTo(0L)
                            } catch (t: Throwable) {
                                BlazeSDK.globalThrowableCatcher(t, null)
                            }
                        } else {
                            navigationEvents.postValue(
                                Pair(
                                    false,
                                    NavigationDirection.BACKWARD,
                                ),
                            )
                        }
                    } else {
                        // Example: `indexInTotalPlayables` 7 → `queue[6]`, which may belong to the
                        // previous story. A missing item makes `switchToPlayable` return early.
                        val playable = queue.getOrNull(currentPlayable.indexInTotalPlayables - 1)
                        switchToPlayable(
                            playable,
                            navigationDirection = EventNavigationDirection.BACKWARD,
                        )
                    }
                }

                SwipeDirection.NEXT -> {
                    // On the last page, the story's position decides whether the forward event is
                    // flagged as last.
                    if (lastViewedIndex == currentPlaylist.playables.size - 1) {
                        val isLast =
                            sourcePlaylists.indexOf(currentPlaylist) == sourcePlaylists.size - 1
                        navigationEvents.postValue(Pair(isLast, NavigationDirection.FORWARD))
                    } else {
                        val playable = queue.getOrNull(currentPlayable.indexInTotalPlayables + 1)
                        switchToPlayable(
                            playable,
                            navigationDirection = EventNavigationDirection.FORWARD,
                        )
                        // Runs only after an in-story move forward.
                        preloadNearbyItems()
                    }
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * Sends CC_ON or CC_OFF only when the current item is story content. Ads and placeholders send
     * nothing.
     */
    fun onCaptionsChanged(captionable: CaptionsProvider) {
        try {
            if (captionable.isAvailableOn()) {
                val content = currentPlayable?.type
                if (content is PlaybackContent.StoryContent) {
                    val eventProps = createStoryPlayerProps(content)
                    sendStoryEvent(EventActionName.CC_ON, eventProps)
                }
            } else {
                val content = currentPlayable?.type
                if (content is PlaybackContent.StoryContent) {
                    val eventProps = createStoryPlayerProps(content)
                    sendStoryEvent(EventActionName.CC_OFF, eventProps)
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    fun onAudioChanged(isMuted: Boolean) {
        // Read before `setMuted`, so events fire only when the mute state actually changes. The
        // setting is applied either way.
        val wasMuted = mutedState.value
        setMuted(isMuted)
        if (isMuted != wasMuted) {
            val content = currentPlayable?.type
            if (content is PlaybackContent.StoryContent) {
                val eventProps = createStoryPlayerProps(content)
                sendStoryEvent(EventActionName.AUDIO, eventProps)
                // Pages with an interaction also get an interaction event for the same change.
                if (content.page.interaction != null) {
                    sendInteractionEvent(
                        EventActionName.AUDIO,
                        createStoryPlayerInteractionProps(content),
                    )
                }
            }
        }
    }

    /**
     * The base pause runs first, whether or not it is tracked. Tracking sends a story event for
     * story pages, and for ads it also pauses `nativeAdController`. Other content sends nothing.
     */
    override fun forcePause(shouldTrack: Boolean) {
        super.forcePause(shouldTrack)
        if (shouldTrack) {
            val content = currentPlayable?.type
            when (content) {
                is PlaybackContent.StoryContent -> {
                    sendStoryEvent(
                        eventAction = EventActionName.FORCED_PLAYBACK_PAUSE,
                        storyProps = createStoryPlayerProps(content),
                    )
                }

                is PlaybackContent.AdContent -> {
                    nativeAdController.pause()
                    sendAdEvent(
                        EventActionName.AD_FORCED_PLAYBACK_PAUSE,
                        createStoryPlayerAdProps(content),
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Same as `forcePause`, but resumes. The ad controller resumes only when tracking is
     * requested.
     */
    override fun forceResume(shouldTrack: Boolean) {
        super.forceResume(shouldTrack)
        if (shouldTrack) {
            val content = currentPlayable?.type

            when (content) {
                is PlaybackContent.StoryContent -> {
                    sendStoryEvent(
                        eventAction = EventActionName.FORCED_PLAYBACK_PLAY,
                        storyProps = createStoryPlayerProps(content),
                    )
                }

                is PlaybackContent.AdContent -> {
                    nativeAdController.resume()
                    sendAdEvent(
                        EventActionName.AD_FORCED_PLAYBACK_PLAY,
                        createStoryPlayerAdProps(content),
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Switches playback to `playable`. The previous page's exit is tracked, the new item is
     * prepared, and any attached IMA ad is launched. Upcoming placeholders are then loaded, starts
     * are tracked, and the page is marked read in memory and in the repository.
     */
    fun switchToPlayable(
        playable: BlazePlayableItem?,
        navigationDirection: EventNavigationDirection,
    ) {
        playable ?: return
        try {
            // Choosing the item already current only prepares it again, with no tracking or read
            // marking.
            if (playable == currentPlayable) {
                basePrepareMediaFor(playable)
                return
            }

            val isPageViewedFully = currentPlayable != null
            // When neither item is story content, both ids are null and compare equal, so no story
            // start is tracked.
            val isSameStory = (currentPlayable?.type as? PlaybackContent.StoryContent)?.story?.id ==
                (playable.content as? PlaybackContent.StoryContent)?.story?.id

            // Tracked before the media changes, for whichever item was current.
            if (isPageViewedFully) {
                // track the exit from the current page
                trackStoryPageExit(navigationDirection)
            }

            basePrepareMediaFor(playable)
            presentExternalContent(playable)

            loadNextItems()

            // we are on the same story, so no need to track story start, just the Page
            if (!isSameStory) trackStoryStart()
            trackStoryPageStart()

            // mark the current page as read and as the current page of its playlist
            val currentList = getCurrentPlaylist()
            // A local copy, so the coroutine below marks the same item even if `currentPlayable`
            // changes later.
            val currentPlayable = currentPlayable
            if (currentList != null && currentPlayable != null) {
                currentList.currentPlayable = currentPlayable
                currentPlayable.isRead = true
                safeViewModelScopeIO {
                    repository.markPageAsRead(currentPlayable)
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /** The IMA ad attached to [playable] is shown over the player before it, once. */
    private fun presentExternalContent(playable: BlazePlayableItem) {
        // Shown only when `shouldShow` is set and `didShow` is not. `didShow` is set before the
        // launch, so the same content never launches twice from here.
        val content = playable.externalContentToShow?.takeIf { it.shouldShow && !it.didShow } ?: return
        content.didShow = true
        ImaPresenterActivity.launch(
            BlazeSDK.getCurrActivityOrApplicationContext(),
            PresenterArgs(
                playerConfig = content,
                entryId = if (hasEntryId()) entryId else null,
                adUnitId = (content.content as? ImaPlayerModel)?.imaModel?.adUnitId,
                widgetType = widgetType,
                storyId = (playable.type as? PlaybackContent.StoryContent)?.story?.id,
                contentType = ContentType.Ad,
            ),
        )
    }

    /**
     * Resolves placeholders from the current page through the next `preloadItemsDistance` pages of
     * the current story, as found in `playlists`. Example: distance 2 and current page 4 → pages
     * 4, 5 and 6.
     */
    fun loadNextItems() {
        val currentPlaylist = playlists.firstOrNull { it.playlistId == currentPlaylistId } ?: return
        val currentQueue = currentPlaylist.playables
        val adsManager = (adsManager.value as StoriesAdsManager)
        val preloadItemsCount = adsManager.preloadItemsDistance
        val currentIndex =
            currentQueue.indexOfFirst { it.playableId == currentPlayable?.playableId }
        // When the current page is not in this story, nothing is loaded.
        if (currentIndex < 0) return
        val nextItems = currentQueue.subListSafe(
            startIndex = currentIndex,
            count = preloadItemsCount + 1,
        )
        nextItems.forEach { playable ->
            val currentPlaylistTemp = getCurrentPlaylist() ?: return
            loadPlayable(playable = playable, currentPlaylist = currentPlaylistTemp)
        }
    }

    fun loadPlayable(playable: BlazePlayableItem, currentPlaylist: Playlist) {
        // Only Skipped placeholders are resolved; every other item is left alone. The callback may
        // receive null, which `handleCustomAdResponse` ignores.
        val placeholderData = (playable.type as? PlaybackContent.Skipped)?.info ?: return
        placeholderData.resolvePlayable { customContent ->
            handleCustomAdResponse(
                playable,
                currentPlaylist,
                customContent,
            )
        }
    }

    fun updateMaxViewedIndex(index: Int) {
        // Never decreases.
        maxViewedIndex = maxOf(maxViewedIndex, index)
    }

    /**
     * Loads the custom ads of the upcoming playlists that consist of ad items only.
     */
    fun preloadUpcomingPlaylists() {
        val adsManager = (adsManager.value as StoriesAdsManager)
        val preloadItemsCount = adsManager.preloadItemsDistance
        // Looks in `playlists`, and the range starts with the current story itself.
        val currentPlaylistIndex = playlists.indexOfFirst { it.playlistId == currentPlaylistId }
        if (currentPlaylistIndex < 0) return

        val nextItems = playlists.subListSafe(
            startIndex = currentPlaylistIndex,
            count = preloadItemsCount + 1,
        )

        // preloads are only loading ad items, not content
        nextItems.forEach { playlist ->
            val onlyAdsOrCustom = playlist.playables.all { item ->
                item.type is PlaybackContent.AdContent || item.type is PlaybackContent.Skipped
            }
            // Stories that contain any story page are skipped, so only ad-only stories are loaded
            // here.
            if (onlyAdsOrCustom) {
                playlist.playables.forEach { playable ->
                    loadPlayable(playable = playable, currentPlaylist = playlist)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The repository entry is cleared only when clearing was requested and an entry id is set.
        if (hasEntryId() && shouldClearRepoAfterSessionEnd) {
            repository.clearEntry(entryId)
        }
        if (hasBroadcasterId()) {
            // Tells the broadcaster that this stories player closed, when one was registered.
            EntryPointBroadcaster.onPlayerClosed(broadcasterId, BlazePlayerType.STORIES)
        }
    }

    fun resetPlaybackState() {
        shouldAutoPlay = true
        isPrepared = false
        // Requests autoplay and marks the player unprepared before loading is shown again.
        this.updatePlayback(shouldAutoPlay = true)
        isLoading.value = true
    }

    /** Takes the player's setup from the screen's arguments. */
    fun configure(
        entryId: String,
        broadcasterId: String,
        sourceId: String?,
        isSingleStory: Boolean,
        widgetType: WidgetType?,
        widgetCachingLevel: BlazeCachingLevel,
        storyStartTrigger: EventStartTrigger,
        storyId: String?,
        playerStyle: BlazeStoryPlayerStyle?,
        shouldClearRepoAfterSessionEnd: Boolean,
    ) {
        this.entryId = entryId
        this.broadcasterId = broadcasterId
        this.sourceId = sourceId
        this.widgetType = widgetType
        cachingLevel = widgetCachingLevel
        startTrigger = storyStartTrigger
        // Both ids start at the same story. A null `storyId` usually matches no story, which makes
        // `getStoryEntryPointIndex` return 0.
        initialPlaylistId = storyId
        currentPlaylistId = storyId
        this.playerStyle = playerStyle
        this.shouldClearRepoAfterSessionEnd = shouldClearRepoAfterSessionEnd
    }

    /** The item played to its end: the story moves on. */
    fun onPlayerStateChanged(state: PlayerStateEnum?) {
        // Only COMPLETE advances; every other state is ignored.
        if (state == PlayerStateEnum.COMPLETE) onPlayableNavigation(SwipeDirection.NEXT)
    }

    fun getCurrentPlaylist(): Playlist? = sourcePlaylists.firstOrNull { it.playlistId == currentPlaylistId }

    /**
     * Returns null instead of -1 when the current story is not in `sourcePlaylists`.
     */
    fun getCurrentPlaylistIndex(): Int? = sourcePlaylists.indexOfFirst { it.playlistId == currentPlaylistId }.takeIf { it >= 0 }

    /**
     * Defaults to `sourcePlaylists`, but `setPlaylistsWithAds` passes the incoming list. It
     * returns 0 when the entry story is absent.
     */
    fun getStoryEntryPointIndex(playlists: List<Playlist> = sourcePlaylists) =
        playlists.indexOfFirst { it.playlistId == initialPlaylistId }.let { if (it < 0) 0 else it }

}
