/*
 * Reacts to each control state from the fragment's view model and, on the error state, builds the
 * stories pager and player and then starts loading content. collectLatest cancels a still-running
 * block when a newer state arrives, and the StateFlow does not re-emit a value equal to the last
 * one. The loading state does nothing and the ready state only shows the first-time slide. The
 * error branch runs in a fixed order: system bars and background, the view model's player factory,
 * pager adapter and overscroll, player creation, and then either the pending story or a fresh
 * load. Each step reads fragment.binding and args through null checks, so a missing view or
 * argument skips that step rather than failing.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import android.view.LayoutInflater
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.base_classes.safeViewModelScopeIO
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.extentions.disableScrolling
import com.ixsafen.blazesdk.extentions.getMediaVolume
import com.ixsafen.blazesdk.extentions.hide
import com.ixsafen.blazesdk.extentions.isNotNull
import com.ixsafen.blazesdk.extentions.setGone
import com.ixsafen.blazesdk.extentions.setLightSystemBars
import com.ixsafen.blazesdk.players.contracts.VideoFormat
import com.ixsafen.blazesdk.players.viewmodels.PlayerErrorState
import com.ixsafen.blazesdk.players.viewmodels.PlayerLoadingState
import com.ixsafen.blazesdk.players.viewmodels.PlayerReadyState
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.features.stories.players.viewmodels.AdsStoriesMappingLambda
import com.ixsafen.blazesdk.features.stories.players.viewmodels.FetchAndOpenStoryLambda
import com.ixsafen.blazesdk.utils.animations.ZoomOutPageTransformer
import com.ixsafen.blazesdk.utils.overscroll.OverscrollHelper
import com.ixsafen.blazesdk.utils.overscroll.OverscrollOrientation
import com.ixsafen.blazesdk.utils.overscroll.OverscrollResetMode
import kotlinx.coroutines.flow.collectLatest

internal class StateFlowCollector3(
    private val fragment: StoriesPlayerFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel.controlStateFlow.collectLatest { state ->
            when (state) {
                PlayerLoadingState -> Unit // no-op

                PlayerReadyState -> {
                    fragment.showFirstTimeSlide()
                }

                PlayerErrorState -> {
                    fragment.binding?.blazeStoriesProgressbar?.setGone()
                    fragment.activity?.setLightSystemBars(true)
                    fragment.args?.theme?.backgroundColor?.let { backgroundColor ->
                        fragment.binding?.root?.setBackgroundColor(backgroundColor)
                    }
                    fragment.playerType = BlazePlayerType.STORIES

                    // Prevent the device from locking while watching the story
                    fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

                    // The view model receives the fragment's player factory here, before
                    // initializePlayer is called further down.
                    fragment.viewModel.playerFactory = fragment.playerFactory

                    // Any exception while wiring the pager goes to the SDK-wide catcher, so player
                    // creation and content loading below still run.
                    try {
                        fragment.binding?.let { binding ->
                            // This line is needed to disable user scrolling for the stories RecyclerViews
                            (binding.blazeStoriesViewPager.getChildAt(0) as? RecyclerView)?.disableScrolling()

                            (fragment.view?.context)?.let { context ->
                                StoriesPlayersUiHelper()
                                val from = LayoutInflater.from(context)
                                // Create a ViewHolder
                                fragment.playerViewHolder = StoryPlayerViewHolder(from)
                            }

                            // The fragment itself is the adapter's listener, and the view
                            // lifecycle owner, not the fragment, is passed as the lifecycle owner.
                            fragment.storyPlayerAdapter = StoryPlayerAdapter(
                                listener = fragment,
                                playerStyle = fragment.args?.theme,
                                lifecycleOwner = fragment.viewLifecycleOwner
                            )

                            binding.blazeStoriesViewPager.adapter = fragment.storyPlayerAdapter
                            // ViewPager2 keeps one page on each side of the current one created
                            // off screen, so a neighboring story is already built when paging.
                            binding.blazeStoriesViewPager.offscreenPageLimit = 1
                            // Nothing in this collector shows the pager again after hiding it
                            // here.
                            binding.blazeStoriesViewPager.hide()

                            binding.blazeStoriesViewPager.setPageTransformer(ZoomOutPageTransformer())

                            // Attaches horizontal overscroll detection to the pager's inner
                            // RecyclerView, the same child that scrolling was disabled on; events
                            // go to an OverscrollHandler bound to the fragment and reset once the
                            // finger lifts, with 60 passed as given.
                            fragment.binding?.let { currentBinding ->
                                val overscrollHandler = OverscrollHandler(fragment)
                                (currentBinding.blazeStoriesViewPager.getChildAt(0) as? RecyclerView)?.let { recyclerView ->
                                    OverscrollHelper.attach(
                                        recyclerView,
                                        OverscrollOrientation.HORIZONTAL,
                                        60,
                                        OverscrollResetMode.AFTER_USER_LIFTS_FINGER,
                                        overscrollHandler
                                    )
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        BlazeSDK.globalThrowableCatcher.invoke(e, null)
                    }

                    // A player is created only when the view exists and the view model has none
                    // yet, so a later pass through this branch reuses the existing player.
                    if (fragment.binding != null) {
                        if (fragment.viewModel.player == null) {
                            val context = fragment.context
                            // The player starts muted when media volume is 0; a null context
                            // starts it unmuted.
                            fragment.viewModel.initializePlayer(
                                playHistory = false,
                                isMuted = context != null && context.getMediaVolume() == 0,
                                videoType = VideoFormat.MP4
                            )
                            // If initialization still left no player, the player control is
                            // released instead of attached.
                            fragment.viewModel.player?.let { player ->
                                fragment.playerControl().attachPlayer(player)
                            } ?: fragment.playerControl().release()
                        }
                    }

                    fragment.args?.let { args ->
                        val adsConfigType = args.storiesAdsConfigType

                        fragment.viewModel.apply {
                            val isSingleStory = args.isSingleStory
                            val singleStoryId = args.storyId
                            val singleStoryPageId = args.pageId

                            // A pending action together with a current playable resumes that story
                            // directly and skips any loading.
                            if (pendingAction.isNotNull() && currentPlayable.isNotNull()) {
                                // This will start the pending story
                                basePrepareMediaFor(currentPlayable, true, true)
                            } else {
                                // Single-story args fetch and open the story by storyId and
                                // pageId; otherwise AdsStoriesMappingLambda runs with the ads
                                // config type. Both run through the view model's IO scope.
                                try {
                                    if (isSingleStory) {
                                        safeViewModelScopeIO {
                                            // Find the story that has the singleStoryId & singleStoryPageId
                                            FetchAndOpenStoryLambda(singleStoryId, this@apply, singleStoryPageId, adsConfigType)()
                                        }
                                    } else {
                                        safeViewModelScopeIO {
                                            AdsStoriesMappingLambda(this@apply, adsConfigType)()
                                        }
                                    }
                                } catch (e: Throwable) {
                                    BlazeSDK.globalThrowableCatcher.invoke(e, null)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
