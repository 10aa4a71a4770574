package com.ixsafen.blazesdk.players.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import com.ixsafen.blazesdk.ads.custom_native.repository.CustomNativeAdRepository
import com.ixsafen.blazesdk.ads.shared.AdsManager
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.base_classes.FeatureFlags
import com.ixsafen.blazesdk.extentions.dispatchOnMain
import com.ixsafen.blazesdk.extentions.isNull
import com.ixsafen.blazesdk.players.AppPlayer
import com.ixsafen.blazesdk.players.EndedListener
import com.ixsafen.blazesdk.players.ErrorListener
import com.ixsafen.blazesdk.players.IsPlayingListener
import com.ixsafen.blazesdk.players.ReadyListener
import com.ixsafen.blazesdk.players.ReasonListener
import com.ixsafen.blazesdk.players.StateListener
import com.ixsafen.blazesdk.players.contracts.PlayerConfig
import com.ixsafen.blazesdk.players.contracts.VideoFormat
import com.ixsafen.blazesdk.players.factories.PlayerFactory
import com.ixsafen.blazesdk.players.models.BlazePlayableItem
import com.ixsafen.blazesdk.players.models.BlazePlayableItem.PlayableContent.Image
import com.ixsafen.blazesdk.players.models.BlazePlayableItem.PlayableContent.VideoContent2
import com.ixsafen.blazesdk.base_classes.safeViewModelScopeIO
import com.ixsafen.blazesdk.players.models.PlayerItemModel
import com.ixsafen.blazesdk.players.models.enums.PlaybackStateEnum
import com.ixsafen.blazesdk.players.models.enums.PlayerStateEnum
import com.ixsafen.blazesdk.players.models.getProgressData
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.exceptions.BlazeExceptions
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason
import com.ixsafen.blazesdk.utils.EventLiveData
import com.ixsafen.blazesdk.utils.Settings
import com.ixsafen.blazesdk.utils.ValueFlowHolder
import com.ixsafen.blazesdk.utils.models.internal_response.BlazeInternalError
import java.util.Date
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive

/**
 * Base class for content playback within the SDK.
 * This class manages the lifecycle of a player instance, handles content switching logic,
 * and provides a unified interface for the underlying player interactions.
 *
 * A `PlayerViewModel` manages the playback of playable items (`BlazePlayableItem`).
 * It handles logic for:
 * - Switching between video and image content.
 * - Managing playback states (playing, pausing, seeking, ending).
 * - Synchronizing UI components with player events (progress, state changes).
 */
internal open class PlayerViewModel : FeatureFlags() {

    // Internal flags
    internal var isPrepared: Boolean = false
    private var retryCount = 0
    internal var isPendingPlay: Boolean = false

    // Seek management
    internal var wasPlayingBeforeSeek: Boolean = false
        private set

    /**
     * Gets the flag indicating whether the player should start playing automatically.
     */
    var shouldAutoPlay = false

    /**
     * Optional factory to create a player instance.
     */
    var playerFactory: PlayerFactory? = null

    /**
     * Job managing any asynchronous playback work.
     */
    protected var playbackJob: Job? = null

    /** The active player instance. */
    var player: AppPlayer? = null

    // region > Entry and Broadcaster ID Management

    /** The Entry ID associated with the current playback. Throws exception if accessed before initialization. */
    lateinit var entryId: String

    /** Returns true if an Entry ID is currently set. */
    fun hasEntryId(): Boolean = this::entryId.isInitialized

    fun hasBroadcasterId(): Boolean = this::broadcasterId.isInitialized

    /** The link of the item to share, once the user asked to share it. */
    internal val shareLink = MutableLiveData<String?>()

    internal var widgetType: WidgetType? = null
    /** The Broadcaster ID associated with the current playback. Throws exception if accessed before initialization. */
    internal lateinit var broadcasterId: String

    internal var sourceId: String? = null

    /** How the player screen was started (null: from its arguments). */
    internal var sourceType: PlayerSourceType? = null

    /** The type of pending action requested by the source. */
    internal var pendingAction: PendingAction? = null

    // endregion

    // region > Seek Tracking

    private var isSeeking: Boolean = false
    private var seekStartPosition: Long? = null
    private var seekPosition: Long? = null

