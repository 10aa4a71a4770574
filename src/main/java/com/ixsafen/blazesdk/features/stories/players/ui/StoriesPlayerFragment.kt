/*
 * Hosts the stories player screen: a pager whose pages are playlists, driven by
 * StoryPlayerViewModel. onViewCreated reads StoriesFragmentArgs, configures the view model only on
 * a fresh start, and then wires observeViewModel. Its collectors fill the adapter, place the pager
 * once at the entry story, bind the player to the current page and push progress ticks. selectPage
 * maps a pager index onto the view model's flat queue and switches playback, while onNavigated
 * moves the pager with fake drags. A preferences flag and controlStateFlow gate a first-time
 * slide; closing goes through exitStories, which finishes the activity.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.media3.ui.AspectRatioFrameLayout
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.analytics.enums.GestureType
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsAd
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsStory
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.databinding.StoriesPlayerBinding
import com.ixsafen.blazesdk.extentions.SwipeDirection
import com.ixsafen.blazesdk.extentions.applyWindowInsetsPadding
import com.ixsafen.blazesdk.extentions.collectInViewLifecycle
import com.ixsafen.blazesdk.extentions.fakeDragPager
import com.ixsafen.blazesdk.extentions.hasPermission
import com.ixsafen.blazesdk.extentions.isNotNull
import com.ixsafen.blazesdk.extentions.isNull
import com.ixsafen.blazesdk.extentions.isPortrait
import com.ixsafen.blazesdk.extentions.isRtl
import com.ixsafen.blazesdk.extentions.isTablet
import com.ixsafen.blazesdk.extentions.promptNoInternetConnection
import com.ixsafen.blazesdk.extentions.setLightSystemBars
import com.ixsafen.blazesdk.features.stories.models.args.StoriesFragmentArgs
import com.ixsafen.blazesdk.features.stories.players.viewmodels.NavigationDirection
import com.ixsafen.blazesdk.features.stories.players.viewmodels.StoryPlayerViewModel
import com.ixsafen.blazesdk.features.stories.players.viewmodels.createStoryPlayerAdProps
import com.ixsafen.blazesdk.features.stories.players.viewmodels.createStoryPlayerProps
import com.ixsafen.blazesdk.features.stories.players.viewmodels.sendAdEvent
import com.ixsafen.blazesdk.features.stories.players.viewmodels.sendStoryEvent
import com.ixsafen.blazesdk.features.stories.players.viewmodels.trackStoryExit
import com.ixsafen.blazesdk.features.stories.players.viewmodels.trackStoryPageExit
import com.ixsafen.blazesdk.first_time_slide.models.args.FirstTimeSlideArgs
import com.ixsafen.blazesdk.players.models.BlazePlayableItem
import com.ixsafen.blazesdk.players.models.PlaybackContent
import com.ixsafen.blazesdk.players.models.startIndex
import com.ixsafen.blazesdk.players.ui.PlayerFragment
import com.ixsafen.blazesdk.players.viewmodels.PlayerErrorState
import com.ixsafen.blazesdk.players.viewmodels.PlayerLoadingState
import com.ixsafen.blazesdk.players.viewmodels.PlayerReadyState
import com.ixsafen.blazesdk.players.viewmodels.PlayerSourceType
import com.ixsafen.blazesdk.players.viewmodels.PlayerState
import androidx.lifecycle.asFlow
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.BlazePlayerDisplayMode
import com.ixsafen.blazesdk.utils.managers.AppContextHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import kotlinx.coroutines.flow.collectLatest

internal class StoriesPlayerFragment :
  PlayerFragment<StoriesPlayerBinding>(StoriesPlayerBinding::inflate),
  StoryItemListener {
  /**
   * Pause and resume requests from page items go to the view model's forced variants.
   * observeViewModel separately turns forcePausedFlow into pager input, where true disables
   * swipes.
   */
  override fun pausePlayer() {
    viewModel.forcePausePlayer()
  }

  override fun resumePlayer() {
    viewModel.forceResumePlayer()
  }

  override fun refreshConnectivity() {
    try {
      // This is true only when a context exists and hasPermission() returns 0. A detached fragment
      // reports false.
      val hasConnectivity = context?.let { it.hasPermission() == 0 } ?: false
      // postValue lets this run off the main thread. The errorState observer in observeViewModel
      // shows the no-connection prompt when the value is false.
      viewModel.errorState.postValue(hasConnectivity)
    } catch (e: Throwable) {
      BlazeSDK.globalThrowableCatcher(e, null)
    }
  }

  /**
   * The adapter is created on the first playlist emission and reused for later ones. It stays null
   * until then.
   */
  internal var storyPlayerAdapter: StoryPlayerAdapter? = null
  /**
   * onViewCreated sets this from the arguments. Its theme feeds the adapter and the first-time
   * slide.
   */
  internal var args: StoriesFragmentArgs? = null
  private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
  /**
   * selectPage clears this at its end on every call, including when the selection threw.
   */
  internal var pendingAction: (() -> Unit)? = null
  /**
   * This is false until the first non-empty playlist list has positioned the pager. onDestroyView
   * resets it, and it gates the re-selection in onResume.
   */
  private var viewReady: Boolean = false

  override val viewModel: StoryPlayerViewModel by viewModels()

  /**
   * Each call launches a view-lifecycle collection that sets pager swiping; true enables it.
   */
  private val onUserInputChanged: (Boolean) -> Unit = { enabled ->
    collectInViewLifecycle {
      binding?.blazeStoriesViewPager?.isUserInputEnabled = enabled
    }
  }
  /**
   * The Boolean is ignored. Each call re-prepares the view model's current playable if there is
   * one. It serves both retryLiveData (only on true) and readyState (any value).
   */
  private val onPlayerError: (Boolean) -> Unit = {
    collectInViewLifecycle {
      viewModel.currentPlayable?.let { playable -> preparePlayable(playable) }
    }
  }
  /**
   * onResume passes this trigger to selectPage when it re-syncs the page.
   */
  internal var defaultExitTrigger: EventExitTrigger = EventExitTrigger.SWIPE

  companion object {
    const val INITIAL_PAGE = 0
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // A non-null result marks a restored or recreated session. The configure call below is skipped
    // in that case.
    val resolvedSourceType = sourceTypeFrom(savedInstanceState)

    arguments?.let { arguments ->
      val fragmentArgs =
        if (Build.VERSION.SDK_INT > 33) {
          arguments.getParcelable("storiesFragmentArgs", StoriesFragmentArgs::class.java)
        } else {
          arguments.getParcelable<Parcelable>("storiesFragmentArgs") as? StoriesFragmentArgs
        }
      fragmentArgs?.let {
        args = it
        // Only a fresh start (no restored source type) takes its setup from the arguments
        if (resolvedSourceType.isNull()) {
          viewModel.configure(
            entryId = it.entryId,
            broadcasterId = it.broadcasterId,
            sourceId = it.analyticsLabelExpressionRepresentation,
            isSingleStory = it.isSingleStory,
            widgetType = it.widgetType,
            widgetCachingLevel = it.widgetCachingLevel,
            storyStartTrigger = it.storyStartTrigger,
            storyId = it.storyId,
            playerStyle = it.theme,
            shouldClearRepoAfterSessionEnd = it.shouldClearRepoAfterSessionEnd,
          )
        }
      }
    }

    // Handle process death
    if (savedInstanceState.isNotNull() && !viewModel.hasEntryId()) {
      // If state was saved but the view model has no entry id, the activity finishes with
      // APP_CLOSE. None of the steps below run: no insets, bottom sheet or observers.
      exitStories(EventExitTrigger.APP_CLOSE)
      return
    }

    // Apply window insets
    binding?.root?.applyWindowInsetsPadding()
    // This is assigned after configure and after the exit check. The PlayerReadyState branch below
    // reads it.
    viewModel.sourceType = resolvedSourceType

    setupBottomSheet()
    // The observers are set up before controlStateFlow gets its new value. The slide collector
    // below is attached afterwards.
    observeViewModel()

    // Decide whether the first-time slide is shown
    val nextState =
      when (viewModel.controlStateFlow.value) {
        PlayerLoadingState -> {
          val hasVisitedStory =
            try {
              // The preferences file name depends on BlazeSDK.isProd, so production and
              // non-production keep separate visited flags.
              val prefsName = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
              val sharedPreferences = AppContextHolder.context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
              Gson().fromJson(
                sharedPreferences?.getString("shared_preferences_story_player_visited", ""),
                Boolean::class.javaObjectType,
              )
            } catch (e: Throwable) {
              BlazeSDK.globalThrowableCatcher(e, null)
              // A missing or unreadable flag, or any read failure, counts as not visited.
              null
            } ?: false
          // Mark as visited for subsequent opens
          try {
            // The flag is written as true on every loading pass. The decision below uses the value
            // read before this write, so only a first pass per preferences file can pick
            // PlayerReadyState.
            val prefsName = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
            val sharedPreferences = AppContextHolder.context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            sharedPreferences?.edit()
              ?.putString("shared_preferences_story_player_visited", Gson().toJson(true) ?: "")
              ?.apply()
          } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
          }

          // For example, not visited with firstTimeSlide.show true gives PlayerReadyState, and the
          // slide shows. A visited flag, a missing style or show false gives PlayerErrorState, and
          // the slide stays hidden.
          if (!hasVisitedStory && viewModel.playerStyle?.firstTimeSlide?.show == true) {
            PlayerReadyState
          } else {
            PlayerErrorState
          }
        }

        PlayerReadyState ->
          when (viewModel.sourceType) {
            PlayerSourceType.STORIES -> PlayerReadyState
            PlayerSourceType.MOMENTS -> PlayerErrorState
            null, PlayerSourceType.RECREATED, PlayerSourceType.RESTORED -> PlayerErrorState
          }

        PlayerErrorState -> PlayerErrorState
      }
    // The value is set before collecting, so the collector below starts from the decided state.
    viewModel.controlStateFlow.tryEmit(nextState)

    collectInViewLifecycle {
      viewModel.controlStateFlow.collectLatest { state ->
        when (state) {
          // The slide's CTA emits PlayerErrorState, and this same collector then hides the slide.
          PlayerReadyState -> showFirstTimeSlide()
          else -> {
            binding?.blazeStoriesFirstTimeSlide?.visibility = View.GONE
          }
        }
      }
    }
    collectInViewLifecycle { StateFlowCollector3(this).invoke() }
  }

  override fun onPause() {
    super.onPause()
    // Autoplay is turned off while paused. The page callback is removed so pager moves during this
    // time are not handled.
    viewModel.isPendingPlay = false
    viewModel.updatePlayback(shouldAutoPlay = false)
    binding?.blazeStoriesViewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
  }

  override fun onResume() {
    super.onResume()
    binding?.blazeStoriesViewPager?.registerOnPageChangeCallback(pageChangeCallback)
    // The callback is removed before it is added, so repeated resumes never register it twice.
    bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
    bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)
    viewModel.onResumeHint(true)

    binding?.blazeStoriesViewPager?.let { vp ->
      val follow = viewModel.getCurrentPlaylistIndex()
      // The pager may have moved while the callback was unregistered. If it no longer matches the
      // view model's index, the visible page is selected again. Before the view is ready the pager
      // has not reached its entry story yet, and its page callback selects that one.
      if (viewReady && follow != null && follow != vp.currentItem) {
        // For example, if the view model is on playlist 2 and the pager shows 3, page 3 is
        // selected again with defaultExitTrigger.
        selectPage(vp.currentItem, defaultExitTrigger)
      }
    }
  }

  override fun onDestroyView() {
    // The player is released before the view goes away. Resetting viewReady makes the next view
    // place its pager at the entry story again.
    viewModel.releasePlayer()
    viewReady = false
    super.onDestroyView()
  }

  private fun observeViewModel() {
    collectInViewLifecycle {
      viewModel.rawPlaylistsFlow.collectLatest { playlists ->
        val adapter =
          storyPlayerAdapter ?: StoryPlayerAdapter(this@StoriesPlayerFragment, args?.theme, viewLifecycleOwner).also { created ->
            storyPlayerAdapter = created
            binding?.blazeStoriesViewPager?.adapter = created
          }
        adapter.submitList(playlists)
      }
    }

    collectInViewLifecycle {
      viewModel.playableStateFlow.collectLatest { state ->
        (state as? PlayerState.ReadyToPrepareUIFor)?.let { preparePlayable(it.playable) }
      }
    }

    collectInViewLifecycle {
      viewModel.retryLiveData.asFlow().collectLatest { hasError ->
        if (hasError == true) onPlayerError(true)
      }
    }

    // Progress tick
    collectInViewLifecycle {
      viewModel.positionFlow.collectLatest { (position, duration) ->
        val currentItem = binding?.blazeStoriesViewPager?.currentItem ?: return@collectLatest
        // Ticks are applied only while the pager page matches the view model's playlist. This
        // keeps a playing story's progress off a page being swiped to. A missing binding skips the
        // tick.
        if (isCurrentPage()) {
          storyPlayerAdapter?.setProgressAt(currentItem, position, duration)
          storyPlayerAdapter?.updateCaptionProgress(currentItem, position)
        }
      }
    }

    // The container layout is applied once here from the current style. preparePlayable reapplies
    // it for each playable.
    collectInViewLifecycle { applyDisplayMode(viewModel.playerStyle?.playerDisplayMode) }

    viewModel.errorState.observe(viewLifecycleOwner) { showNoInternetToast(it) }
    // A null share link is ignored inside shareStory.
    viewModel.shareLink.observe(viewLifecycleOwner) { shareStory(it) }
    viewModel.stopReason.observe(viewLifecycleOwner) { viewModel.onPlayerStateChanged(it) }
    collectInViewLifecycle { viewModel.forcePausedFlow.collectLatest { onUserInputChanged(!it) } }
    // readyState re-prepares the current playable on every change, whatever its value.
    viewModel.readyState.observe(viewLifecycleOwner, onPlayerError)
    viewModel.navigationEvents.observe(viewLifecycleOwner) { onNavigated(it) }

    try {
      // Prefetch of the images and videos the view model names (preloadNearbyItems)
      collectInViewLifecycle { CollectResumedFlowLambda(this).invoke() }
      collectInViewLifecycle { CollectSecondaryFlowLambda(this).invoke() }
      collectInViewLifecycle {
        // The pager opens at the story it was started with, then shows.
        viewModel.rawPlaylistsFlow.collectLatest { playlists ->
          if (playlists.isNotEmpty() && !viewReady) {
            // This jump is not animated.
            binding?.blazeStoriesViewPager?.setCurrentItem(viewModel.getStoryEntryPointIndex(), false)
            binding?.blazeStoriesViewPager?.visibility = View.VISIBLE
            viewReady = true
          }
        }
      }
    } catch (e: Throwable) {
      BlazeSDK.globalThrowableCatcher(e, null)
    }
  }

  private fun setupBottomSheet() {
    // Full screen bottom sheet, hideable
    binding?.let { currentBinding ->
      bottomSheetBehavior = BottomSheetBehavior.from(currentBinding.blazeStoriesViewPager).apply {
        skipCollapsed = true
        isHideable = true
        state = BottomSheetBehavior.STATE_EXPANDED
      }
    }

  }

  private fun showNoInternetToast(isConnected: Boolean) {
    if (!isConnected) {
      context?.promptNoInternetConnection()
    }
  }

  private val pageChangeCallback = StoriesPageCallback(this)

  private val bottomSheetCallback =
    object : BottomSheetBehavior.BottomSheetCallback() {
      override fun onStateChanged(
        sheet: View,
        newState: Int,
      ) {
        // Other states, such as settling, collapsed or half-expanded, are ignored.
        when (newState) {
          BottomSheetBehavior.STATE_HIDDEN -> exitStories(EventExitTrigger.SWIPE)
          BottomSheetBehavior.STATE_EXPANDED -> onDragReleased()
          // Autoplay is paused while the sheet is being dragged. It resumes through onDragReleased
          // once the sheet settles expanded again.
          BottomSheetBehavior.STATE_DRAGGING -> viewModel.updatePlayback(shouldAutoPlay = false)
        }
      }

      override fun onSlide(
        sheet: View,
        slideOffset: Float,
      ) = Unit
    }

  internal fun onDragReleased() {
    // Swiping is re-enabled and autoplay resumed. Reaching STATE_EXPANDED calls this.
    binding?.blazeStoriesViewPager?.isUserInputEnabled = true
    viewModel.updatePlayback(shouldAutoPlay = true)
  }

  internal fun onDragCancelled() {
    binding?.blazeStoriesViewPager?.isUserInputEnabled = true
    viewModel.updatePlayback(shouldAutoPlay = true)
  }

  internal fun handleCtaClick(playable: BlazePlayableItem) {
    // Swiping is disabled first. This method never re-enables it.
    binding?.blazeStoriesViewPager?.isUserInputEnabled = false
    // The analytics event follows the view model's current playable, not the argument. Content
    // that is neither story nor ad sends no event, but the argument is still opened below.
    when (val content = viewModel.currentPlayable?.type) {
      is PlaybackContent.StoryContent -> {
        val props: AnalyticsPropsStory =
          viewModel.createStoryPlayerProps(
            content,
            gestureType = GestureType.SWIPE_UP,
          )
        viewModel.sendStoryEvent(EventActionName.CTA_CLICK, props)
      }

      is PlaybackContent.AdContent -> {
        // For ads, the native ad controller records the click before the AD_CLICK event is sent.
        viewModel.nativeAdController.click()
        val props: AnalyticsPropsAd =
          viewModel.createStoryPlayerAdProps(
            content,
            gestureType = GestureType.SWIPE_UP,
          )
        viewModel.sendAdEvent(EventActionName.AD_CLICK, props)
      }

      else -> Unit
    }
    openPlayable(playable, BlazePlayerType.STORIES)
  }

  override fun handleBackPress() {
    exitStories(EventExitTrigger.BACK_BUTTON)
  }

  internal fun isCurrentPage(): Boolean {
    val follow = viewModel.getCurrentPlaylistIndex()
    val current = binding?.blazeStoriesViewPager?.currentItem
    // A null playlist index matches a null pager item, so no binding and no current playlist also
    // count as a match.
    return follow == current
  }

  private fun shareStory(shareUrl: String?) {
    if (shareUrl == null) return

    invokeShareChooser(shareUrl)
  }

  /**
   * Constrains the player container according to the display mode
   */
  private fun applyDisplayMode(displayMode: BlazePlayerDisplayMode?) {
    val currentBinding = binding ?: return

    val constraintSet = ConstraintSet()
    constraintSet.clone(currentBinding.root)
    constraintSet.clear(currentBinding.blazeStoriesViewPager.id)

    when (displayMode) {
      BlazePlayerDisplayMode.FIXED_RATIO_9_16, null -> {
        // The 9:16 ratio is pinned to all four sides with a top bias of 0, so any spare height
        // ends up below the pager. A null mode also takes this branch.
        constraintSet.setDimensionRatio(currentBinding.blazeStoriesViewPager.id, "9:16")
        constraintSet.setVerticalBias(currentBinding.blazeStoriesViewPager.id, 0f)
        constraintSet.connect(
          currentBinding.blazeStoriesViewPager.id,
          ConstraintSet.TOP,
          currentBinding.root.id,
          ConstraintSet.TOP,
        )
        constraintSet.connect(
          currentBinding.blazeStoriesViewPager.id,
          ConstraintSet.START,
          currentBinding.root.id,
          ConstraintSet.START,
        )
        constraintSet.connect(
          currentBinding.blazeStoriesViewPager.id,
          ConstraintSet.END,
          currentBinding.root.id,
          ConstraintSet.END,
        )
        constraintSet.connect(
          currentBinding.blazeStoriesViewPager.id,
          ConstraintSet.BOTTOM,
          currentBinding.root.id,
          ConstraintSet.BOTTOM,
        )
      }

      // Fill mode pins all four sides with no ratio, so the pager takes the whole root.
      BlazePlayerDisplayMode.RESIZE_ASPECT_FILL_CENTER_CROP -> {
        constraintSet.connect(
          currentBinding.blazeStoriesViewPager.id,
          ConstraintSet.TOP,
          currentBinding.root.id,
          ConstraintSet.TOP,
        )
        constraintSet.connect(
          currentBinding.blazeStoriesViewPager.id,
          ConstraintSet.START,
          currentBinding.root.id,
          ConstraintSet.START,
        )
        constraintSet.connect(
          currentBinding.blazeStoriesViewPager.id,
          ConstraintSet.END,
          currentBinding.root.id,
          ConstraintSet.END,
        )
        constraintSet.connect(
          currentBinding.blazeStoriesViewPager.id,
          ConstraintSet.BOTTOM,
          currentBinding.root.id,
          ConstraintSet.BOTTOM,
        )
      }

      // These modes add nothing after the clear, so the pager keeps no constraints from this set.
      BlazePlayerDisplayMode.RESIZE_ASPECT_FIT, BlazePlayerDisplayMode.FIXED_RATIO_16_9 -> Unit
    }
    constraintSet.applyTo(currentBinding.root)
  }

  // Binds the playable to the current page and fits the video
  private suspend fun preparePlayable(playable: BlazePlayableItem) {
    val currentBinding = binding ?: return
    // Nothing is bound while the list is empty or the pager is off the view model's page. The
    // playable is never attached to the wrong page.
    if (storyPlayerAdapter?.currentList.isNullOrEmpty() || !isCurrentPage()) return

    storyPlayerAdapter?.updatePlayable(currentBinding.blazeStoriesViewPager.currentItem, playable)
    // The order is: bind the playable to the visible page, give that page the player control,
    // pause the neighbours, then start playback.
    storyPlayerAdapter?.dispatchEvent(playerControl(), currentBinding.blazeStoriesViewPager.currentItem)

    storyPlayerAdapter?.pauseAdjacentStories(currentBinding.blazeStoriesViewPager.currentItem)
    storyPlayerAdapter?.pauseAdjacent(currentBinding.blazeStoriesViewPager.currentItem)

    viewModel.startPreparedPlayable(playable)

    // Ads are fitted whole inside the view. Stories are zoomed to fill it, cropping the overflow.
    playerControl().view.resizeMode =
      if (playable.type is PlaybackContent.AdContent) {
        AspectRatioFrameLayout.RESIZE_MODE_FIT
      } else {
        AspectRatioFrameLayout.RESIZE_MODE_ZOOM
      }

    // Every prepared playable reapplies the container layout for the configured display mode.
    applyDisplayMode(viewModel.playerStyle?.playerDisplayMode)
  }

  fun exitStories(exitTrigger: EventExitTrigger) {
    viewModel.apply {
      // Tracking failures are caught, so the activity still finishes. The page exit is recorded as
      // CLOSE before the story exit with the given trigger.
      try {
        trackStoryPageExit(EventNavigationDirection.CLOSE)
        trackStoryExit(exitTrigger)
      } catch (e: Throwable) {
        BlazeSDK.globalThrowableCatcher(e, null)
      }
    }

    activity?.finish()
  }

  /**
   * First-time slide handling
   */
  internal fun showFirstTimeSlide() {
    try {
      // A null theme or slide style still produces args, but with no style the background stays as
      // it is.
      val slideArgs = FirstTimeSlideArgs(args?.theme?.firstTimeSlide)
      val currentBinding = binding ?: return
      val isTabletLayout = context?.isTablet() ?: false
      // The tablet flag is passed to the system bar styling. A missing context counts as not a
      // tablet.
      activity?.setLightSystemBars(isTabletLayout)

      slideArgs.firstTimeSlideStyle?.let { style ->
        val resId = style.backgroundColorResId
        binding?.root?.setBackgroundColor(
          ContextCompat.getColor(requireContext(), resId),
        )
      }

      // Portrait uses the 9:16 layout and landscape uses fill.
      applyDisplayMode(
        if (currentBinding.root.context.isPortrait()) {
          BlazePlayerDisplayMode.FIXED_RATIO_9_16
        } else {
          BlazePlayerDisplayMode.RESIZE_ASPECT_FILL_CENTER_CROP
        },
      )

      currentBinding.blazeStoriesFirstTimeSlide.setFirstTimeSlide(slideArgs)
      currentBinding.blazeStoriesFirstTimeSlide.visibility = View.VISIBLE
      currentBinding.blazeStoriesFirstTimeSlide.setOnFirstTimeSlideCtaClicked {
        // The CTA emits PlayerErrorState, which the collector in onViewCreated turns into hiding
        // the slide.
        viewModel.controlStateFlow.tryEmit(PlayerErrorState)
      }
    } catch (e: Throwable) {
      BlazeSDK.globalThrowableCatcher(e, null)
    }
  }

  /**
   * Every failure, including a position outside playlists, goes to the global catcher.
   * pendingAction is still cleared afterwards.
   */
  internal fun selectPage(
    position: Int,
    trigger: EventExitTrigger,
  ) {
    try {
      viewModel.apply {
        val sliceId = playlists[position].playlistId
        // A story exit is tracked only when a playlist was already current and the page holds a
        // different one. Tracking happens before currentPlaylistId changes.
        if (getCurrentPlaylist() != null && sliceId != currentPlaylistId) {
          trackStoryExit(trigger)
        }

        val previousIndex = getCurrentPlaylistIndex() ?: -1
        currentPlaylistId = sliceId
        // The queue is flat. For example, playlist sizes [3,2,4] at position 2 give pageSkip 3+2 =
        // 5. A lastPlayedIndex of 1 then selects queue index 6.
        val pageSkip = (0 until position).sumOf { index -> playlists[index].playables.size }
        val contentSkip =
          getCurrentPlaylist()?.let { playlist ->
            if (currentPlayable.isNull()) playlist.startIndex() else playlist.lastPlayedIndex()
          }
        resetPlaybackState()
        // Playback state is reset before the lookup. An out-of-range index gives null, and then no
        // switch happens.
        val next = queue.getOrNull(pageSkip + (contentSkip ?: 0))
        if (next != null) {
          val current = previousIndex
          switchToPlayable(
            playable = next,
            navigationDirection =
              when {
                // With no previous playlist, the previous index is -1, so any position counts as
                // FORWARD. The same position also counts as FORWARD.
                position < current -> EventNavigationDirection.BACKWARD
                position > current -> EventNavigationDirection.FORWARD
                else -> EventNavigationDirection.FORWARD
              },
          )
        }
      }
    } catch (e: Throwable) {
      BlazeSDK.globalThrowableCatcher(e, null)
    }
    pendingAction = null
  }

  // Leaves the player at either end, otherwise drags the pager to the neighbouring story
  private fun onNavigated(navigation: Pair<Boolean, NavigationDirection>) {
    try {
      binding?.blazeStoriesViewPager?.let { viewPager ->
        when (navigation.second) {
          NavigationDirection.FORWARD -> {
            // A true flag ends the player. FORWARD exits with SKIP and BACKWARD exits with
            // STORIES_COMPLETED.
            if (navigation.first) {
              exitStories(EventExitTrigger.SKIP)
            } else {
              // In right-to-left layouts the drag direction is swapped, because the pager's visual
              // order is reversed.
              viewPager.fakeDragPager(
                if (viewPager.isRtl()) SwipeDirection.BACKWARD else SwipeDirection.FORWARD,
              )
            }
          }

          NavigationDirection.IDLE -> Unit

          NavigationDirection.BACKWARD -> {
            if (navigation.first) {
              exitStories(EventExitTrigger.STORIES_COMPLETED)
            } else {
              viewPager.fakeDragPager(
                if (viewPager.isRtl()) SwipeDirection.FORWARD else SwipeDirection.BACKWARD,
              )
            }
          }
        }
      }
    } catch (e: Throwable) {
      BlazeSDK.globalThrowableCatcher(e, null)
    }
  }

}
