/*
 * Starts video playback for a data source and reports the outcome once through a `BlazeResult`
 * callback. The data source is validated first, and an invalid one ends the call with an error.
 * Content stored earlier in `VideosRepositoryImpl` under the data source's key plus "prepare" is
 * consumed and played without a new fetch. Otherwise videos are fetched under the plain key and
 * played only if the list is non-empty. The companion functions turn `AnalyticsService.playVideos`
 * results into entry-point errors or success.
 */
package com.ixsafen.blazesdk.shared.services

import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.data_source.DataSourceCallSite
import com.ixsafen.blazesdk.data_source.DataSourceValidator
import com.ixsafen.blazesdk.extentions.blazeDeepCopy
import com.ixsafen.blazesdk.extentions.logInternalError
import com.ixsafen.blazesdk.features.videos.repos.VideosRepositoryImpl
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerStyle
import com.ixsafen.blazesdk.utils.models.internal_response.BlazeInternalError
import com.ixsafen.blazesdk.utils.models.internal_response.ContentListResponse
import com.ixsafen.blazesdk.utils.models.internal_response.ErrorResponse2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Plays videos based on the provided data source and style.
 *
 * This method plays videos from the provided data source and applies the specified style.
 *
 * @param dataSourceType An instance of `BlazeDataSourceType` representing the data source.
 * @param style An instance of `BlazeVideosPlayerStyle` for customizing the playback style.
 */
@SuppressWarnings("LongMethod")
internal class PlayVideosCoroutine(
    private val dataSourceType: BlazeDataSourceType,
    private val style: BlazeVideosPlayerStyle,
    private val callback: (BlazeResult<Unit>) -> Unit,
) {

    /**
     * Each path ends in at most one callback. Errors raised directly here are posted on
     * `Dispatchers.Main`, while results from `playVideos` go through the companion handlers.
     */
    suspend fun invokeSuspend() {
        try {
            // Any exception from validation is logged as `INVALID_DATA_SOURCE_TYPE_PROVIDED` and
            // returned to the caller with the exception's message, or a fixed fallback when that
            // message is null.
            DataSourceValidator.validate(dataSourceType, DataSourceCallSite.ENTRYPOINT)
        } catch (e: Exception) {
            AnalyticsService.logInternalError(
                BlazeInternalError(
                    domain = ErrorDomain.ENTRY_POINT,
                    reason = ErrorReason.INVALID_DATA_SOURCE_TYPE_PROVIDED,
                    message = e.message ?: "data source is invalid"
                )
            )
            withContext(Dispatchers.Main) {
                callback(
                    BlazeResult.Error(
                        message = e.message ?: "data source is invalid"
                    )
                )
            }
            // Without this return, an invalid data source would still go on to lookup and
            // fetching.
            return
        }
        // The two keys differ only by the suffix: a representation "abc" gives pending key
        // "abcprepare" and default key "abc".
        val pendingKey: String = dataSourceType.stringRepresentation + "prepare"
        val defaultKey: String = dataSourceType.stringRepresentation
        val contentIdsAndQs = VideosRepositoryImpl.getPending(pendingKey)

        // One copy of the style is made before branching and is handed to whichever `playVideos`
        // call runs.
        val styleCopy: BlazeVideosPlayerStyle = style.blazeDeepCopy()
        if (contentIdsAndQs.isNotEmpty()) {
            // Pending content is cleared before playing, so a later call for the same data source
            // finds nothing pending and fetches again.
            VideosRepositoryImpl.clearPending(pendingKey)
            // On the pending path, `handleFetchResult` maps the result, so the appearance id is
            // the "prepare" key.
            AnalyticsService.playVideos(
                appearanceId = pendingKey,
                dataSourceTypeAnalytics = dataSourceType.stringRepresentation,
                style = styleCopy,
                eventStartTrigger = EventStartTrigger.ENTRYPOINT,
            ) { result ->
                PlayVideosCoroutine.handleFetchResult(callback, result)
            }
        } else {

            // The fetch uses the default key as entry id and a fixed broadcaster id, with
            // read-status ordering turned off.
            val response = VideosRepositoryImpl.getVideos(
                dataSourceType = dataSourceType,
                entryId = defaultKey,
                broadcasterId = "entry_points_broadcast_id",
                shouldOrderWidgetByReadStatus = false,
            )
            // If the response is neither `ContentListResponse` nor `ErrorResponse2`, neither
            // branch runs and no callback is made.
            if (response is ContentListResponse) {
                // An empty fetched list is reported as `NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE`
                // instead of starting the player.
                if ((response.data as List<*>).isEmpty()) {
                    withContext(Dispatchers.Main) {
                        callback(
                            BlazeResult.Error(
                                domain = ErrorDomain.ENTRY_POINT,
                                reason = ErrorReason.NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE,
                                message = "There are no results found for the provided dataSourceType"
                            )
                        )
                    }
                } else {
                    AnalyticsService.playVideos(
                        appearanceId = defaultKey,
                        dataSourceTypeAnalytics = dataSourceType.stringRepresentation,
                        style = styleCopy,
                        eventStartTrigger = EventStartTrigger.ENTRYPOINT,
                    ) { result ->
                        PlayVideosCoroutine.handlePlayVideosResult(callback, result)
                    }
                }
            }
            if (response is ErrorResponse2) {
                withContext(Dispatchers.Main) {
                    // Uses the response's own error message, or "playVideos failed" when it is
                    // null.
                    callback(
                        BlazeResult.Error(
                            message = response.errorMessage() ?: "playVideos failed"
                        )
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Any error becomes `FAILED_FETCHING_CONTENT` with a fixed message, and the incoming
         * error's message is not passed on.
         */
        fun handleFetchResult(callback: (BlazeResult<Unit>) -> Unit, arg: BlazeResult<Unit>) {
            when (arg) {
                is BlazeResult.Error -> {
                    callback(
                        BlazeResult.Error(
                            domain = ErrorDomain.ENTRY_POINT,
                            reason = ErrorReason.FAILED_FETCHING_CONTENT,
                            message = "failed fetching content",
                        )
                    )
                }

                is BlazeResult.Success -> {
                    callback(BlazeResult.Success(Unit))
                }
            }
        }

        /**
         * Unlike `handleFetchResult`, this keeps the incoming error message and uses "failed
         * Playing videos" only when that message is null.
         */
        fun handlePlayVideosResult(callback: (BlazeResult<Unit>) -> Unit, arg: BlazeResult<Unit>) {
            when (arg) {
                is BlazeResult.Error -> {
                    callback(
                        BlazeResult.Error(
                            domain = ErrorDomain.ENTRY_POINT,
                            reason = ErrorReason.FAILED_PLAYING_VIDEO,
                            message = arg.message ?: "failed Playing videos",
                        )
                    )
                }

                is BlazeResult.Success -> {
                    callback(BlazeResult.Success(Unit))
                }
            }
        }
    }
}
