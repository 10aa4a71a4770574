/*
 * Loads moments for entries from id, label or recommendation endpoints and keeps one in-memory
 * list per entry id. It also keeps read, liked and interaction state on the cached models in step
 * with local database tables. getMoments is the central path: it broadcasts the load start, resets
 * an entry's cache when its data source changes, requests and maps the moments, applies stored
 * viewed flags, optionally sorts, caches, and broadcasts the outcome. Every change to a cached
 * list emits the entry id on entryUpdates. A response's assets expiry time schedules a delayed
 * refresh that replays the entry's stored data source through getMoments. All methods marked
 * @Synchronized lock this same singleton, so cache changes made through them never interleave.
 */
package com.ixsafen.blazesdk.features.moments.repos

import com.ixsafen.blazesdk.app_configurations.AppConfigHolder
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.data_source.BlazeRecommendationsType
import com.ixsafen.blazesdk.data_source.DataSourceValidator
import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.extentions.coroutineContextOnIO
import com.ixsafen.blazesdk.extentions.dispatchOnIO
import com.ixsafen.blazesdk.extentions.dispatchOnMain
import com.ixsafen.blazesdk.extentions.logError
import com.ixsafen.blazesdk.features.moments.models.dto.MomentsDtoMapper
import com.ixsafen.blazesdk.features.moments.models.local.MomentLikedStatus
import com.ixsafen.blazesdk.features.moments.models.local.MomentViewed
import com.ixsafen.blazesdk.features.moments.models.responses.MomentsResponse
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsInfo
import com.ixsafen.blazesdk.interactions.InteractionsRepository
import com.ixsafen.blazesdk.interactions.models.local.InteractionStatus
import com.ixsafen.blazesdk.networking.response_handlers.SafeApiCaller
import com.ixsafen.blazesdk.players.EntryPointBroadcaster
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.exceptions.RemoteConfigNotSupportedException
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason
import com.ixsafen.blazesdk.user_activity.models.responses.UserActivityInteraction
import com.ixsafen.blazesdk.utils.models.internal_response.BlazeInternalError
import com.ixsafen.blazesdk.utils.models.internal_response.ContentListResponse
import com.ixsafen.blazesdk.utils.models.internal_response.ErrorResponse
import com.ixsafen.blazesdk.utils.models.internal_response.ErrorResponse2
import com.ixsafen.blazesdk.utils.models.internal_response.InternalResponse
import com.ixsafen.blazesdk.utils.models.internal_response.InternalResponseDefaults
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CancellationException

/**
 * [MomentsRepositoryImpl] is a concrete implementation of [MomentsRepository] responsible for:
 * - Fetching [MomentModel]s (including refresh & multi-source support)
 * - Caching and sorting moments in memory
 * - Viewing, liking and managing interactions
 */
internal object MomentsRepositoryImpl : MomentsRepository {

    /**
     * Cached moments keyed by entry id. getCachedMoments hands out copies of these lists, but the
     * MomentModel objects inside are shared, so in-place flag updates made here are visible
     * through earlier copies too.
     */
    private val cachedMomentsList = HashMap<String, MutableList<MomentModel>>()

    /**
     * With replay 0, an id emitted while nobody collects is lost. The 1,500-slot extra buffer with
     * DROP_OLDEST means tryEmit never suspends or fails; a slow collector loses the oldest pending
     * ids instead.
     */
    internal val entryUpdates = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 1_500,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Emits the id of every entry whose cached moments have changed.
     */
    internal val entryUpdatesFlow: SharedFlow<String> = entryUpdates.asSharedFlow()

    /**
     * getMoments writes into the current map in place instead of assigning a new one, so readers
     * pick up new expiry times through value.
     */
    private val assetsExpiryTimes = MutableStateFlow(hashMapOf<String, Date?>())

    /**
     * Holds at most one pending expiry-refresh job per entry id, so a new schedule can cancel the
     * entry's older timer.
     */
    private val assetsExpiryJobs = ConcurrentHashMap<String, Job>()

    /**
     * Asset expiry times keyed by entry id. The map may contain `null` values
     * if an entry does not have an expiry time specified.
     */
    internal val assetsExpiryTimesFlow = assetsExpiryTimes

