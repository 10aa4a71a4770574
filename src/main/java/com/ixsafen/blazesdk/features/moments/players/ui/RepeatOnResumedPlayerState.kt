/*
 * While the owner fragment is resumed, collects playback states from the view model, and a newer
 * state cancels handling of the previous one. Each state first sets the buffering spinner on the
 * current pager page, then picks an action: reporting ad completion, exiting on asset expiry,
 * reloading the page on errors, or retrying playback. Collection stops when the fragment pauses
 * and starts again on the next resume.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixsafen.blazesdk.ads.custom_native.BlazeGoogleCustomNativeAdsHandler
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeTrackingPixel
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.extentions.DeviceExtensions
import com.ixsafen.blazesdk.players.models.PlaybackContent
import com.ixsafen.blazesdk.players.models.enums.PlaybackStateEnum
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.flow.collectLatest

internal class RepeatOnResumedPlayerState(private val owner: MomentsPlayerFragment) {

    suspend fun observe() {
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            owner.viewModel.playerStateFlow.collectLatest { state ->
                owner.binding?.let { binding ->
                    if (owner.isCurrentItemSelected()) {
                        // Only STATE_BUFFERING shows the spinner and any other state hides it, but
                        // this happens only when the selected item is the current one.
                        owner.pagerAdapter?.setProgressBarVisible(binding.blazeMomentsViewPager.currentItem, state == PlaybackStateEnum.STATE_BUFFERING)
                    }
                }

                // The binding is read again here, and the state is dropped when the view is gone.
                val binding = owner.binding ?: return@collectLatest

                when (state) {
                    PlaybackStateEnum.STATE_IDLE,
                    PlaybackStateEnum.STATE_BUFFERING,
                    PlaybackStateEnum.STATE_READY,
                    -> Unit // no-op

                    PlaybackStateEnum.STATE_MEDIA_ITEM_PLAYBACK_ENDED -> {
                        // When an ad page reaches playback end, report the ad page as complete.
                        val playable = owner.viewModel.currentPlayable
                        // Completion is reported only when playbackProgress is 0 at playback end.
                        // For any other value nothing is sent.
                        if (playable?.type is PlaybackContent.AdContent &&
                            owner.viewModel.playbackProgress == 0
                        ) {
                            // Nothing is sent without a current ad. The tracking pixel is fired
                            // only if one is configured, while the handler callback fires for
                            // every current ad.
                            owner.viewModel.customNativeAdController.currentAd?.let { ad ->
                                // Tracking pixel, if configured.
                                owner.viewModel.customNativeAdController
                                    .getTrackingPixel(BlazeTrackingPixel.PixelAdsEvents.AD_PAGE_COMPLETE)
                                    ?.let { pixel ->
                                        owner.viewModel.customNativeAdController.firePixel(pixel)
                                    }
                                // Publisher callback.
                                BlazeSDK.googleCustomNativeAdsHandler?.onAdEvent(
                                    BlazeGoogleCustomNativeAdsHandler.EventType.AD_PAGE_COMPLETE, ad,
                                )
                            }
                        }
                    }

                    PlaybackStateEnum.STATE_ERROR_ASSET_EXPIRY -> {
                        owner.exitFragment(EventExitTrigger.ASSETS_EXPIRY)
                    }

                    PlaybackStateEnum.STATE_ERROR_UNKNOWN -> {
                        // Unknown and image errors both reload the current page in place and never
                        // exit the player.
                        owner.pagerAdapter?.refreshPage(binding.blazeMomentsViewPager.currentItem)
                    }

                    PlaybackStateEnum.STATE_ERROR_IMAGE -> {
                        owner.pagerAdapter?.refreshPage(binding.blazeMomentsViewPager.currentItem)
                    }

                    PlaybackStateEnum.STATE_ERROR_INTERNET_CONNECTION -> {
                        // A detached fragment has no context, so the connection error is dropped.
                        val context = owner.context ?: return@collectLatest
                        owner.viewModel.apply {
                            // When offline, the page is refreshed and the previous isReplayPending
                            // value is posted while the flag is reset to false. When online,
                            // playback is retried at once.
                            if (!DeviceExtensions.isOnline(context)) {
                                owner.pagerAdapter?.refreshPage(binding.blazeMomentsViewPager.currentItem)
                                retryLiveData.postValue(isReplayPending.getAndSet(false))
                                updateUiState()
                            } else retryPlayback()
                        }
                    }
                }
            }
        }
    }
}
