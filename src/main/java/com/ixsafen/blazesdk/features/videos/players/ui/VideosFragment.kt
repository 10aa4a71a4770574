/*
 * Hosts a full-screen, paged video player. On a fresh start, arguments from the fragment bundle
 * seed the view model, and the launch state then decides when the pager and the single shared
 * player are built. After that, the view model's flows and LiveData drive the pager, the current
 * page and the activity window, while user actions come back through the VideoPlayerListener
 * overrides and are mostly forwarded to the view model. Selecting a playable binds it to the
 * player, picks a fit or zoom resize mode and reshapes the player container to a 9:16 or 16:9
 * ratio. Orientation at creation and later rotations update the analytics orientation and the
 * current page's full-screen state.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.media3.ui.AspectRatioFrameLayout
import com.ixsafen.blazesdk.analytics.enums.BlazeAnalyticsOrientation
import com.ixsafen.blazesdk.ads.models.ui.BlazeVideosAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.databinding.BlazeLayoutVideosBinding
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.extentions.applyWindowInsetsPadding
import com.ixsafen.blazesdk.extentions.collectInViewLifecycle
import com.ixsafen.blazesdk.extentions.getRingerMode
import com.ixsafen.blazesdk.extentions.isNotHandled
import com.ixsafen.blazesdk.extentions.isNull
import com.ixsafen.blazesdk.extentions.isOnline
import com.ixsafen.blazesdk.extentions.isPortrait
import com.ixsafen.blazesdk.extentions.promptNoInternetConnection
import com.ixsafen.blazesdk.extentions.setFullscreen
import com.ixsafen.blazesdk.features.moments.players.ui.MomentPlayerHolder
import com.ixsafen.blazesdk.features.videos.models.args.VideosFragmentArgs
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel
import com.ixsafen.blazesdk.features.videos.players.utils.FullscreenController
import com.ixsafen.blazesdk.features.videos.players.viewmodels.FullScreenState
import com.ixsafen.blazesdk.features.videos.players.viewmodels.VideosPlayerViewModel
import com.ixsafen.blazesdk.players.contracts.VideoFormat
import com.ixsafen.blazesdk.players.extensions.handleAdEvent
import com.ixsafen.blazesdk.players.extensions.handleMediaEvent
import com.ixsafen.blazesdk.players.models.BlazePlayableItem
import com.ixsafen.blazesdk.players.models.PlaybackContent
import com.ixsafen.blazesdk.players.models.PlayerStatus
import com.ixsafen.blazesdk.players.ui.PlayerFragment
import com.ixsafen.blazesdk.players.viewmodels.LaunchStateActive
import com.ixsafen.blazesdk.players.viewmodels.LaunchStateInitial
import com.ixsafen.blazesdk.players.viewmodels.LaunchStateRecreated
import com.ixsafen.blazesdk.players.viewmodels.PlayerPlayButtonState
import com.ixsafen.blazesdk.players.viewmodels.PlayerSourceType
import com.ixsafen.blazesdk.style.players.BlazePlayerDisplayMode

internal class VideosFragment(

) : PlayerFragment<BlazeLayoutVideosBinding>(
    inflate = BlazeLayoutVideosInflater.INFLATER,
), VideoPlayerListener {

    /**
     * Parsed bundle arguments, set on every creation including recreated ones, and read later for
     * the embedded-exit choice, the player style and the ads config.
     */
    var args: VideosFragmentArgs? = null
    /**
     * Built in onViewCreated only when the view model has a player style, and cleared in
     * onDestroyView; while it is null, selectPlayable uses the 9:16 layout.
     */
    var displayHelper: FullscreenController? = null

    /**
     * Replaced by a new adapter each time setupView runs.
     */
    var pagerAdapter: PlayerPager? = null

    /**
     * Gate for connectionCallback; onDestroyView resets it to false.
     */
    var isPageActive = false

    override val viewModel: VideosPlayerViewModel by viewModels()

    /**
     * Observer of refreshEvent: a true value rebuilds the view through setupView, but only while
     * the page is active, and a false value does nothing here.
     */
    val connectionCallback: (Boolean) -> Unit = { isConnected ->
        collectInViewLifecycle {
            // must make sure we are active when a connection event was fired
            if (isConnected && isPageActive) {
                safeExecute {
                    setupView()
                }
            }
        }
    }

    /**
     * Registered in onResume and unregistered in onPause, so it is attached only while the
     * fragment is resumed.
     */
    val pageChangeCallback = PageChangeListener(this)

    override fun onResume() {
        safeExecute {
            super.onResume()
            viewModel.onScreenResumed()
            binding?.blazeVideosViewPager?.registerOnPageChangeCallback(pageChangeCallback)
        }
    }

    override fun onPause() {
        safeExecute {
            super.onPause()
            // Marks the screen as not resumed and stops playback while the fragment is paused.
            viewModel.isScreenResumed = false
            viewModel.setPlaybackActive(false)
            binding?.blazeVideosViewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        }
    }

    override fun onDestroyView() {
        // The player is released before the view is torn down.
        viewModel.releasePlayer()
        isPageActive = false
        displayHelper = null
        super.onDestroyView()
    }

    /**
     * Only portrait and landscape are acted on, and other orientation values are ignored.
     * Rotations after creation arrive here, while onViewCreated handles the orientation present
     * when the view is created.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                collectInViewLifecycle {
                    handleOnOrientation(isLandscape = false)
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                collectInViewLifecycle {
                    handleOnOrientation(isLandscape = true)
                }
            }
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        safeExecute {
            super.onViewCreated(view, savedInstanceState)
            // A null source type means a fresh start; applyArguments branches on it directly, and
            // applyLaunchState reads it after it is stored in the view model.
            val sourceType = getSourceType(savedInstanceState)
            applyArguments(sourceType)
            // Saved state without an initialized view model cannot be continued
            if (savedInstanceState.isNotHandled() && !viewModel.isInitialized()) {
                exitWithTrigger(EventExitTrigger.APP_CLOSE)
                return@safeExecute
            }
            binding?.root?.applyWindowInsetsPadding()
            viewModel.playerStyle?.let {
                displayHelper = FullscreenController(
                    activity = requireActivity(),
                    playerStyle = it,
                )
            }
            // Stored before applyLaunchState, which reads it to decide whether a recreated launch
            // stays recreated.
            viewModel.sourceType = sourceType
            setupDismissAction()
            observePlayerViewState()
            applyLaunchState()
            when (resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    collectInViewLifecycle {
                        handleOnOrientation(isLandscape = false)
                    }
                }
                Configuration.ORIENTATION_LANDSCAPE -> {
                    collectInViewLifecycle {
                        handleOnOrientation(isLandscape = true)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Records the exit trigger, then leaves: an embedded fragment removes only itself from its
     * parent manager, and otherwise the whole host activity finishes. commitAllowingStateLoss lets
     * the removal go through even after the host has saved its state, where a plain commit would
     * throw.
     */
    fun exitWithTrigger(exitTrigger: EventExitTrigger) {
        viewModel.setExitTrigger(exitTrigger)
        val isKeepAlive = args?.isEmbeddedInContainer == true
        if (isKeepAlive) {
            safeExecute {
                parentFragmentManager.beginTransaction().apply {
                    this@VideosFragment.also { fragment ->
                        remove(fragment)
                    }
                    commitAllowingStateLoss()
                }
            }
        } else {
            activity?.finish()
        }
    }

    /**
     * Reads VideosFragmentArgs from the bundle key "videos_fragment_args" and returns quietly if
     * the bundle or the args are missing. Above API 33 the class-typed getParcelable overload is
     * used; otherwise the deprecated one is used with a safe cast, which yields null for any other
     * Parcelable type.
     */
    fun applyArguments(sourceType: PlayerSourceType?) {
        val argumentData = arguments ?: return
        val fragmentArgs =
            if (Build.VERSION.SDK_INT > 33) {
                argumentData.getParcelable(
                    "videos_fragment_args",
                    VideosFragmentArgs::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                argumentData.getParcelable<Parcelable>("videos_fragment_args") as? VideosFragmentArgs
            } ?: return
        args = fragmentArgs
        // Arguments are only applied on a fresh start, not when the player is recreated
        if (!sourceType.isNull()) return
        // A missing caching level keeps the view model's current value, and the video list, page
        // index and custom params are reset so the session starts at the first page.
        viewModel.cachingLevel = fragmentArgs.cachingLevel ?: viewModel.cachingLevel
        viewModel.widgetId = fragmentArgs.entryId
        viewModel.widgetLabel = fragmentArgs.analyticsLabelExpressionRepresentation
        viewModel.initialVideoId = fragmentArgs.videoId
        viewModel.videoIds = null
        viewModel.pageIndex = ZERO_VALUE
        viewModel.hasVideoIds = fragmentArgs.isSingleVideo

        viewModel.playerStyle = fragmentArgs.playerStyle
        viewModel.entryPoint = fragmentArgs.broadcasterId
        viewModel.customParams = null
        viewModel.widgetType = fragmentArgs.widgetType
        viewModel.startTrigger = fragmentArgs.videoStartTrigger
    }

    /**
     * Wires each view model stream to the view, bound to the view lifecycle: pager contents, the
     * selected playable, the page index, progress, exit, pause and resume requests, swipe enabling
     * and orientation requests. LiveData observers cover connectivity prompts, sharing,
     * play-button state and refresh, and media and ad events go to the player control.
     */
    fun observePlayerViewState() {
        safeExecute {
            collectInViewLifecycle {
                viewModel.playablesFlow.collect { playables ->
                    pagerAdapter?.submitList(playables)
                }
            }
            collectInViewLifecycle {
                viewModel.currentPlayableFlow.collect { playable ->
                    playable?.let { selectPlayable(it) }
                }
            }
            collectInViewLifecycle {
                // Jumps to the page without smooth scrolling.
                viewModel.currentPageFlow.collect { index ->
                    binding?.blazeVideosViewPager?.setCurrentItem(index, false)
                }
            }
            collectInViewLifecycle {
                // Progress is applied to whichever page the pager currently shows.
                viewModel.positionFlow.collect { (position, duration) ->
                    binding?.let { pagerAdapter?.setProgressAt(it.blazeVideosViewPager.currentItem, position, duration) }
                }
            }
            collectInViewLifecycle {
                viewModel.exitEvents.collect { trigger ->
                    exitWithTrigger(trigger)
                }
            }
            collectInViewLifecycle {
                viewModel.pauseEvents.collect {
                    pausePlayer()
                }
            }
            collectInViewLifecycle {
                viewModel.resumeEvents.collect {
                    resumePlayer()
                }
            }
            collectInViewLifecycle {
                viewModel.scrollEnabledFlow.collect { isEnabled ->
                    binding?.blazeVideosViewPager?.isUserInputEnabled = isEnabled
                }
            }
            collectInViewLifecycle {
                // Setting requestedOrientation can rotate the activity, which then reaches
                // onConfigurationChanged and handleOnOrientation.
                viewModel.orientationRequests.collect { orientation ->
                    activity?.requestedOrientation = orientation
                }
            }
            viewModel.internetConnection.observe(viewLifecycleOwner) { isConnected ->
                if (!isConnected) {
                    context?.promptNoInternetConnection()
                }
            }
            // Null URLs are ignored; otherwise playback and the session are stopped before the
            // share chooser opens.
            viewModel.shareUrl.observe(viewLifecycleOwner) { url ->
                url ?: return@observe
                viewModel.setPlaybackActive(false)
                viewModel.setSessionActive(false)
                invokeShareChooser(url)
            }
            // onPlayerUiEvent is a suspend function, so each LiveData event is handled inside a
            // view-lifecycle coroutine.
            viewModel.uiEvent.observe(viewLifecycleOwner) { event ->
                collectInViewLifecycle {
                    onPlayerUiEvent(event)
                }
            }
            viewModel.refreshEvent.observe(viewLifecycleOwner, connectionCallback)
            safeExecute {
                collectInViewLifecycle {
                    viewModel.playerMediaEvents.collect { event ->
                        playerControl().handleMediaEvent(event)
                    }
                }

                collectInViewLifecycle {
                    viewModel.playerAdEvents.collect { event ->
                        playerControl().handleAdEvent(event)
                    }
                }
            }
        }
    }

    fun setupDismissAction() {
        // Closing a dialog clears the pending dialog event and marks no dialog as showing.
        dismissAction = {
            viewModel.dialogEvent.postValue(null)
            viewModel.setDialogShowing(false)
        }
    }

    /** The play button of the page on screen follows the player. */
    suspend fun onPlayerUiEvent(event: PlayerPlayButtonState) {
        binding?.let { pagerAdapter?.setPlayButtonStateAt(event, it.blazeVideosViewPager.currentItem) }
    }

    /** The orientation reported with the video events. */
    suspend fun handleOnOrientation(isLandscape: Boolean) {
        // Keeps the old value in previousOrientation before overwriting it; landscape turns full
        // screen on for the current page and portrait turns it off.
        viewModel.previousOrientation = viewModel.orientation
        viewModel.orientation = if (isLandscape) BlazeAnalyticsOrientation.LANDSCAPE else BlazeAnalyticsOrientation.PORTRAIT
        binding?.let {
            pagerAdapter?.updatePlayerStateAt(
                it.blazeVideosViewPager.currentItem,
                if (isLandscape) FullScreenState.FULL_SCREEN_ON else FullScreenState.FULL_SCREEN_OFF,
            )
        }
    }

    /**
     * Checks that the view model's current playable sits on the page the pager shows. Example:
     * playables [a, b, c] with b current give index 1, which is true only when currentItem is 1. A
     * playable missing from the list gives -1, which becomes null and fails the comparison against
     * a page number.
     */
    fun isCurrentIndex(): Boolean {
        val playableIndex = viewModel.playables
            .indexOf(viewModel.getCurrentPlayable())
            .takeIf {
                it >= 0
            }

        return playableIndex == binding?.blazeVideosViewPager?.currentItem
    }

    fun applyLaunchState() {
        // Maps the stored state to the one to emit. Initial becomes Active, and Active stays
        // Active. Recreated stays Recreated only for a RECREATED source type and otherwise becomes
        // Active.
        val newState = when (viewModel.launchState.value) {
            LaunchStateInitial -> LaunchStateActive
            LaunchStateRecreated -> when (viewModel.sourceType) {
                null -> LaunchStateActive
                PlayerSourceType.RECREATED -> LaunchStateRecreated
                PlayerSourceType.RESTORED -> LaunchStateActive
                PlayerSourceType.STORIES, PlayerSourceType.MOMENTS -> LaunchStateActive
            }
            LaunchStateActive -> LaunchStateActive
        }
        viewModel.launchState.tryEmit(newState)
        // setupView runs for each collected Active state, so a launch kept in Recreated builds no
        // view until the state turns Active.
        collectInViewLifecycle {
            viewModel.launchState.collect { state ->
                if (state == LaunchStateActive) {
                    setupView()
                }
            }
        }
    }

    /**
     * Builds the player screen: hides the placeholder, makes the window full screen with the
     * style's background on the root and the status bar, and keeps the screen on. It then creates
     * the page holder and a new PlayerPager. Repeated calls rebuild the adapter, but a player is
     * created only while viewModel.player is null, and content is prepared on every call.
     */
    fun setupView() {
        binding?.let { binding ->
            binding.blazeVideosPlaceholderView.visibility = View.GONE
        }
        activity?.setFullscreen(isFullscreen = true)
        args?.let { args ->
            args.playerStyle?.let {
                val backgroundColor = it.backgroundColor
                binding?.root?.setBackgroundColor(backgroundColor)

                activity?.window?.statusBarColor = backgroundColor
            }
        }
        setPlayerType(playerType = BlazePlayerType.VIDEOS)
        activity?.window?.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
        )

        safeExecute {
            viewModel.also { vm -> vm.playerFactory = playerFactory }
        }

        safeExecute {
            binding?.apply {
                this@VideosFragment.view?.context?.let { context ->
                    playerViewHolder = MomentPlayerHolder(LayoutInflater.from(context))
                }
                pagerAdapter = PlayerPager(this@VideosFragment, viewModel.playerStyle, displayHelper, viewLifecycleOwner)
                blazeVideosViewPager.let { viewPager ->
                    viewPager.adapter = pagerAdapter
                    // The pager stays invisible until selectPlayable has laid out the current
                    // playable.
                    viewPager.visibility = View.INVISIBLE
                    // Keeps one page on each side of the current one built.
                    viewPager.offscreenPageLimit = 1
                    // Swiping starts disabled, and scrollEnabledFlow turns it on or off later.
                    viewPager.isUserInputEnabled = false
                }
            }
        }

        if (binding != null && viewModel.player == null) {
            // The new player starts muted when getRingerMode reports 0. Without a player, the
            // control is released instead of attached.
            viewModel.initializePlayer(
                playHistory = false,
                isMuted = context?.getRingerMode() == 0,
                videoType = VideoFormat.HLS,
            )
            viewModel.player?.let { player ->
                playerControl().attachPlayer(player)
            } ?: playerControl().release()
        }

        // Without args or an explicit type, the first available ads config is used.
        val adsConfigType = args?.videosAdsConfigType ?: BlazeVideosAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG
        viewModel.prepareContent(videosAdsConfigType = adsConfigType)
    }

    /**
     * Applies a newly selected playable, but only when the pager has items and shows the page of
     * the view model's current playable; otherwise the emission is dropped.
     */
    suspend fun selectPlayable(playable: BlazePlayableItem) {
        val currentBinding = binding ?: return
        if (pagerAdapter?.currentList.isNullOrEmpty() || !isCurrentIndex()) return
        pagerAdapter?.dispatchPlaybackAction(playerControl(), currentBinding.blazeVideosViewPager.currentItem)

        viewModel.setCurrentPlayable(playable)
        bindPlayable(playable)
        // VideoContent2 is fitted inside the view, while other content is zoomed to fill it,
        // cropping the edges.
        playerControl().view.resizeMode =
            if (playable.content is BlazePlayableItem.PlayableContent.VideoContent2) {
                AspectRatioFrameLayout.RESIZE_MODE_FIT
            } else {
                AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            }
        context?.isPortrait()

        // Chooses the container ratio: null without a display helper, 9:16 for VideoContent2 or a
        // portrait activity, and 16:9 otherwise. Example: regular content while the activity is
        // landscape gives 16:9.
        val displayMode = displayHelper?.let { helper ->
            if (playable.content is BlazePlayableItem.PlayableContent.VideoContent2) {
                BlazePlayerDisplayMode.FIXED_RATIO_9_16
            } else if (helper.activityRef.get()?.isPortrait() == true) {
                BlazePlayerDisplayMode.FIXED_RATIO_9_16
            } else {
                BlazePlayerDisplayMode.FIXED_RATIO_16_9
            }
        }

        binding?.let { binding ->
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.root)
            val containerId = binding.blazeVideosPlayerContainer.id
            val rootId = binding.root.id
            // Clearing drops the old ratio and bias, so a 16:9 layout gets the default centered
            // bias once all four sides are connected below.
            constraintSet.clear(containerId)
            when (displayMode) {
                null, BlazePlayerDisplayMode.FIXED_RATIO_9_16 -> {
                    // Vertical content is pinned to the top of the screen
                    constraintSet.setDimensionRatio(containerId, "9:16")
                    constraintSet.setVerticalBias(containerId, 0.0f)
                }
                BlazePlayerDisplayMode.FIXED_RATIO_16_9 -> {
                    constraintSet.setDimensionRatio(containerId, "16:9")
                }
                else -> {}
            }
            constraintSet.connect(containerId, ConstraintSet.TOP, rootId, ConstraintSet.TOP)
            constraintSet.connect(containerId, ConstraintSet.START, rootId, ConstraintSet.START)
            constraintSet.connect(containerId, ConstraintSet.END, rootId, ConstraintSet.END)
            constraintSet.connect(containerId, ConstraintSet.BOTTOM, rootId, ConstraintSet.BOTTOM)
            constraintSet.applyTo(binding.root)
        }

        collectInViewLifecycle {
            // Reveals the pager that setupView left invisible.
            currentBinding.blazeVideosViewPager.visibility = View.VISIBLE
        }
    }

    override fun refreshConnectivity() {
        // Posts true only when a context exists and reports being online; refreshEvent then
        // reaches connectionCallback.
        viewModel.refreshEvent.postValue(context?.isOnline() == true)
    }

    override fun handleBackPress() = onBackButtonClicked()

    override fun onSoundClick(isMuted: Boolean) = safeExecute {
        viewModel.updateMuteState(isMuted)
        // The mute icon is updated only on the page currently shown.
        binding?.let { binding -> collectInViewLifecycle { pagerAdapter?.setMutedAt(isMuted, binding.blazeVideosViewPager.currentItem) } }
    }

    /** The videos player has no settings sheet; its settings button stays hidden by default. */
    override fun onSettingsClick() = Unit

    override fun onFullScreenClick() {
        // Toggles between sensor landscape and portrait, and the request reaches the activity
        // through orientationRequests.
        viewModel.orientationRequests.tryEmit(
            if (context?.isPortrait() == true) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
        )
    }

    override fun onCloseClick() = exitWithTrigger(EventExitTrigger.CLOSE_BUTTON)

    override fun onLeftDoubleTap() = viewModel.onDoubleTap(forward = false)

    override fun onRightDoubleTap() = viewModel.onDoubleTap(forward = true)

    override fun onShareClick() {
        // Shares the current playable's CTA URL; a missing or blank URL posts nothing.
        viewModel.currentPlayable?.cta?.url?.takeIf { it.isNotBlank() }?.let { viewModel.shareLink.postValue(it) }
    }

    override fun onSkipNextClick() {
        binding?.blazeVideosViewPager?.let { it.currentItem = it.currentItem + 1 }
    }

    override fun onSkipPreviousClick() {
        // coerceAtLeast keeps the index from going below the first page.
        binding?.blazeVideosViewPager?.let { it.currentItem = (it.currentItem - 1).coerceAtLeast(0) }
    }

    /**
     * Only VideoModel likes reach the view model; other PlayerStatus types are ignored.
     */
    override fun onLikeClick(likeModel: PlayerStatus) {
        (likeModel as? VideoModel)?.let { viewModel.onLikeToggled(it) }
    }

    override fun onPlayPauseClick(shouldPlay: Boolean) = viewModel.setPlaybackActive(shouldPlay)

    override fun onCtaClick(playable: BlazePlayableItem) = openPlayable(playable, BlazePlayerType.VIDEOS)

    /**
     * Records BACK_BUTTON and finishes the host activity directly, without the embedded check that
     * exitWithTrigger makes.
     */
    override fun onBackButtonClicked() {
        viewModel.setExitTrigger(EventExitTrigger.BACK_BUTTON)
        activity?.finish()
    }

    /**
     * Reached from pauseEvents, and forces a pause through the view model.
     */
    override fun pausePlayer() {
        safeExecute {
            viewModel.forcePausePlayer()
        }
    }

    override fun resumePlayer() {
        safeExecute {
            viewModel.forceResumePlayer()
        }
    }

    override fun providePlayerViewModel() = viewModel

    /**
     * Re-reads the ringer mode and mutes when it reports 0.
     */
    override fun onSoundModeChanged() {
      safeExecute {
          viewModel.updateMuteState(isMuted = context?.getRingerMode() == 0)
      }
    }

    companion object {

        /**
         * Starting page index that applyArguments sets on a fresh launch.
         */
        const val ZERO_VALUE = 0
    }
}