    /**
     * Holds the last data source, ordering flag and broadcaster id used for each entry. Expiry
     * refreshes and refreshMoments replay it, and getMoments compares against it to detect a
     * changed source.
     */
    internal val dataSourceByEntryId: HashMap<String, MomentsInfo> = HashMap()
    /**
     * Each emit assigns a fresh single-entry map, so the value holds only the most recently
     * reported entry and index, not a history.
     */
    private val viewedIndexUpdates =
        MutableStateFlow<HashMap<String, Int?>>(HashMap())

    /**
     * Holds the last viewed index reported for an entry, keyed by entry id.
     */
    val viewedIndexUpdatesFlow = viewedIndexUpdates

    /**
     * Orders the entry's cached list in place: unread moments first, because false sorts before
     * true, then ascending serverIndex. Example: (read, 0), (unread, 2), (unread, 1) becomes
     * (unread, 1), (unread, 2), (read, 0). This does not emit on entryUpdates, and an unknown
     * entry is a no-op.
     */
    @Synchronized
    fun sortMoments(entryId: String) {
        cachedMomentsList[entryId]?.sortWith(
            compareBy<MomentModel>(
                { it.isRead },
                { it.serverIndex }
            )
        )
    }

    /**
     * Returns a copy of the cached moments for [entryId], or an empty list when none are cached.
     *
     * @param entryId Unique entry identifier
     */
    @Synchronized
    override fun getCachedMoments(entryId: String): List<MomentModel> {
        return try {
            // toMutableList copies the list, so later sorting or clearing of the cache does not
            // change what the caller holds.
            cachedMomentsList[entryId]?.toMutableList() ?: emptyList()
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
            return emptyList()
        }
    }

