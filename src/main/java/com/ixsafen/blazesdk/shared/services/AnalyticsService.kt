/*
 * Offers two actions used around opening a player. onPlayerOpened hands work to the default
 * analytics handler. playVideos turns the caller's appearance id, style and start trigger into
 * activity arguments, launches the videos activity and reports the outcome through a callback, so
 * a failure reaches the caller as a BlazeResult instead of an exception.
 */
package com.ixsafen.blazesdk.shared.services

import com.ixsafen.blazesdk.ads.models.ui.BlazeVideosAdsConfigType
import com.ixsafen.blazesdk.analytics.AnalyticsConfig
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.extentions.dispatchOnMain
import com.ixsafen.blazesdk.features.videos.models.args.VideoActivityArgs
import com.ixsafen.blazesdk.features.videos.players.ui.VideosActivity
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerStyle

/** Sends the analytics events still stored when a player opens, and opens the videos player. */
internal object AnalyticsService {
    fun onPlayerOpened() {
        AnalyticsConfig.defaultHandler.schedule()
    }

    /** Opens the videos player on the videos loaded under [appearanceId]; [callback] gets the outcome on the main thread. */
    fun playVideos(
        appearanceId: String,
        dataSourceTypeAnalytics: String,
        style: BlazeVideosPlayerStyle,
        eventStartTrigger: EventStartTrigger,
        callback: (BlazeResult<Unit>) -> Unit,
    ) {
        // The try sits inside the dispatched block, so an exception from building the arguments or
        // launching is caught there and turned into an Error result instead of escaping.
        BlazeSDK.dispatchOnMain {
            try {
                // Ads are switched off, the widget type is left null and the broadcaster id is one
                // fixed value for every call.
                val args = VideoActivityArgs(
                    playerStyle = style,
                    entryId = appearanceId,
                    broadcasterId = "entry_points_broadcast_id",
                    analyticsLabelExpressionRepresentation = dataSourceTypeAnalytics,
                    widgetType = null,
                    videoStartTrigger = eventStartTrigger,
                    videosAdsConfigType = BlazeVideosAdsConfigType.NONE,
                )
                VideosActivity.launch(BlazeSDK.getCurrActivityOrApplicationContext(), args)
                // Success means only that the launch call returned without throwing, not that
                // playback began.
                callback(BlazeResult.Success(Unit))
            } catch (e: Exception) {
                BlazeSDK.globalThrowableCatcher(e, null)
                // A null exception message falls back to a fixed text, so the Error always carries
                // a message.
                callback(BlazeResult.Error(message = e.message ?: "failed Playing videos"))
            }
        }
    }
}
