/*
 * Plays moments in a vertical ViewPager2 inside a fragment that either fills its own activity or
 * is embedded in a container, with a view model that holds playback state. onViewCreated loads the
 * launch arguments into fragmentArgs and the view model, then builds overlayHelper from them. It
 * then hooks up the view-model observers, which drive the close and sound buttons, sharing,
 * completion tracking and the loading of each playable onto the selected page. fragmentArgs,
 * overlayHelper, pagerAdapter and the binding are shared by these steps, and each step reads them
 * as they stand when it runs. For example, setupViewPager hands the adapter whatever overlayHelper
 * holds at that moment. onResume and onPause switch autoplay on and off and attach and detach the
 * page-change callback.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.ads.custom_native.BlazeGoogleCustomNativeAdsHandler
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeTrackingPixel
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.databinding.BlazeLayoutMomentsBinding
import com.ixsafen.blazesdk.extentions.ButtonVisibility
import com.ixsafen.blazesdk.extentions.animateAndVibrate
import com.ixsafen.blazesdk.extentions.applySystemBarsTheme
import com.ixsafen.blazesdk.extentions.applyWindowInsetsPadding
import com.ixsafen.blazesdk.extentions.collectInViewLifecycle
import com.ixsafen.blazesdk.extentions.getMediaVolume
import com.ixsafen.blazesdk.extentions.isDarkModeEnabled
import com.ixsafen.blazesdk.extentions.isNotNull
import com.ixsafen.blazesdk.extentions.isNull
import com.ixsafen.blazesdk.extentions.isTablet
import com.ixsafen.blazesdk.extentions.promptNoInternetConnection
import com.ixsafen.blazesdk.features.moments.models.args.MomentsFragmentArgs
import com.ixsafen.blazesdk.features.moments.players.utils.MomentsPlayerWindowState
import com.ixsafen.blazesdk.features.moments.players.viewmodels.MomentsPlayerViewModel
import com.ixsafen.blazesdk.features.moments.players.viewmodels.trackStart
import com.ixsafen.blazesdk.first_time_slide.models.args.FirstTimeSlideArgs
import com.ixsafen.blazesdk.players.extensions.setCustomImage
import com.ixsafen.blazesdk.players.extensions.setPlayerButtonUi
import com.ixsafen.blazesdk.players.models.BlazePlayableItem
import com.ixsafen.blazesdk.players.models.PlaybackContent
import com.ixsafen.blazesdk.players.models.enums.PlayerStateEnum
import com.ixsafen.blazesdk.players.ui.PlayerFragment
import com.ixsafen.blazesdk.players.viewmodels.PlayerErrorState
import com.ixsafen.blazesdk.players.viewmodels.PlayerPlayButtonState
import com.ixsafen.blazesdk.players.viewmodels.PlayerSourceType
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.BlazePlayerDisplayMode
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import com.ixsafen.blazesdk.utils.overscroll.OverscrollHelper
import com.ixsafen.blazesdk.utils.overscroll.OverscrollOrientation
import com.ixsafen.blazesdk.utils.overscroll.OverscrollResetMode

/**
 * The MomentsPlayerFragment-based UI for showing moments.
 *
 * @property isViewActive: Whether the view is active or not.
 */
