/*
 * Maps each player state to an action for the current story page, and only when a binding exists
 * and this page is current. The progress bar shows only while buffering. ENDED exits the stories,
 * while COMPLETE and CONTENT_CONSUMED hide the story view. PAGE_COMPLETE fires ad tracking, then
 * swipes to the next page. ERROR retries when online and falls back to the retry UI when offline.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import com.ixsafen.blazesdk.ads.custom_native.BlazeGoogleCustomNativeAdsHandler
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeTrackingPixel
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.extentions.isOnline
import com.ixsafen.blazesdk.players.models.PlaybackContent
import com.ixsafen.blazesdk.players.models.enums.PlayerState
import com.ixsafen.blazesdk.players.viewmodels.SwipeDirection
import com.ixsafen.blazesdk.shared.BlazeSDK

internal class PlaybackStateHandler(
    private val fragment: StoriesPlayerFragment
) : suspend (PlayerState) -> Unit {

    override suspend fun invoke(it: PlayerState) {
        val binding = fragment.binding ?: return
        // Non-current pages return here, so only the visible page's player drives the listener,
        // the exits and the swipes.
        if (!fragment.isCurrentPage()) return

        val listener = fragment.storyListener
        // This runs before the when for every state, so any state other than BUFFERING hides the
        // bar.
        listener?.setProgressBarVisible(binding.pager.currentItem, it == PlayerState.STATE_BUFFERING)
        when (it) {
            PlayerState.STATE_BUFFERING -> { }
            PlayerState.STATE_IDLE -> {}
            PlayerState.STATE_READY -> {}
            PlayerState.STATE_ENDED -> fragment.exitStories(EventExitTrigger.ASSETS_EXPIRY)
            PlayerState.STATE_COMPLETE -> fragment.storyListener?.hideStoryView(binding.pager.currentItem)
            PlayerState.STATE_CONTENT_CONSUMED -> fragment.storyListener?.hideStoryView(binding.pager.currentItem)
            PlayerState.STATE_PAGE_COMPLETE -> {
                val currentPage = fragment.viewModel.value
                // Tracking runs only for ad content that has an adModel, but the swipe below runs
                // in every case.
                if (currentPage.currentPlayable()?.type is PlaybackContent.AdContent) {
                    val controller = currentPage.nativeAdController
                    controller.adModel?.let { adModel ->
                        val pixel = controller.trackingPixel(BlazeTrackingPixel.PixelAdsEvents.AD_PAGE_COMPLETE)
                        // When no pixel exists for this event, only the handler callback is fired.
                        pixel?.let { controller.sendTrackingPixel(it) }
                        BlazeSDK.googleCustomNativeAdsHandler?.onAdEvent(
                            BlazeGoogleCustomNativeAdsHandler.EventType.AD_PAGE_COMPLETE,
                            adModel
                        )
                    }
                }
                currentPage.swipe(SwipeDirection.NEXT)
            }
            PlayerState.STATE_ERROR -> {
                // With a null context, an error is ignored.
                fragment.context?.let { ctx ->
                    if (!ctx.isOnline()) {
                        fragment.storyListener?.hideStoryView(binding.pager.currentItem)
                        val page = fragment.viewModel.value
                        // getAndSet(false) posts the earlier pending flag and clears it in one
                        // step; for example, a pending true is posted as true and left false.
                        page.retryLiveData.postValue(page.isReplayPending.getAndSet(false))
                        page.updateUiState()
                    } else {
                        // When online, playback is retried in place and the story view stays
                        // shown.
                        fragment.viewModel.value.retryPlayback()
                    }
                }
            }
            else -> {}
        }
    }
}
