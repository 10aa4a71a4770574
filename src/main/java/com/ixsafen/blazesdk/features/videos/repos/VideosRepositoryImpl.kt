/*
 * Keeps one videos list per entry id in memory, fetched from a data source and shared by widgets
 * and players. getVideos reports load start and end through EntryPointBroadcaster, swaps in the
 * fetched videos and emits the entry id on widgetUpdates. It also stores the assets' expiry and
 * schedules a refetch before it. updateLike and markVideoViewed change the cached VideoModel
 * objects in place across every entry and emit each entry they touch. Observers then reread the
 * lists through getCachedVideos. All state lives in this object, so every caller shares it.
 */
package com.ixsafen.blazesdk.features.videos.repos

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.extentions.coroutineContextOnIO
import com.ixsafen.blazesdk.extentions.logError
import com.ixsafen.blazesdk.features.videos.models.dto.VideoDtoMapper
import com.ixsafen.blazesdk.features.videos.models.local.VideoLikedStatus
import com.ixsafen.blazesdk.features.videos.models.responses.VideosResponse
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel
import com.ixsafen.blazesdk.features.videos.models.ui.VideosInfo
import com.ixsafen.blazesdk.networking.response_handlers.SafeApiCaller
import com.ixsafen.blazesdk.players.EntryPointBroadcaster
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.exceptions.RemoteConfigNotSupportedException
import com.ixsafen.blazesdk.shared.results.ErrorReason
import com.ixsafen.blazesdk.utils.models.internal_response.ContentListResponse
import com.ixsafen.blazesdk.utils.models.internal_response.ErrorResponse
import com.ixsafen.blazesdk.utils.models.internal_response.ErrorResponse2
import com.ixsafen.blazesdk.utils.models.internal_response.InternalResponse
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.Date
import java.util.concurrent.CancellationException

/**
 * The videos of each entry (a widget or a player opened from the host): fetched by labels or ids,
 * cached in memory, refreshed before their assets expire, and liked.
 */
internal object VideosRepositoryImpl : VideosRepository {

    /**
     * Lists are mutated in place by updateLike and markVideoViewed, and replaced as a whole by
     * each successful fetch.
     */
    private val cachedVideos = HashMap<String, MutableList<VideoModel>>()

    /** The data source each entry was last loaded from. */
    internal val videosCache: HashMap<String, VideosInfo> = HashMap()

    /** Entries loaded ahead of playing, played once without a new fetch. */
    private val pendingEntries = HashSet<String>()

    /** The id of every entry whose cached videos have changed. */
    internal val widgetUpdates = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 1_500,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /** Asset expiry times keyed by entry id. */
    internal val expirationDates = MutableStateFlow(hashMapOf<String, Date?>())

    /** The index last watched in the player, keyed by entry id. */
    internal val widgetIndexes = MutableStateFlow<HashMap<String, Int?>>(HashMap())

    /** A copy of the cached videos of [entryId]; empty when none are cached. */
    fun getCachedVideos(entryId: String): List<VideoModel> = try {
        // Returns a shallow copy: callers may reorder the list freely, but its VideoModel objects
        // are the cached ones, so later like or read changes show through.
        cachedVideos[entryId]?.toMutableList() ?: emptyList()
    } catch (e: Throwable) {
        // Failures are passed to the SDK-wide catcher and read as "nothing cached" rather than
        // thrown to the UI.
        BlazeSDK.globalThrowableCatcher(e, null)
        emptyList()
    }

    /** The prepared videos of [entryId], or an empty list when it was not prepared. */
    fun getPending(entryId: String): List<VideoModel> =
        if (entryId in pendingEntries) getCachedVideos(entryId) else emptyList()

    /**
     * Only ends the one-time prepared state; the cached videos stay, but getPending returns an
     * empty list afterwards.
     */
    fun clearPending(entryId: String) {
        pendingEntries.remove(entryId)
    }

    /**
     * A null broadcaster id becomes an empty string, and the call is never a refresh, so a changed
     * source resets the entry.
     */
    override suspend fun getVideos(
        dataSourceType: BlazeDataSourceType,
        entryId: String,
        broadcasterId: String?,
        shouldPrepare: Boolean,
        shouldOrderWidgetByReadStatus: Boolean,
    ): InternalResponse = getVideos(dataSourceType, entryId, broadcasterId.orEmpty(), shouldPrepare, shouldOrderWidgetByReadStatus, false)