    /**
     * Stores a copy of moments, so later changes the caller makes to its own list do not reach the
     * cache. It then announces the entry on entryUpdates.
     */
    @Synchronized
    private fun cacheMoments(moments: ArrayList<MomentModel>, entryId: String) {
        try {
            cachedMomentsList[entryId] = moments.toMutableList()
            entryUpdates.tryEmit(entryId)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * Fetch Moments asynchronously and deliver them to [completionBlock].
     *
     * @param dataSource Source of moments
     * @param entryId Unique entry identifier
     * @param completionBlock Callback invoked with [ContentListResponse] or error
     */
    @Throws(RemoteConfigNotSupportedException::class)
    fun getMomentsAsync(
        dataSource: BlazeDataSourceType,
        entryId: String,
        completionBlock: (Any?) -> Unit,
    ) {
        // An invalid data source is answered with ErrorResponse on the main dispatcher without
        // starting a request.
        if (!DataSourceValidator.isValid(dataSource)) {
            BlazeSDK.dispatchOnMain {
                completionBlock(ErrorResponse())
            }
            return
        }
        try {
            // The completion block is invoked from the IO dispatch, with either the
            // ContentListResponse or an error response from getMoments. Every moment load through
            // this path is reported under the same fixed broadcaster id, without read-status
            // ordering.
            BlazeSDK.dispatchOnIO {
                val response = getMoments(
                    dataSource = dataSource,
                    entryId = entryId,
                    broadcasterId = "entry_points_broadcast_id",
                    shouldOrderWidgetByReadStatus = false
                )
                completionBlock(response)
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * Marks a list of Moments as viewed/read and emits corresponding updates.
     *
     * @param moments Ids of the moments to be marked as viewed.
     */
    override suspend fun markMomentsViewed(moments: List<String>) {
        // Passes a null index and a null entry id, so each moment is marked read in every cached
        // entry and in the database, and no viewed index is published.
        for (momentId in moments) {
            markMomentViewed(
                momentId = momentId,
                isRead = true,
                index = null,
                entryId = null
            )
        }
    }

    /**
     * Empties the list in place but keeps its key, so getCachedMoments returns an empty list
     * afterwards. No entry update is emitted.
     */
    @Synchronized
    fun clearCachedMoments(entryId: String) {
        try {
            cachedMomentsList[entryId]?.clear()
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    override suspend fun getMoments(
        dataSource: BlazeDataSourceType,
        entryId: String,
        broadcasterId: String,
        isRefresh: Boolean,
        shouldOrderWidgetByReadStatus: Boolean
    ): InternalResponse {
        return try {
            EntryPointBroadcaster.globalBroadcastDataLoadStarted(
                broadcasterId = broadcasterId,
                dataSource = dataSource.stringRepresentation,
                playerType = BlazePlayerType.MOMENTS
            )
            // Despite its name, this holds the stored MomentsInfo for the entry, or null when the
            // entry has no stored info.
            val storedDataSourceHashCode = try {
                dataSourceByEntryId[entryId]
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher(e, null)
                null
            }

            // Compared with MomentsInfo equality, so a change in data source, ordering flag or
            // broadcaster id counts as a different source.
            val isSameDataSource = storedDataSourceHashCode == MomentsInfo(
                dataSource = dataSource,
                shouldOrderWidgetByReadStatus = shouldOrderWidgetByReadStatus,
                broadcasterId = broadcasterId
            )
            // Refreshes skip this step, so a scheduled or manual refresh keeps both the stored
            // info and the current cache until new data arrives.
            if (!isRefresh && !isSameDataSource) {
                // A different data source for this entry invalidates its cached moments
                clearCachedMoments(entryId)

                // Clearing happens before the request, so if the request fails, the entry is not
                // left showing moments from its previous source.
                try {
                    dataSourceByEntryId[entryId] = MomentsInfo(
                        dataSource = dataSource,
                        shouldOrderWidgetByReadStatus = shouldOrderWidgetByReadStatus,
                        broadcasterId
                    )
                } catch (e: Throwable) {
                    BlazeSDK.globalThrowableCatcher(e, null)
                }
            }

            // The request is routed by source type. A RemoteConfig source throws here, and the
            // outer catch turns that into a failed-load broadcast plus ErrorResponse.
            when(val internalResponse: InternalResponse = requestMoments(dataSource)) {
                is ErrorResponse2 -> {
                    logError("fetch Moments error response from BE")
                    EntryPointBroadcaster.globalBroadcastDataLoadFailed(
                        broadcasterId = broadcasterId,
                        dataSource = dataSource.stringRepresentation,
                        playerType = BlazePlayerType.MOMENTS,
                        errorReason = ErrorReason.FAILED_FETCHING_CONTENT,
                        sentryInfo = internalResponse.errorMessage
                    )
                    // A backend error returns early, leaving the existing cache, expiry timer and
                    // stored info unchanged.
                    return internalResponse
                }
                else -> {
                    // The success branch expects a ContentListResponse carrying a MomentsResponse.
                    // Any cast failure falls to the outer Throwable catch.
                    val contentListResponse = internalResponse as ContentListResponse
                    val momentsResponse = contentListResponse.data as MomentsResponse
                    // A missing result counts as 0 moments. The load is still broadcast as
                    // completed, but with NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE as the reason.
                    val broadcastDataCount = momentsResponse.result?.size ?: 0
                    EntryPointBroadcaster.globalBroadcastDataLoadCompleted(
                        broadcasterId = broadcasterId,
                        dataSource = dataSource.stringRepresentation,
                        playerType = BlazePlayerType.MOMENTS,
                        videoCount = broadcastDataCount,
                        errorReason = if (broadcastDataCount == 0) {
                            ErrorReason.NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE
                        } else null
                    )
                    momentsResponse.assetsExpiryTime?.let { assetsExpiryTime ->
                        try {
                            assetsExpiryTimes.value[entryId] = assetsExpiryTime
                        } catch (e: Throwable) {
                            BlazeSDK.globalThrowableCatcher(e, null)
                        }


                        // Each response with an expiry time restarts the entry's timer. Because
                        // the timer itself calls getMoments, every successful refresh that carries
                        // an expiry schedules the next one.
                        scheduleAssetsExpiry(entryId, assetsExpiryTime)

                    }

                    val parsedMoments = MomentsDtoMapper
                        .toMomentModels(
                            momentsDto = momentsResponse.result,
                            defaultAdsInfo = momentsResponse.defaultAdsInfo
                        ).mapIndexed { index, momentUI ->
                        momentUI.also {
                            it.assetsExpiryTime = momentsResponse.assetsExpiryTime
                            // serverIndex records the position in the server order. sortMoments
                            // uses it as the tie-break among moments with the same read state.
                            it.serverIndex = index
                        }
                    }.toCollection(ArrayList())

                    // Viewed flags come from the database before sorting and caching, so the
                    // ordering and the cached copy both reflect the stored read state.
                    loadViewedStatus(parsedMoments)

                    if (shouldOrderWidgetByReadStatus
                        && parsedMoments.size > 1
                    ) {
                        // Sorting only happens when the caller asked for it and there are at least
                        // two moments; otherwise server order is kept.
                        parsedMoments.sortWith(MomentsComparator())
                    }
                    cacheMoments(parsedMoments, entryId)

                    ContentListResponse(parsedMoments)
                }
            }
        } catch(e: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation keeps working instead of
            // being reported as a failed load.
            throw e
        } catch (e: Throwable) {
            EntryPointBroadcaster.globalBroadcastDataLoadFailed(
                broadcasterId = broadcasterId,
                dataSource = dataSource.stringRepresentation,
                playerType = BlazePlayerType.MOMENTS,
                errorReason = ErrorReason.FAILED_FETCHING_CONTENT,
                sentryInfo = e.message
            )
            BlazeSDK.globalThrowableCatcher(e, null)
            ErrorResponse()
        }
    }

    /**
     * Ids and Labels sources go straight to their API calls through SafeApiCaller. Recommendations
     * first check the app configuration.
     */
    private suspend fun requestMoments(dataSource: BlazeDataSourceType): InternalResponse {
        return when (dataSource) {
            is BlazeDataSourceType.Ids -> SafeApiCaller.safeApiCall { MomentsByIdsCall(dataSource)() }
            is BlazeDataSourceType.Labels -> SafeApiCaller.safeApiCall { MomentsByLabelCall(dataSource)() }
            is BlazeDataSourceType.Recommendations -> fetchRecommendedMoments(dataSource)
            is BlazeDataSourceType.RemoteConfig -> throw RemoteConfigNotSupportedException.exception
        }
    }

    private suspend fun fetchRecommendedMoments(
        data: BlazeDataSourceType.Recommendations
    ): InternalResponse {
        // Without loaded app configs, no recommendations request is made and an empty response is
        // returned.
        val recommendationsSupportConfig =
            AppConfigHolder.appConfigs?.recommendations
                ?: return InternalResponseDefaults.emptyResponse
        return when (val type = data.type) {
            is BlazeRecommendationsType.ForYou -> {
                // Each recommendation type is fetched only when the config enables it; otherwise
                // the empty default response is returned without a network call.
                if (!recommendationsSupportConfig.isSupportForYou) {
                    InternalResponseDefaults.emptyResponse
                } else {
                    SafeApiCaller.safeApiCall { ForYouMomentsCall(type)() }
                }
            }

            is BlazeRecommendationsType.Trending -> {
                if (!recommendationsSupportConfig.isSupportTrending) {
                    InternalResponseDefaults.emptyResponse
                } else {
                    SafeApiCaller.safeApiCall { TrendingMomentsCall(type)() }
                }
            }
        } ?: InternalResponseDefaults.emptyResponse
    }

    private fun scheduleAssetsExpiry(entryId: String, expiry: Date) {
        try {
            val margin = 0.8
            // The refresh fires at 80% of the remaining lifetime, leaving slack before assets
            // expire. Example: expiry 100,000 ms ahead gives a delay of 80,000 ms. An expiry
            // already past schedules no refresh.
            val delayMs = ((expiry.time - Date().time) * margin).toLong()
            if (delayMs <= 0) return

            // Each successful load with an expiry replaces the entry's earlier timer, so at most
            // one refresh is pending per entry.
            assetsExpiryJobs.remove(entryId)?.cancel()
            // The job runs on the IO coroutine context independently of the caller, so it outlives
            // the getMoments call that scheduled it.
            assetsExpiryJobs[entryId] = BlazeSDK.coroutineContextOnIO().launch {
                delay(delayMs)
                // The two-argument remove deletes the mapping only if it still points to this job,
                // so a newer timer for the same entry stays registered.
                coroutineContext[Job]?.let { assetsExpiryJobs.remove(entryId, it) }
                // Replays the entry's stored source with isRefresh set to true, so the cache is
                // not cleared first. If the entry has no stored info, the refresh is skipped.
                dataSourceByEntryId[entryId]?.let { momentsInfo ->
                    getMoments(
                        dataSource = momentsInfo.dataSource,
                        entryId = entryId,
                        broadcasterId = momentsInfo.broadcasterId,
                        isRefresh = true,
                        shouldOrderWidgetByReadStatus = momentsInfo.shouldOrderWidgetByReadStatus
                    )
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * Update liked status for a moment both remotely (network) and locally (DB + memory).
     *
     * @param entryId Entry identifier owning the moment
     * @param momentId Moment identifier
     * @param isLiked Desired liked state
     */
    suspend fun updateMomentLike(entryId: String, momentId: String, isLiked: Boolean): InternalResponse {
        return try {
            // The network update comes first. Memory and database change only when the backend
            // does not answer with ErrorResponse2, in which case that error is returned unchanged.
            when (val internalResponse = SafeApiCaller.safeApiCall {
                UpdateMomentLikeCall(momentId, liked = isLiked)()
            }) {
                is ErrorResponse2 -> {
                    logError("update moment like error response from BE")
                    internalResponse
                }
                else -> {
                    // excludeEntry skips the entry that triggered the like and copies its cached
                    // likes count to the same moment in other entries.
                    updateLikedStatus(
                        entryId = entryId,
                        momentId = momentId,
                        isLiked = isLiked,
                        excludeEntry = true
                    )
                    try {
                        val likedMoment = MomentLikedStatus(
                            momentId = momentId,
                            isLiked = isLiked
                        )
                        // If the database instance is unavailable, result is null and nothing is
                        // persisted, but success is still returned. A result of -1L is treated as
                        // an existing row for the moment, so its liked flag is updated instead.
                        val result = BlazeDatabase.instance()
                            ?.momentsLikedDao
                            ?.insert(likedMoment)
                        if (result == -1L) {
                            BlazeDatabase.instance()
                                ?.momentsLikedDao
                                ?.updateLikedStatus(
                                    momentId = momentId,
                                    isLiked = isLiked
                                )
                        }
                    } catch (e: Exception) {
                        val error = BlazeInternalError(
                            domain              = ErrorDomain.DATA_STORAGE,
                            reason              = ErrorReason.FAILED_UPDATING_READ_ON_STORY,
                            message             = e.message
                                ?: "Failed updating liked Moments in DB while new user is set",
                            cause               = e
                        )
                        BlazeSDK.globalThrowableCatcher(e, null)
                        // A database failure returns the network response itself instead of
                        // ContentListResponse(Unit), even though the in-memory update already
                        // happened.
                        return internalResponse
                    }
                    ContentListResponse(Unit)
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
            return ErrorResponse()
        }
    }

    /**
     * Update all cached entries that contain the given [momentId] with the new liked status.
     *
     * @param entryId Optional entry to exclude from update
     * @param momentId Moment identifier
     * @param isLiked Liked value
     * @param excludeEntry When true, skip [entryId] during updates
     */
    @Synchronized
    private fun updateLikedStatus(
        entryId: String?,
        momentId: String,
        isLiked: Boolean,
        excludeEntry: Boolean
    ) {
        // With no entry id, the first cached entry containing the moment is used as the source of
        // the likes count. HashMap iteration order decides which entry that is.
        val entryIdLocal = if (entryId.isNullOrBlank()) {
            cachedMomentsList.entries.firstOrNull { entry ->
                entry.value.any { it.id == momentId }
            }?.key ?: entryId
        } else {
            entryId
        }
        // Null when no cached copy is found; each updated moment then keeps its own likesCount.
        val updatedLikeCount =
            cachedMomentsList[entryIdLocal]
                ?.find { it.id == momentId }
                ?.likesCount
        // Example: entries A and B both cache m1, and A's copy has likesCount 5. Calling with
        // entry A and excludeEntry true leaves A untouched and sets B's copy to liked with
        // likesCount 5, emitting B.
        for ((cachedEntryId, moments) in cachedMomentsList.entries) {
            if (excludeEntry && cachedEntryId == entryId) continue
            moments.find { it.id == momentId }?.apply {
                this.isLiked = isLiked
                this.likesCount = updatedLikeCount
                    ?: likesCount
                entryUpdates.tryEmit(cachedEntryId)
            }
        }
    }

    /**
     * Mark a moment as viewed in every cached entry and persist that state in DB.
     *
     * @param momentId The unique identifier of the moment that was viewed
     * @param isRead Viewed state stored in DB
     * @param index Optional viewed index published for [entryId]
     * @param entryId Optional entry identifier the moment belongs to
     */
    @Synchronized
    override fun markMomentViewed(
        momentId: String,
        isRead: Boolean,
        index: Int?,
        entryId: String?,
    ) {
        // The database row uses the isRead argument, while cached copies are updated separately
        // below.
        val momentViewed = MomentViewed(id = momentId, isViewed = isRead)
        try {
            // Iterates over every cached entry, emitting each entry id. The viewed index is
            // published only for the entry whose id equals entryId.
            for ((moment, mutableList) in cachedMomentsList) {
                mutableList.find { it.id == momentId }?.apply {
                    this.isRead = true
                }
                entryUpdates.tryEmit(moment)
                if (entryId != null
                    && moment == entryId
                ) {
                    viewedIndexUpdates.tryEmit(hashMapOf(entryId to index))
                }
            }
            // The row is inserted even when no cached entry holds the moment, so a later
            // loadViewedStatus still picks up the viewed state.
            BlazeDatabase.instance()?.momentsViewedDao?.insert(momentViewed)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * Refresh all cached moments per entry by replaying their respective data sources.
     */
    suspend fun refreshMoments() {
        try {
            // Entries are reloaded one after another in this coroutine. Each call goes through the
            // same broadcasting, caching and expiry scheduling as a first load.
            val destinations = dataSourceByEntryId.entries
            for ((entryId, momentsInfo) in destinations) {
                getMoments(
                    dataSource = momentsInfo.dataSource,
                    entryId = entryId,
                    broadcasterId = momentsInfo.broadcasterId,
                    shouldOrderWidgetByReadStatus = momentsInfo.shouldOrderWidgetByReadStatus
                )
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    suspend fun updateInteractions(interactions: List<UserActivityInteraction>) {
        try {
            for (interaction in interactions) {
                // The interaction's response id is stored as the interaction value.
                val interactionStatus = InteractionStatus(
                    interactionId = interaction.interactionId,
                    interactionValue = interaction.responseId
                )
                val flag =
                    InteractionsRepository.saveInteraction(interactionStatus)
                // A save result of -1L leads to sending the interaction through
                // InteractionsRepository. Other results skip sending.
                if (flag == -1L) {
                    InteractionsRepository
                        .sendInteraction(
                            interactionStatus.interactionId,
                            interactionStatus.interactionValue
                        )
                }
                // The cached answer is updated whether or not the interaction was sent.
                updateInteractionAnswer(
                    interactionId = interactionStatus.interactionId,
                    answer = interactionStatus.interactionValue
                )
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    @Synchronized
    private fun updateInteractionAnswer(interactionId: String?, answer: String?) {
        // Every cached moment with a matching interaction id gets the answer, and its entry is
        // emitted once per matching moment.
        for ((key, moments) in cachedMomentsList) {
            for (moment in moments) {
                if (moment.interaction?.id == interactionId) {
                    moment.interaction?.userAnswer = answer
                    entryUpdates.tryEmit(key)
                }
            }
        }
    }

    private fun loadViewedStatus(data: ArrayList<MomentModel>) {
        try {
            val momentsIds = data.map { it.id }
            // One query fetches the viewed ids for the whole batch. If the database is
            // unavailable, viewedIds is null and every moment is marked unread.
            val viewedIds = BlazeDatabase.instance()
                ?.momentsViewedDao
                ?.getViewedIds(momentsIds = momentsIds)
            data.forEach { model ->
                model.isRead = viewedIds
                    ?.contains(model.id)
                    ?: false
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }
}