    // Unique instance ID
    internal val instanceId: String = UUID.randomUUID().toString()

    // endregion

    // region > Reactive State Properties

    // Ready events (hot)
    private val _readyEvents: MutableSharedFlow<Boolean> = MutableSharedFlow(replay = 1)
    /** Shared flow for ready events. */
    internal val readyEventsFlow = _readyEvents

    // Position tracking
    internal val positionTracker = ValueFlowHolder(0L to 0L, 0, 100, BufferOverflow.DROP_OLDEST)
    /** Shared flow for playback position updates (position, duration). */
    @Suppress("UNCHECKED_CAST")
    val positionFlow: SharedFlow<Pair<Long, Long>> = positionTracker.sharedFlow.asSharedFlow() as SharedFlow<Pair<Long, Long>>

    // Queue state (hot)
    internal var queue: List<BlazePlayableItem> = emptyList()
    private val _queueState = MutableStateFlow(queue)
    /** State flow for the current playable queue. */
    internal val queueStateFlow = _queueState

    // Internal player state (hot)
    private val _playableState = MutableStateFlow<PlayerState?>(PlayerState.Initial(null))
    /** State flow for the internal state of the player (preparing, ready, prepared). */
    internal val playableStateFlow = _playableState

    // LiveData
    private val _currentItemData = MutableLiveData<PlayerItemModel?>(null)
    /** LiveData for the current playback item details (progress, duration, etc.). */
    val currentItemDataView = _currentItemData

    /** Event triggered when the player is ready. */
    internal val readyState = EventLiveData<Boolean>()
    /** Event triggered when the player stops with a specific reason. */
    internal val stopReason = EventLiveData<PlayerStateEnum>()
    /** Event triggered when the UI state (play/pause button visibility) changes. */
    internal val uiState = EventLiveData<PlayerPlayButtonState>()

    /** LiveData for the muted state. */
    internal val mutedState = Settings.mutedState
    /** LiveData for general error events. */
    internal val errorState = Settings.errorState

    private val urlEvents = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 100,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /** Shared flow for media URL events. */
    internal val urlFlow: SharedFlow<String> = urlEvents.asSharedFlow()