    /**
     * Flow: broadcast start, reset the entry if its source changed, fetch, then either broadcast
     * failure or record expiry, map, optionally sort, cache, mark pending and emit. Every failure
     * path returns an error response instead of throwing, except cancellation.
     */
    private suspend fun getVideos(
        dataSource: BlazeDataSourceType,
        entryId: String,
        broadcasterId: String,
        shouldPrepare: Boolean,
        shouldOrderWidgetByReadStatus: Boolean,
        isRefresh: Boolean,
    ): InternalResponse {
        return try {
            EntryPointBroadcaster.globalBroadcastDataLoadStarted(broadcasterId, dataSource.stringRepresentation, BlazePlayerType.VIDEOS)
            val info = VideosInfo(dataSource, shouldOrderWidgetByReadStatus, broadcasterId)
            // A refresh replays the stored source; a different source for the entry drops its cache.
            if (!isRefresh && videosCache[entryId] != info) {
                // The old videos are dropped before the fetch, so if the fetch then fails the
                // entry has nothing cached.
                cachedVideos.remove(entryId)
                videosCache[entryId] = info
            }
            // For Recommendations and RemoteConfig sources, requestVideos throws; the catch block
            // reports that as FAILED_FETCHING_CONTENT.
            when (val response = requestVideos(dataSource)) {
                is ErrorResponse2 -> {
                    logError("fetch Videos error response from BE")
                    EntryPointBroadcaster.globalBroadcastDataLoadFailed(
                        broadcasterId, dataSource.stringRepresentation, BlazePlayerType.VIDEOS,
                        ErrorReason.FAILED_FETCHING_CONTENT, response.errorMessage,
                    )
                    // The server error is returned as is and the cache is left as the source check
                    // above left it.
                    response
                }
                else -> {
                    // Any other response is expected to be a ContentListResponse with
                    // VideosResponse data; a different shape throws and takes the catch path.
                    val videosResponse = (response as ContentListResponse).data as VideosResponse
                    // A null result counts as 0 videos, and the completion event then carries
                    // NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE.
                    val count = videosResponse.result?.size ?: 0
                    EntryPointBroadcaster.globalBroadcastDataLoadCompleted(
                        broadcasterId, dataSource.stringRepresentation, BlazePlayerType.VIDEOS, count,
                        if (count == 0) ErrorReason.NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE else null,
                    )
                    // A new map is assigned so the StateFlow sees a value unequal to the old one
                    // and emits; mutating the current map in place would not notify collectors.
                    videosResponse.assetsExpiryTime?.let { expiry ->
                        expirationDates.value = HashMap(expirationDates.value).apply { put(entryId, expiry) }
                        scheduleAssetsExpiry(entryId, expiry)
                    }
                    // Each video keeps the batch expiry and its position in the server's list;
                    // serverIndex is the tie-breaker for the sort below.
                    @Suppress("UNCHECKED_CAST")
                    val videos = (VideoDtoMapper.toVideoModels(videosResponse.result, videosResponse.defaultAdsInfo) as List<VideoModel>)
                        .mapIndexed { index, video ->
                            video.also {
                                it.assetsExpiryTime = videosResponse.assetsExpiryTime
                                it.serverIndex = index
                            }
                        }.toCollection(ArrayList())
                    // Unread videos first, then in the server's order.
                    if (shouldOrderWidgetByReadStatus && videos.size > 1) {
                        // false sorts before true. Example: server order A(read), B, C gets
                        // indices 0, 1, 2 and becomes B, C, A.
                        videos.sortWith(compareBy<VideoModel>({ it.isRead }, { it.serverIndex }))
                    }
                    // The cache gets its own list, separate from the one returned, though both
                    // hold the same VideoModel objects.
                    cachedVideos[entryId] = videos.toMutableList()
                    // Refreshes pass false, which leaves an existing pending mark as it was.
                    if (shouldPrepare) pendingEntries.add(entryId)
                    // tryEmit never suspends: with 1 500 slots the oldest ids are dropped on
                    // overflow, and with no collectors the id is simply lost.
                    widgetUpdates.tryEmit(entryId)
                    ContentListResponse(videos)
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so cancelling the caller's coroutine cancels the load instead of being
            // turned into an ErrorResponse.
            throw e
        } catch (e: Throwable) {
            EntryPointBroadcaster.globalBroadcastDataLoadFailed(
                broadcasterId, dataSource.stringRepresentation, BlazePlayerType.VIDEOS,
                ErrorReason.FAILED_FETCHING_CONTENT, e.message,
            )
            BlazeSDK.globalThrowableCatcher(e, null)
            ErrorResponse(e.message)
        }
    }

    private suspend fun requestVideos(dataSource: BlazeDataSourceType): InternalResponse = when (dataSource) {
        is BlazeDataSourceType.Ids -> SafeApiCaller.safeApiCall { FetchVideosByIdsRequest(dataSource)() }
        is BlazeDataSourceType.Labels -> SafeApiCaller.safeApiCall { FetchVideosByLabelRequest(dataSource)() }
        is BlazeDataSourceType.Recommendations, is BlazeDataSourceType.RemoteConfig -> throw RemoteConfigNotSupportedException.exception
    }

    /** Loads the entry again from its stored source. */
    suspend fun refreshWidget(entryId: String) {
        // Entries that were never loaded have no stored source and are not fetched.
        val info = videosCache[entryId] ?: return
        // isRefresh=true keeps both the cached list and the stored VideosInfo while the fetch
        // runs.
        getVideos(info.dataSource, entryId, info.broadcasterId, false, info.shouldOrderWidgetByReadStatus, true)
    }

    /** Refetches the entry at 80 % of its assets' remaining lifetime. */
    private fun scheduleAssetsExpiry(entryId: String, expiry: Date) {
        // Example: assets expiring 100 s from now give a delay of 80 000 ms.
        val delayMs = ((expiry.time - Date().time) * 0.8).toLong()
        // Launched on the SDK's IO scope, not the caller's, so it outlives the screen; each
        // successful fetch with an expiry schedules another one.
        BlazeSDK.coroutineContextOnIO().launch { retryVideoTask(delayMs, entryId) }
    }

    /** Sends the like of [videoId], then keeps it in every cached entry and in the database. */
    suspend fun updateLike(entryId: String?, videoId: String, isLiked: Boolean): InternalResponse = try {
        // Nothing local changes unless the server accepts the like.
        when (val response = SafeApiCaller.safeApiCall { updateVideoLike(videoId, isLiked) }) {
            is ErrorResponse2 -> {
                logError("update video like error response from BE")
                response
            }
            else -> {
                // The like count is read from the video in the entry the like came from. That
                // entry is skipped below, and the other entries copy its count, keeping their own
                // when it is absent.
                val likes = entryId?.let { cachedVideos[it] }?.find { it.id == videoId }?.likesCount
                for ((cachedEntryId, videos) in cachedVideos) {
                    if (cachedEntryId == entryId) continue
                    // Every other entry holding the video is updated and emitted separately.
                    videos.find { it.id == videoId }?.apply {
                        this.isLiked = isLiked
                        likesCount = likes ?: likesCount
                        widgetUpdates.tryEmit(cachedEntryId)
                    }
                }
                // With no database instance, persisting is skipped. An insert that returns -1 is
                // followed by an update of the existing row.
                BlazeDatabase.instance()?.videosLikedDao?.let { dao ->
                    if (dao.insert(VideoLikedStatus(videoId, isLiked)) == -1L) dao.updateLikedStatus(videoId, isLiked)
                }
                // Unit data marks success; callers only check the response type.
                ContentListResponse(Unit)
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        BlazeSDK.globalThrowableCatcher(e, null)
        ErrorResponse(e.message)
    }

    /** Marks [videoId] watched in every cached entry and reports [index] as the entry's last watched. */
    fun markVideoViewed(videoId: String, index: Int?, entryId: String) {
        // A video shown in several entries is marked read in each, and each of those entries is
        // emitted.
        for ((cachedEntryId, videos) in cachedVideos) {
            videos.find { it.id == videoId }?.let {
                it.isRead = true
                widgetUpdates.tryEmit(cachedEntryId)
            }
        }
        // The whole map is replaced by a one-entry map, so indexes stored for other entries are
        // cleared. Entries never loaded through getVideos publish nothing.
        if (entryId in videosCache) widgetIndexes.value = hashMapOf(entryId to index)
    }
}
