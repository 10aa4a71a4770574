/*
 * Drives the moments fragment from the view model's control state while the fragment is at least
 * CREATED. Loading is ignored and ready sets up the first slide. The error branch runs the full
 * screen setup, creates and attaches the player, then either re-prepares the current item or
 * starts a moments load or refresh on an IO scope.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.base_classes.safeViewModelScopeIO
import com.ixsafen.blazesdk.features.moments.players.viewmodels.LoadMomentsLambda
import com.ixsafen.blazesdk.features.moments.players.viewmodels.RefreshMomentsLambda
import com.ixsafen.blazesdk.extentions.isNotNull
import com.ixsafen.blazesdk.extentions.setLightSystemBars
import com.ixsafen.blazesdk.players.contracts.VideoFormat
import com.ixsafen.blazesdk.players.viewmodels.PlayerErrorState
import com.ixsafen.blazesdk.players.viewmodels.PlayerLoadingState
import com.ixsafen.blazesdk.players.viewmodels.PlayerReadyState
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.flow.collectLatest

internal class CreatedStateLauncher(private val fragment: MomentsPlayerFragment) {

    suspend operator fun invoke() {
        // repeatOnLifecycle restarts this block each time the lifecycle re-enters CREATED, so
        // invoke only returns once the fragment is destroyed.
        fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // collectLatest cancels an unfinished handler when a newer state arrives, so a long
            // setup pass is dropped rather than queued.
            fragment.viewModel.controlStateFlow.collectLatest { state ->
                when (state) {
                    PlayerLoadingState -> {}
                    PlayerReadyState -> {
                        fragment.setupFirstTimeSlide()
                    }
                    PlayerErrorState -> {
                        fragment.binding?.blazeMomentsProgressbar?.visibility = View.GONE
                        // Only a standalone player changes the host activity's system bars; null
                        // arguments count as not embedded.
                        if (fragment.fragmentArgs?.isEmbeddedInContainer != true){
                            fragment.activity?.setLightSystemBars(true)
                        }
                        fragment.fragmentArgs?.playerStyle?.let { playerStyle ->
                            fragment.binding?.root?.setBackgroundColor(playerStyle.backgroundColor)
                        }
                        fragment.playerType = BlazePlayerType.MOMENTS
                        fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        // A failure while handing over the factory is reported to the SDK-wide
                        // catcher, and setup still goes on to the pager.
                        try {
                            fragment.viewModel.playerFactory = fragment.playerFactory
                        } catch (e: Throwable) {
                            BlazeSDK.globalThrowableCatcher.invoke(e, null)
                        }
                        fragment.setupViewPager()

                        // A player is created only when there is a live view and none exists yet,
                        // so re-entering this branch keeps the current player. If creation leaves
                        // it null, the control is released.
                        if (fragment.binding != null
                            && fragment.viewModel.player == null
                        ) {
                            fragment.viewModel.initializePlayer(
                                playHistory = false,
                                isMuted = false,
                                videoType = VideoFormat.MP4
                            )

                            fragment.viewModel.player?.let {
                                fragment.playerControl().attachPlayer(it)
                            } ?: kotlin.run {
                                fragment.playerControl().release()
                            }
                        }

                        // Falls back to the first available ads configuration when the arguments
                        // or their value are missing.
                        val momentsAdsConfigType =
                            fragment.fragmentArgs?.momentsAdsConfigType
                                ?: BlazeMomentsAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG

                        fragment.viewModel.run {
                            // With both a pending action and a current item, that item is prepared
                            // again at its kept position instead of fetching moments.
                            if (pendingAction.isNotNull() && currentPlayable.isNotNull()) {
                                basePrepareMediaFor(currentPlayable, forceReload = true, keepPosition = true)
                            } else {
                                try {
                                    // The ad flag chooses between loading by moment and entry id
                                    // or refreshing the list.
                                    if (isAdPlaying) {
                                        safeViewModelScopeIO {
                                            LoadMomentsLambda(momentId, this@run, entryId, momentsAdsConfigType)()
                                        }
                                    } else {
                                        safeViewModelScopeIO { RefreshMomentsLambda(this@run, momentsAdsConfigType)() }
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