    private val mediaItemEvents = MutableSharedFlow<PlayerItemModel>(
        replay = 0,
        extraBufferCapacity = 100,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /** Shared flow for media item updates. */
    internal val mediaItemFlow: SharedFlow<PlayerItemModel> = mediaItemEvents.asSharedFlow()

    /** Atomic boolean indicating if a replay is pending. */
    internal val isReplayPending: AtomicBoolean = AtomicBoolean(false)

    /** LiveData triggered when retry limits are exceeded. */
    internal val retryLiveData = MutableLiveData<Boolean?>()

    // endregion

    // region > Playback Controls State

    private val _controlState = MutableStateFlow<PlayerViewState>(PlayerLoadingState)
    /** StateFlow for player control loading states. */
    internal val controlStateFlow = _controlState

    private val _forcePausedState = MutableStateFlow(false)
    /** StateFlow for force-paused state. */
    internal val forcePausedFlow = _forcePausedState

    private val _playerState = MutableStateFlow(PlaybackStateEnum.STATE_IDLE)
    /** State flow for the Exoplayer internal state. */
    internal val playerStateFlow = _playerState

    // endregion

    // region > Ads Manager
    /** Manager responsible for handling Ads integration; each player kind brings its own. */
    internal open val adsManager: Lazy<AdsManager> = lazy {
        AdsManager()
    }

    // endregion

    // region > Public API

    /**
     * Handles pause/resume hint from UI.
     * Override in subclasses for specific behavior.
     */
    internal open fun onResumeHint(isResume: Boolean) {

    }

    /**
     * Clears the cache of custom native ads when the ViewModel is destroyed.
     */
    public override fun onCleared() {
        super.onCleared()
        // Clears a shared cache, so other view models using it lose their entries too.
        CustomNativeAdRepository.cache.clear()
    }

    internal fun releasePlayer() {
        // Cleared first so observers stop showing the item before the player is torn down.
        _currentItemData.value = null
        try {
            try {
                player?.exoPlayer?.release()
                player?.positionJob?.cancel()
            } catch (throwable: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
            }
            // Left non-null when release throws, since the inner catch does not reach this line.
            player = null
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
        // Leaves the play button shown, with interaction off, after release.
        uiState.postValue(PlayerPlayButtonState(true, false))
    }

    /**
     * Forces the player to pause.
     */
    open fun forcePausePlayer(forceUpdateMedia: Boolean = true) {
        forcePause(forceUpdateMedia)
    }

    /**
     * Forces the player to resume if it was previously paused programmatically.
     */
    open fun forceResumePlayer(forceUpdateMedia: Boolean = true) {
        forceResume(forceUpdateMedia)
    }

    /**
     * Prepares media for playback.
     *
     * ## Parameter Details:
     * - `playable`: The playable item that should be prepared.
     * - `forceReload`: Whether the player should reset and reload the same content if it is already loaded.
     * - `keepPosition`: Whether the saved playback position should be kept until the player resets.
     * - `startingPosition`: If provided, the player will directly start from this position.
     *
     * @see forcePausePlayer
     * @see forceResumePlayer
     */
    fun basePrepareMediaFor(
        playable: BlazePlayableItem?,
        forceReload: Boolean = false,
        keepPosition: Boolean = false,
        startingPosition: Float? = null
    ) {
        try {
            if (playable != null) {
                playbackJob?.cancel()

                // Same item without forceReload only re-applies auto-play; listeners, media and
                // position stay as they are, so a repeated call never restarts playback.
                if (playable == currentPlayable && forceReload.not()) {
                    updatePlayback(shouldAutoPlay = true)
                    return
                }

                // keepPosition wins over startingPosition, so passing both resumes from the
                // tracked position and ignores the explicit value. Neither gives a start at 0.
                val startingPositionMS = when {
                    // Read before the tracker can be reset to 0 to 0 below; reading it after that
                    // reset would always yield 0.
                    keepPosition -> positionMs
                    startingPosition != null -> startingPosition.toLong()
                    else -> 0L
                }

                // Switching to Initial first makes currentPlayable point at the new item, so the
                // identity check further down compares against it and not the previous item.
                _playableState.value = PlayerState.Initial(playable)
                // Every listener and polling job of the previous item is detached before the next
                // item is prepared, so stale callbacks cannot write state for the new item.
                player?.let { appPlayer ->
                    appPlayer.readyListener?.let { appPlayer.exoPlayer.removeListener(it) }
                    appPlayer.readyListener = null
                    appPlayer.isPlayingListener?.let { appPlayer.exoPlayer.removeListener(it) }
                    appPlayer.isPlayingListener = null
                    appPlayer.stateListener?.let { appPlayer.exoPlayer.removeListener(it) }
                    appPlayer.stateJob?.cancel()
                    appPlayer.stateListener = null
                    appPlayer.stateJob = null
                    appPlayer.positionJob?.cancel()
                    appPlayer.positionJob = null
                    appPlayer.reasonListener?.let { appPlayer.exoPlayer.removeListener(it) }
                    appPlayer.reasonListener = null
                    appPlayer.errorListener?.let { appPlayer.exoPlayer.removeListener(it) }
                    appPlayer.errorListener = null
                    appPlayer.endedListener?.let { appPlayer.exoPlayer.removeListener(it) }
                    appPlayer.endedListener = null
                }

                // Because of the Initial state set above, this branch is only taken for the same
                // item reloaded with keepPosition; the player is paused, not stopped, so the
                // loaded media is kept.
                if (playable == currentPlayable && keepPosition) {
                    updatePlayback(shouldAutoPlay = false)
                } else {
                    player?.exoPlayer?.stop()
                    // Resets position and duration, so progressPercent reads 0 until the new item
                    // reports its own values.
                    positionTracker.emit(0L to 0L)
                }

                _playerState.value = PlaybackStateEnum.STATE_IDLE
                // The UI must answer with startPreparedPlayable for this same item before playback
                // starts.
                _playableState.value = PlayerState.ReadyToPrepareUIFor(playable, startingPositionMS)
            }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }

    // region > Core Playback Logic

    /**
     * Updates the playback state based on the desired auto-play behavior.
     * Plays or pauses the underlying player accordingly.
     */
    internal fun updatePlayback(shouldAutoPlay: Boolean) {
        try {
            // Playback needs the view model's shouldAutoPlay, the caller's request and no force
            // pause all at once; anything else pauses and cancels the image timer.
            if (this.shouldAutoPlay && shouldAutoPlay && !_forcePausedState.value) {
                // Before ReadyToPlay, a play request does nothing, not even a pause, so an early
                // request waits for startPreparedPlayable.
                val readyState = playableStateFlow.value as? PlayerState.ReadyToPlay ?: return
                if (currentPlayable?.content is VideoContent2) {
                    player?.apply {
                        try {
                            exoPlayer.play()
                        } catch (throwable: Throwable) {
                            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
                        }
                    }
                }
                // Also runs for video, but there it only cancels the old job, since the timer is
                // created only for image content.
                startPlaybackJob()
            } else {
                playbackJob?.cancel()
                player?.apply {
                    try {
                        exoPlayer.pause()
                    } catch (throwable: Throwable) {
                        BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
                    }
                }
            }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }

    private fun startPlaybackJob() {
        try {
            playbackJob?.cancel()
            var lastPosition = positionMs
            // Only image content advances its position with a coroutine; video is driven by the player
            (currentPlayable?.content as? Image)?.let { content ->
                playbackJob = safeViewModelScopeIO {
                    while (isActive) {
                        val durationToUse = content.duration
                        // An infinite or zero duration freezes the position, so such an image
                        // never reaches its end on its own.
                        val newPosition = if (durationToUse.isFinite() && durationToUse != 0.0) {
                            // Steps 100 ms per tick to match the delay below: after 30 ticks the
                            // position is 3000.
                            lastPosition + 100
                        } else {
                            lastPosition
                        }
                        lastPosition = newPosition
                        // Emits only when the position flow has a cached value, and keeps its
                        // duration, so the timer never changes the duration.
                        positionFlow.replayCache.firstOrNull()?.let { (_, duration) ->
                            positionTracker.emit(newPosition to duration)
                            updateUiState()
                        }
                        delay(100)
                    }
                }
            }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }

    /**
     * Updates the UI state (e.g., play button visibility) based on current player status.
     */
    internal open fun updateUiState() {
        try {
            // Order sets priority: force pause beats seeking, seeking beats buffering, and so on;
            // the first matching case wins.
            val newState = when {
                _forcePausedState.value -> PlayerPlayButtonState(true, true)
                // While seeking, the last posted state is kept with interaction turned off; with
                // no earlier state the result is null and nothing is posted.
                isSeeking -> uiState.value?.copy(isUserInteractionEnabled = false)
                _playerState.value == PlaybackStateEnum.STATE_BUFFERING -> PlayerPlayButtonState(true, false)
                playableStateFlow.value !is PlayerState.ReadyToPlay -> PlayerPlayButtonState(true, false)
                // Until a play has been seen (isReplayPending set by the isPlaying listener), the
                // button stays shown and interaction stays off.
                isReplayPending.get().not() -> PlayerPlayButtonState(true, false)
                else -> PlayerPlayButtonState(player?.isPlaying == true, true)
            }
            if (newState != null) {
                uiState.postValue(newState)
            }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }

    /**
     * Force pause the player.
     */
    internal open fun forcePause(forceUpdateMedia: Boolean) {
        // The flag is set before updatePlayback, which reads it; forceUpdateMedia is not used
        // here.
        _forcePausedState.value = true
        updatePlayback(false)
    }

    /**
     * Force resume the player if paused forcefully.
     */
    internal open fun forceResume(forceUpdateMedia: Boolean) {
        _forcePausedState.value = false
        updatePlayback(true)
    }

    /** Internal: Mark player ready for playback. */
    internal fun startPreparedPlayable(playable: BlazePlayableItem) {
        // Ignores the call unless a prepare is waiting for this exact item, so late UI callbacks
        // for an item already replaced have no effect.
        val readyState = playableStateFlow.value as? PlayerState.ReadyToPrepareUIFor ?: return
        if (playable != currentPlayable) return

        _playableState.value = PlayerState.ReadyToPlay(playable)

        // Listeners and media loading apply only to video; image items go straight to
        // updatePlayback, which starts the position timer.
        if (currentPlayable?.content is VideoContent2) {
            installReadyListener(playable)
            installIsPlayingListener(playable)
            installPositionListener(playable)
            installStateListener(playable)
            installReasonListener(playable)
            installErrorListener(playable)
            installEndedListener(playable)

            player?.let { appPlayer ->
                val contentUrl = when (val content = playable.content) {
                    is Image -> null
                    is VideoContent2 -> content.urlString
                }

                contentUrl?.let { contentUrl ->
                    val contentMediaItem = MediaItem.Builder()
                        .setMediaId(playable.id)
                        .setUri(contentUrl)
                        .build()
                    // The start position from basePrepareMediaFor is applied here as the media
                    // item's start position in milliseconds.
                    appPlayer.exoPlayer.setMediaItem(contentMediaItem, readyState.startingPositionMS)
                    appPlayer.exoPlayer.prepare()
                }
            }

            // For a non-zero start, ready is emitted at once without waiting for the player's
            // ready callback; a start of 0 waits for it.
            if (readyState.startingPositionMS > 0) {
                _readyEvents.tryEmit(true)
            }
        }
        updatePlayback(true)
    }

    /**
     * Begins seeking operation.
     *
     * @param position The target position in milliseconds.
     */
    internal open fun beginSeek(position: Long) {
        try {
            // Buffering counts as playing, so a seek started during a stall still resumes
            // afterwards.
            wasPlayingBeforeSeek = player?.isPlaying == true || _playerState.value == PlaybackStateEnum.STATE_BUFFERING
            seekStartPosition = positionMs
            isSeeking = true
            player?.seekTo(position)
            // Pauses after the seek call; isSeeking is already true, so UI updates in between keep
            // interaction off.
            updatePlayback(false)
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }

    /**
     * Ends seeking operation and potentially resumes playback.
     *
     * @param position The final position in milliseconds.
     * @param wasPlaying Whether playback should resume after the seek.
     */
    internal open fun endSeek(position: Long, wasPlaying: Boolean) {
        try {
            seekPosition = position
            isSeeking = false
            player?.seekTo(position)
            // Resumes only when the caller passes wasPlaying; wasPlayingBeforeSeek from beginSeek
            // is not read here.
            if (wasPlaying) {
                updatePlayback(true)
            }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }
    // endregion

    // region > Playback Control API

    public fun initializePlayer(
        playHistory: Boolean,
        isMuted: Boolean,
        videoType: VideoFormat,
    ) {
        try {
            // An existing player is reused; a null factory leaves player null, and every later
            // call is then skipped through the null checks.
            if (player.isNull()) {
                val config = PlayerConfig(
                    renderPlayHistory = playHistory,
                    videoType = videoType
                )
                player = playerFactory?.createPlayer(config)
            }
            // An explicit mute always wins; otherwise the shared mute setting is used, and when it
            // is unset the player starts muted.
            setMuted(
                when (isMuted) {
                    true -> true
                    else -> (mutedState.value ?: true)
                }
            )
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }

    /**
     * Sets the mute state of the player.
     * Updates the underlying player volume and notifies observers via [mutedState].
     *
     * @param shouldMute If true, mutes the audio; otherwise, unmutes it.
     */
    protected fun setMuted(shouldMute: Boolean) {
        try {
            if (shouldMute) {
                player?.let {
                    try {
                        it.exoPlayer.volume = 0f
                    } catch (throwable: Throwable) {
                        BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
                    }
                }
            } else {
                player?.let {
                    try {
                        it.exoPlayer.volume = 1f
                    } catch (throwable: Throwable) {
                        BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
                    }
                }
            }
            // Posted even when there is no player, so the shared mute setting changes either way.
            Settings.mutedState.postValue(shouldMute)
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }

    /**
     * Retries playback or marks replay as pending.
     */
    internal fun retryPlayback() {
        // Up to three forced reloads of the current item. The count drops back to 0 only once
        // playback is seen running.
        if (retryCount < 3) {
            basePrepareMediaFor(currentPlayable, forceReload = true)
            retryCount++
        } else {
            // After the limit, posts whether a play had been seen and clears that flag in the same
            // atomic step.
            retryLiveData.postValue(isReplayPending.getAndSet(false))
            updateUiState()
        }
    }

    // endregion

    // region > Helpers & Accessors

    /** Gets the current percentage of playback progress (0-100). */
    internal val progressPercent: Int
        get() {
            // A zero duration gives NaN for 0/0 or infinity for x/0; NaN becomes 0 and infinity is
            // capped to 100. Example: 1500 of 6000 ms gives 25.
            val progressPercentage = (positionMs.toDouble() / durationMs) * 100
            val cleanProgressPercentage = if (progressPercentage.isNaN()) 0.0 else progressPercentage
            return min(cleanProgressPercentage.roundToInt(), 100)
        }

    /** Gets the total duration of the current playback item in milliseconds. */
    internal val durationMs: Long
        get() = (positionTracker.latestValue as Pair<*, *>).second as Long

    /** Gets the current position of the playback in milliseconds. */
    internal val positionMs: Long
        get() = (positionTracker.latestValue as Pair<*, *>).first as Long

    /** Gets the playback position specifically for the ready state. */
    internal val playbackPosition: Long?
        get() {
            // Non-null only while a prepare waits in ReadyToPrepareUIFor; null once playback has
            // started.
            return (playableStateFlow.value as? PlayerState.ReadyToPrepareUIFor)?.startingPositionMS
        }

    fun emitMediaEvents(playableItem: BlazePlayableItem) {
        when (val content = playableItem.content) {
            is Image -> {
                // Images publish their own URL; videos publish only their loading image, when
                // there is one.
                urlEvents.tryEmit(content.urlString)
            }
            is VideoContent2 -> {
                content.loadingImageUrl?.let { url ->
                    urlEvents.tryEmit(url)
                }
                playableItem.getProgressData()?.let { playerItemModel ->
                    mediaItemEvents.tryEmit(playerItemModel)
                }
            }
        }
    }


    internal val currentPlayable: BlazePlayableItem?
        get() = when (val state = _playableState.value) {
            is PlayerState.Initial -> state.playable
            is PlayerState.ReadyToPrepareUIFor -> state.playable
            is PlayerState.ReadyToPlay -> state.playable
            // Null never happens from this code's own assignments, which always set a PlayerState.
            null -> null
        }

    // Player listener installation methods
    internal fun installReadyListener(playable: BlazePlayableItem) {
        try {
            player?.let { appPlayer ->
                val onReady = { emitReady() }
                try {
                    appPlayer.readyListener?.let { appPlayer.exoPlayer.removeListener(it) }
                    val listener = ReadyListener(playable, appPlayer, onReady)
                    appPlayer.readyListener = listener
                    appPlayer.exoPlayer.addListener(listener)
                } catch (throwable: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
                }
            }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }

    private fun installIsPlayingListener(playable: BlazePlayableItem) {
        try {
            player?.let { appPlayer ->
                val onChanged = { isPlaying: Boolean ->
                    if (isPlaying) {
                        // A successful start resets the retry budget and marks that playback has
                        // really begun, which updateUiState and retryPlayback read.
                        retryCount = 0
                        isReplayPending.set(true)
                    }
                    onResumeHint(isPlaying)
                    updateUiState()
                }
                try {
                    appPlayer.isPlayingListener?.let { appPlayer.exoPlayer.removeListener(it) }
                    val listener = IsPlayingListener(playable, appPlayer, onChanged)
                    appPlayer.isPlayingListener = listener
                    appPlayer.exoPlayer.addListener(listener)
                } catch (throwable: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
                }
            }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }

    private fun installPositionListener(playable: BlazePlayableItem) {
        try {
            player?.let { appPlayer ->
                val onChanged = { position: Long, duration: Long ->
                    positionTracker.emit(position to duration)
                }
                try {
                    appPlayer.positionJob?.cancel()
                    // Polls the player on the main thread every 100 ms until the job is cancelled
                    // by a later prepare or by releasePlayer.
                    appPlayer.positionJob = BlazeSDK.dispatchOnMain {
                        while (isActive) {
                            onChanged(appPlayer.exoPlayer.currentPosition, appPlayer.exoPlayer.duration)
                            delay(100)
                        }
                    }
                } catch (throwable: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
                }
            }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }

    private fun installStateListener(playable: BlazePlayableItem) {
        try {
            player?.let { appPlayer ->
                val onChanged = { state: PlaybackStateEnum ->
                    _playerState.value = state
                    updateUiState()
                }
                try {
                    appPlayer.stateListener?.let { appPlayer.exoPlayer.removeListener(it) }
                    appPlayer.stateJob?.cancel()
                    appPlayer.stateJob = null
                    val listener = StateListener(playable, appPlayer, onChanged)
                    appPlayer.stateListener = listener
                    appPlayer.exoPlayer.addListener(listener)
                } catch (throwable: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
                }
            }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }

    private fun installReasonListener(playable: BlazePlayableItem) {
        try {
            player?.let { appPlayer ->
                val onChanged = { stopReason: PlayerStateEnum ->
                    if (currentPlayable?.content is VideoContent2) {
                        this.stopReason.postValue(stopReason)
                    }
                }
                try {
                    appPlayer.reasonListener?.let { appPlayer.exoPlayer.removeListener(it) }
                    val listener = ReasonListener(playable, appPlayer, onChanged)
                    appPlayer.reasonListener = listener
                    appPlayer.exoPlayer.addListener(listener)
                } catch (throwable: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
                }
            }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }

    private fun installErrorListener(playable: BlazePlayableItem) {
        try {
            player?.let { appPlayer ->

                fun onPlayerError(error: PlaybackException) {
                    var errorReason: ErrorReason = ErrorReason.FAILED_TO_LOAD_VIDEO_ASSET
                    var shouldPostGlobalThrowable = true
                    _playerState.value = when (error.errorCode) {
                        PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
                        PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> {
                            errorReason = ErrorReason.NO_INTERNET_CONNECTION
                            BlazeSDK.globalThrowableCatcher.invoke(
                                BlazeExceptions.noInternetConnection,
                                BlazeInternalError(
                                    domain = ErrorDomain.PLAYER,
                                    reason = errorReason,
                                    message = "No internet connection."
                                )
                            )
                            PlaybackStateEnum.STATE_ERROR_INTERNET_CONNECTION
                        }
                        PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> {
                            // Counts as expired when no expiry time is set or when the expiry time
                            // is still in the future.
                            if (currentPlayable?.assetsExpiryTime.isNull() || currentPlayable?.assetsExpiryTime?.after(Date()) == true) {
                                errorReason = ErrorReason.EXPIRED_ASSET
                                PlaybackStateEnum.STATE_ERROR_ASSET_EXPIRY
                            } else {
                                PlaybackStateEnum.STATE_ERROR_UNKNOWN
                            }
                        }
                        PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> {
                            if (currentPlayable?.content is Image) {
                                // Only this case skips the generic report; the network case sends
                                // its own report and then also the generic one.
                                shouldPostGlobalThrowable = false
                                PlaybackStateEnum.STATE_ERROR_IMAGE
                            } else {
                                PlaybackStateEnum.STATE_ERROR_UNKNOWN
                            }
                        }
                        else -> PlaybackStateEnum.STATE_ERROR_UNKNOWN
                    }

                    if (shouldPostGlobalThrowable) {
                        val description = error.message ?: "Failed playing content"
                        BlazeSDK.globalThrowableCatcher.invoke(
                            error,
                            BlazeInternalError(
                                domain = ErrorDomain.PLAYER,
                                reason = errorReason,
                                message = description,
                                cause = error
                            )
                        )
                    }
                }

                try {
                    appPlayer.errorListener?.let { appPlayer.exoPlayer.removeListener(it) }
                    val listener = ErrorListener(playable, appPlayer, ::onPlayerError)
                    appPlayer.errorListener = listener
                    appPlayer.exoPlayer.addListener(listener)
                } catch (throwable: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
                }
            }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }

    private fun installEndedListener(playable: BlazePlayableItem) {
        try {
            player?.let { appPlayer ->
                val onEnded = {
                    positionTracker.emit(durationMs to durationMs)
                    _playerState.value = PlaybackStateEnum.STATE_MEDIA_ITEM_PLAYBACK_ENDED
                }
                try {
                    appPlayer.endedListener?.let { appPlayer.exoPlayer.removeListener(it) }
                    val listener = EndedListener(playable, appPlayer, onEnded)
                    appPlayer.endedListener = listener
                    appPlayer.exoPlayer.addListener(listener)
                } catch (throwable: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
                }
            }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }

    private fun emitReady() {
        _readyEvents.tryEmit(true)
    }

    // endregion
}