internal class MomentsPlayerFragment :
    PlayerFragment<BlazeLayoutMomentsBinding>(BlazeLayoutMomentsBinding::inflate),
    MomentsPlayerCallbacks {

    /**
     * Scoped to this fragment, so it outlives view recreation but not the fragment itself.
     */
    override val viewModel: MomentsPlayerViewModel by viewModels()

    /**
     * Both listeners are stored as fields, so one fixed function-reference object is handed to
     * observe() each time.
     */
    private val soundChangeListener = ::onSoundToggled
    private val connectivityListener = ::onConnectivityChanged
    /**
     * Reset to false in onDestroyView.
     */
    internal var isViewActive = false
    /**
     * Built by setupOverlayHelper and dropped in onDestroyView. setupViewPager and
     * loadCurrentPlayable read it to pick the display mode, and they treat null as having no
     * window state.
     */
    private var overlayHelper: MomentsPlayerWindowState? = null
    /**
     * While this is null or its list is empty, loadCurrentPlayable returns without binding
     * anything.
     */
    internal var pagerAdapter: MomentsPageNavigator? = null
    /**
     * Filled by loadArguments. Every embedded check uses "!= true" or "== true", so a null value
     * behaves as not embedded: the fragment finishes the activity on exit and handles insets,
     * system bars and swipe-to-exit itself.
     */
    internal var fragmentArgs: MomentsFragmentArgs? = null
    /**
     * Registered in onResume and unregistered in onPause, so page changes are only delivered while
     * the fragment is resumed.
     */
    private val pageChangeCallback = MomentsPageChangeCallback(this)

    companion object {
        // loadArguments resets the view model's currentIndex to this value on a fresh start.
        const val DEFAULT_INDEX = 0
    }

    override fun pausePlayer() {
        viewModel.forcePausePlayer()
    }

    override fun resumePlayer() {
        viewModel.forceResumePlayer()
    }

    fun bindCallbacks() {
        // The pending action is clearPendingAction, which posts null to shareLink and resumes the
        // player.
        setPendingAction(::clearPendingAction)
    }

    /**
     * Back is handled through exitFragment, the same path as the close button, with only the
     * trigger differing.
     */
    override fun handleBackPress() {
        // The exit trigger is recorded before the fragment is removed or the activity finishes.
        exitFragment(EventExitTrigger.BACK_BUTTON)
    }

    override fun refreshConnectivity() {
        try {
            // The mute flag comes from the device media volume. A volume of 0 gives
            // onAudioToggled(true) and any other volume gives false. A null context also gives
            // false, because null is not equal to 0.
            viewModel.onAudioToggled(context?.getMediaVolume() == 0)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * The coroutine collectors are tied to the view lifecycle, and each LiveData observer uses
     * viewLifecycleOwner, so all of them are removed when the view is destroyed.
     */
    fun observeViewModel() {
        try {
            collectInViewLifecycle { MomentsListLauncher(this).invoke() }
            collectInViewLifecycle { RepeatOnStartedLambda(this).invoke() }
            collectInViewLifecycle { RepeatOnResumedState(this).observe() }
            collectInViewLifecycle { RepeatOnResumedProgress(this).observe() }
            collectInViewLifecycle { RepeatOnResumedPlayerState(this).observe() }
            collectInViewLifecycle { RepeatOnResumedCollectLambda(this).invoke() }
            viewModel.readyState.observe(viewLifecycleOwner, ::onPendingPlayChanged)
            viewModel.stopReason.observe(viewLifecycleOwner, ::onPlayerStateChanged)
            viewModel.shareLink.observe(viewLifecycleOwner, ::onShareUrlReceived)
            viewModel.uiState.observe(viewLifecycleOwner, ::onPlaybackStatusChanged)
            viewModel.mutedState.observe(viewLifecycleOwner, soundChangeListener)
            viewModel.errorState.observe(viewLifecycleOwner, connectivityListener)
            // Image prefetch and event collection have their own try, so a throw while starting
            // them is reported here and leaves the observers above registered.
            try {
                val launcher = ImagePrefetchLauncher(this)
                collectInViewLifecycle { launcher() }
                collectInViewLifecycle { EventFlowLauncher(this).invoke() }
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher(e, null)
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    fun setupViewPager() {
        try {
            binding?.apply {
                view?.context?.let { context ->
                    MomentsUiDefaults()
                    // The holder is only created when the view has a context, so a detached view
                    // leaves playerViewHolder as it was.
                    playerViewHolder = MomentPlayerHolder(LayoutInflater.from(context))
                }
                val playerStyle = this@MomentsPlayerFragment.getPlayerStyle()

                // overlayHelper is passed as it stands now. If setupOverlayHelper has not yet run,
                // the adapter receives null.
                val adapter = MomentsPageNavigator(
                    this@MomentsPlayerFragment,
                    playerStyle,
                    overlayHelper,
                    viewLifecycleOwner
                )
                pagerAdapter = adapter
                blazeMomentsViewPager.adapter = adapter
                // INVISIBLE rather than GONE, so the pager still takes part in measurement and
                // layout while hidden.
                blazeMomentsViewPager.visibility = View.INVISIBLE
                // Keeps one page on each side of the current page, which is where
                // refreshAdjacentItems and pauseAdjacentItems act.
                blazeMomentsViewPager.offscreenPageLimit = 1
                blazeMomentsViewPager.setPageTransformer(::transformPage)
                // Swipe-to-exit overscroll is attached only when the player owns its screen, and a
                // missing fragmentArgs counts as that case.
                if (fragmentArgs?.isEmbeddedInContainer != true) {
                    binding?.let { currentBinding ->
                        val swipeReset = SwipeExitOverscrollListener(this@MomentsPlayerFragment)
                        (currentBinding.blazeMomentsViewPager.getChildAt(0) as? RecyclerView)?.let {
                            OverscrollHelper.attach(
                                it,
                                OverscrollOrientation.VERTICAL,
                                60,
                                OverscrollResetMode.AFTER_USER_LIFTS_FINGER,
                                swipeReset
                            )
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * Updates the close button first, then styles the sound button for the item's type. A mute
     * state that has not been set yet is treated as not muted.
     */
    fun updateControls(currentItem: BlazePlayableItem) {
        updateCloseButton(currentItem)
        binding?.apply {
            // Setup sound button
            blazeMomentsSoundButton.setPlayerButtonUi(
                getPlayerStyle()?.buttons?.mute,
                playbackType = currentItem.type
            )
            val isMuted = viewModel.mutedState.value ?: false
            updateSoundButton(isMuted = isMuted)
            blazeMomentsSoundButton.setOnClickListener(::onSoundButtonClick)
        }
    }

    /**
     * Moves the top and bottom guidelines in by the system-bar insets. In FIXED_RATIO_9_16 mode
     * the pager is bounded by these guidelines.
     */
    private fun applyInsets(insets: Insets) {
        binding?.apply {
            blazeMomentFragmentSafeAreaTop.setGuidelineBegin(insets.top)
            blazeMomentFragmentSafeAreaBottom.setGuidelineEnd(insets.bottom)
        }
    }

    /**
     * Starts from the root's current constraints and clears only the pager's, so the other views
     * keep their layout while the pager is re-anchored. A null binding does nothing.
     */
    fun applyDisplayMode(displayMode: BlazePlayerDisplayMode?) {
        val binding = binding ?: return
        val set = ConstraintSet()
        set.clone(binding.root)
        set.clear(binding.blazeMomentsViewPager.id)

        when (displayMode) {
            // A null mode is laid out as 9:16. For example, with 1080 px of width and enough
            // height between the guidelines, the pager is 1080×1920. A vertical bias of 0 pins it
            // under the top guideline, so any spare height ends up below it.
            null, BlazePlayerDisplayMode.FIXED_RATIO_9_16 -> {
                set.setDimensionRatio(binding.blazeMomentsViewPager.id, "9:16")
                set.setVerticalBias(binding.blazeMomentsViewPager.id, 0f)
                set.connect(
                    binding.blazeMomentsViewPager.id,
                    ConstraintSet.TOP,
                    binding.blazeMomentFragmentSafeAreaTop.id,
                    ConstraintSet.TOP
                )
                set.connect(binding.blazeMomentsViewPager.id, ConstraintSet.START, binding.root.id, ConstraintSet.START)
                set.connect(binding.blazeMomentsViewPager.id, ConstraintSet.END, binding.root.id, ConstraintSet.END)
                set.connect(
                    binding.blazeMomentsViewPager.id,
                    ConstraintSet.BOTTOM,
                    binding.blazeMomentFragmentSafeAreaBottom.id,
                    ConstraintSet.BOTTOM
                )
            }
            // Fills the whole root and ignores the safe-area guidelines, so the content can extend
            // under the system bars.
            BlazePlayerDisplayMode.RESIZE_ASPECT_FILL_CENTER_CROP -> {
                set.connect(binding.blazeMomentsViewPager.id, ConstraintSet.TOP, binding.root.id, ConstraintSet.TOP)
                set.connect(binding.blazeMomentsViewPager.id, ConstraintSet.START, binding.root.id, ConstraintSet.START)
                set.connect(binding.blazeMomentsViewPager.id, ConstraintSet.END, binding.root.id, ConstraintSet.END)
                set.connect(binding.blazeMomentsViewPager.id, ConstraintSet.BOTTOM, binding.root.id, ConstraintSet.BOTTOM)
            }
            else -> {
            }
        }
        set.applyTo(binding.root)
    }

    fun getPlayerStyle(): BlazeMomentsPlayerStyle? = viewModel.playerStyle

    /**
     * The parcelable is read under "moment_fragment_args". On API levels above TIRAMISU the typed
     * overload is used, and on TIRAMISU and below the deprecated call with a cast. fragmentArgs is
     * set whenever the bundle holds the value. The view model is only filled when sourceType is
     * null, and a null cachingLevel keeps the view model's current value.
     */
    fun loadArguments(sourceType: PlayerSourceType?) {
        (
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable("moment_fragment_args", MomentsFragmentArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable("moment_fragment_args") as? MomentsFragmentArgs
            }
            )?.let {
            fragmentArgs = it

            if (sourceType.isNull()) {
                viewModel.apply {
                    it.cachingLevel?.let { cachingLevel ->
                        this.cachingLevel = cachingLevel
                    }
                    entryId = it.entryId
                    broadcasterId = it.broadcasterId
                    startTrigger = it.momentStartTrigger
                    momentId = it.momentId
                    currentIndex = DEFAULT_INDEX
                    isAdPlaying = it.isSingleMoment
                    playerStyle = it.playerStyle
                    sourceId = it.analyticsLabelExpressionRepresentation
                    shouldClearRepoAfterSessionEnd = it.shouldClearRepoAfterSessionEnd
                }
            }
        }
    }

    /**
     * Needs both a player style (set by loadArguments) and fragmentArgs. If either is missing,
     * overlayHelper stays null and applyInsets is not called. requireActivity throws when the
     * fragment is detached, and that throw reaches onViewCreated's catch.
     */
    fun setupOverlayHelper(view: View) {
        getPlayerStyle()?.let { playerStyle ->
            fragmentArgs?.let { fragmentArguments ->
                overlayHelper = MomentsPlayerWindowState(
                    requireActivity(),
                    view,
                    playerStyle,
                    fragmentArguments.isEmbeddedInContainer
                ).also { state ->
                    if (state.activityRef.get() != null && state.viewRef.get() != null) {
                        val stateActivity = state.activityRef.get()
                        if (stateActivity != null && !stateActivity.isTablet()) {
                            state.playerStyle.playerDisplayMode
                        }
                    }
                }
                overlayHelper?.let { state ->
                    val stateActivity = state.activityRef.get()
                    if (stateActivity != null && !stateActivity.isTablet()) {
                        state.playerStyle.playerDisplayMode
                    }
                    // The insets come from the window-state object, which is why inset handling
                    // depends on it being built.
                    applyInsets(state.insets)
                }
            }
        }
    }

    /**
     * Shows the first-time slide with the style from fragmentArgs, or with a null style when there
     * are no arguments.
     */
    fun setupFirstTimeSlide() {
        try {
            val args = FirstTimeSlideArgs(fragmentArgs?.playerStyle?.firstTimeSlide)

            binding?.apply {
                // System-bar colours follow dark mode only when not embedded, and a missing
                // context counts as light mode.
                if (fragmentArgs?.isEmbeddedInContainer != true) {
                    val isDarkMode = context?.isDarkModeEnabled() ?: false
                    activity?.applySystemBarsTheme(isDarkMode)
                }
                args.firstTimeSlideStyle?.let { slideStyle ->
                    val backgroundColorResId = slideStyle.backgroundColorResId
                    binding?.root?.setBackgroundColor(
                        ContextCompat.getColor(requireContext(), backgroundColorResId)
                    )
                }
                // Tablets get the 9:16 frame and phones get the full-screen crop.
                val mode = if (root.context.isTablet()) {
                    BlazePlayerDisplayMode.FIXED_RATIO_9_16
                } else {
                    BlazePlayerDisplayMode.RESIZE_ASPECT_FILL_CENTER_CROP
                }
                applyDisplayMode(mode)
                blazeMomentsFirstTimeSlide.setFirstTimeSlide(args)
                blazeMomentsFirstTimeSlide.isVisible = true

                // Tapping the slide's call to action emits PlayerErrorState on the view model's
                // control flow.
                blazeMomentsFirstTimeSlide.setOnFirstTimeSlideCtaClicked {
                    emitResumeEvent()
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * Turns autoplay off before detaching the page callback, so a page change during pause is not
     * reported and no playback is started.
     */
    override fun onPause() {
        try {
            super.onPause()
            viewModel.shouldAutoPlay = false
            viewModel.updatePlayback(shouldAutoPlay = false)
            binding?.blazeMomentsViewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    override fun onResume() {
        try {
            super.onResume()
            viewModel.shouldAutoPlay = true
            // isPrepared is reset before updatePlayback, so the resumed playback does not rely on
            // the preparation state from before the pause.
            viewModel.isPrepared = false
            viewModel.updatePlayback(shouldAutoPlay = true)
            binding?.blazeMomentsViewPager?.registerOnPageChangeCallback(pageChangeCallback)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * Releases the player while the view still exists, then drops overlayHelper, which holds the
     * activity and the view.
     */
    override fun onDestroyView() {
        viewModel.releasePlayer()
        isViewActive = false
        overlayHelper = null
        super.onDestroyView()
    }

    /**
     * The order matters: arguments first, then the window state, which needs them, then observers.
     * A restored instance whose view model has no entry id exits with APP_CLOSE before any of the
     * later setup runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            val sourceType = sourceTypeFrom(savedInstanceState)
            loadArguments(sourceType)
            if (savedInstanceState.isNotNull() && !viewModel.hasEntryId()) {
                exitFragment(EventExitTrigger.APP_CLOSE)
                return
            }
            if (fragmentArgs?.isEmbeddedInContainer != true) {
                binding?.root?.applyWindowInsetsPadding()
            }
            setupOverlayHelper(view)
            viewModel.sourceType = sourceType
            bindCallbacks()
            observeViewModel()
            viewModel.updatePlayerState()
            collectInViewLifecycle { CreatedStateLauncher(this).invoke() }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * Updates the close button's visibility.
     */
    private fun updateCloseButton(currentItem: BlazePlayableItem) {
        binding?.apply {
            // The hidden state depends on the style. When the style marks exit as visible, a
            // hidden button uses HIDE; otherwise it uses GONE. The item's shouldShowCloseButton
            // decides which state applies.
            val exitButtonHiddenVisibility = if (getPlayerStyle()?.buttons?.exit?.isVisible == true) {
                ButtonVisibility.HIDE
            } else {
                ButtonVisibility.GONE
            }
            blazeMomentsCloseButton.setPlayerButtonUi(
                getPlayerStyle()?.buttons?.exit,
                currentItem.shouldShowCloseButton,
                currentItem.type,
                exitButtonHiddenVisibility
            )
            blazeMomentsCloseButton.setOnClickListener(::onCloseButtonClick)
        }
    }

    /**
     * Updates the sound button state
     * @param isMuted the mute state.
     */
    internal fun updateSoundButton(isMuted: Boolean) {
        binding?.apply {
            blazeMomentsSoundButton?.let { soundButtonView ->
                soundButtonView.isSelected = !isMuted
                soundButtonView.setCustomImage(getPlayerStyle()?.buttons?.mute?.customImage)
            }
        }
    }

    /**
     * Posting null makes onShareUrlReceived return early, so the same link is not shared again.
     */
    private fun clearPendingAction(e: Boolean) {
        viewModel.shareLink.postValue(null)
        viewModel.forceResumePlayer()
    }

    /**
     * Only a lost connection shows the prompt. Regaining the connection does nothing here.
     */
    private fun onConnectivityChanged(isConnected: Boolean) {
        if (!isConnected) {
            context?.promptNoInternetConnection()
        }
    }

    private fun onPendingPlayChanged(isPending: Boolean) {
        collectInViewLifecycle { RepeatOnResumedLambda(this).invoke() }
    }

    private fun onSoundToggled(isMuted: Boolean) {
        collectInViewLifecycle { RepeatOnResumedVisibilityLambda(this, isMuted).invoke() }
    }

    private fun onPlayerStateChanged(stopReason: PlayerStateEnum?) {
        // Only COMPLETE is acted upon. Every other stop reason, and null, is ignored.
        when (stopReason) {
            PlayerStateEnum.COMPLETE -> {
                handleCompletionEvent()
            }
            else -> {
            }
        }
    }

    /**
     * Handles the completion of the current moment. Reports the ad page completion the first time
     * an ad completes, then increases the completion count and tracks the start of the next playback.
     */
    private fun handleCompletionEvent() {
        viewModel.apply {
            try {
                val currentPlayable = currentPlayable
                val isAdContent = currentPlayable?.content is PlaybackContent.AdContent
                // A completionCount of 0 marks the first completion. The pixel and the handler
                // event fire only when an ad is currently loaded, and the handler call happens
                // only if the SDK has one.
                if (isAdContent && completionCount == 0) {
                    customNativeAdController.currentAd?.let {
                        customNativeAdController.getTrackingPixel(BlazeTrackingPixel.PixelAdsEvents.AD_PAGE_COMPLETE)?.let { pixel ->
                            customNativeAdController.firePixel(
                                pixel
                            )
                        }
                        BlazeSDK.googleCustomNativeAdsHandler?.onAdEvent(
                            BlazeGoogleCustomNativeAdsHandler.EventType.AD_PAGE_COMPLETE,
                            it
                        )
                    }
                }
                // The count is increased for every completion, ad or not, so the ad page
                // completion is reported at most once while the count stays above 0.
                completionCount++
                trackStart()
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher(e, null)
            }
        }
    }

    private fun onShareUrlReceived(shareUrl: String?) {
        // Null is ignored, which covers the reset posted by clearPendingAction.
        if (shareUrl == null) return
        // Autoplay is turned off and the player paused before the chooser opens.
        viewModel.updatePlayback(shouldAutoPlay = false)
        viewModel.forcePausePlayer()
        invokeShareChooser(shareUrl)
    }

    private fun onPlaybackStatusChanged(uiState: PlayerPlayButtonState) {
        collectInViewLifecycle { RepeatOnResumedPageLambda(this, uiState).invoke() }
    }

    private fun onSoundButtonClick(view: View) {
        view.animateAndVibrate()
        // The selected state is passed as the new mute value. If sound is on (selected), this
        // calls onAudioToggled(true) and mutes; if it is off, it unmutes.
        val muteValue = view.isSelected
        try {
            viewModel.onAudioToggled(muteValue)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    private fun onCloseButtonClick(view: View) {
        try {
            exitFragment(EventExitTrigger.CLOSE_BUTTON)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * Compares the playable's position in the queue with the pager's page. indexOf gives -1 when
     * the playable is not in the queue, and takeIf turns that into null, which never equals a page
     * number. For example, a playable at queue index 3 with the pager on page 3 gives true.
     */
    internal fun isCurrentItemSelected(): Boolean {
        return viewModel.queue.indexOf(viewModel.currentPlayable)
            .takeIf { it >= 0 } == binding?.blazeMomentsViewPager?.currentItem
    }

    /**
     * Handles the exit trigger.
     * If the fragment is embedded in a container, the fragment is removed from the fragment manager.
     * Otherwise, the activity is finished.
     * @param trigger the exit trigger.
     */
    fun exitFragment(trigger: EventExitTrigger) {
        // The exit is reported before the fragment is removed or the activity finishes.
        // commitAllowingStateLoss lets the removal go through even after state has been saved.
        viewModel.onExitTriggered(trigger)
        if (fragmentArgs?.isEmbeddedInContainer == true) {
            try {
                parentFragmentManager.beginTransaction().apply {
                    remove(this@MomentsPlayerFragment)
                }.commitAllowingStateLoss()
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher(e, null)
            }
        } else {
            activity?.finish()
        }
    }

    suspend fun loadCurrentPlayable(item: BlazePlayableItem) {
        val binding = binding ?: return

        // Nothing is loaded unless the adapter has pages and the view model's current playable is
        // the page that is showing.
        if (pagerAdapter?.currentList.isNullOrEmpty() || isCurrentItemSelected().not()) {
            return
        }

        // The player is bound to the current page first, and the neighbouring pages are refreshed
        // and paused before the playable starts, so only the current page plays.
        pagerAdapter?.bindPlayState(playerControl(), binding.blazeMomentsViewPager.currentItem)
        pagerAdapter?.refreshAdjacentItems(binding.blazeMomentsViewPager.currentItem)
        pagerAdapter?.pauseAdjacentItems(binding.blazeMomentsViewPager.currentItem)

        viewModel.startPreparedPlayable(item)
        viewModel.emitMediaEvents(item)

        // Ads fit inside the frame and keep their whole picture; other content is zoomed to fill
        // it.
        playerControl().view.resizeMode = when (item.content) {
            is PlaybackContent.AdContent -> AspectRatioFrameLayout.RESIZE_MODE_FIT
            else -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }

        val style = getPlayerStyle()
        val isResizeMode = style?.playerDisplayMode == BlazePlayerDisplayMode.RESIZE_ASPECT_FILL_CENTER_CROP
        val isTablet = context?.isTablet() ?: false

        // Resize mode on a phone always crops, even for an ad. For example, on a phone with a crop
        // style, an ad still gets RESIZE_ASPECT_FILL_CENTER_CROP. In every other case, an ad or a
        // tablet gets 9:16, and otherwise the mode from the window state's style is used. With no
        // window state the result is null, which applyDisplayMode lays out as 9:16.
        val mode = when {
            isResizeMode && !isTablet -> BlazePlayerDisplayMode.RESIZE_ASPECT_FILL_CENTER_CROP
            else -> {
                overlayHelper?.let { state ->
                    val base = state.playerStyle.playerDisplayMode
                    if (item.content is PlaybackContent.AdContent) {
                        BlazePlayerDisplayMode.FIXED_RATIO_9_16
                    } else if (state.activityRef.get()?.isTablet() == true) {
                        BlazePlayerDisplayMode.FIXED_RATIO_9_16
                    } else {
                        base
                    }
                }
            }
        }
        applyDisplayMode(mode)
        // Controls are updated after the layout change, using the item that was just started.
        updateControls(item)
    }

    private fun emitResumeEvent() {
        // tryEmit does not suspend, so it can be called directly from the click listener.
        viewModel.controlStateFlow.tryEmit(PlayerErrorState)
    }

    // Pages keep their default appearance while swiping.
    private fun transformPage(view: View, position: Float) {
    }
}
