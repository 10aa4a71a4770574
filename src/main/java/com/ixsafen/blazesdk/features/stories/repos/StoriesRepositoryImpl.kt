/*
 * Keeps the stories of each entry in memory, keyed by entry id. fetchStories records how an entry
 * was fetched and loads it by labels or ids. It then maps, geo-filters and optionally sorts the
 * result by read state, caches it, schedules a refresh and announces the entry id on storiesFlow.
 * markStoryViewed changes cached stories in place and announces them too. Every load is reported
 * to EntryPointBroadcaster as started, then as completed or failed.
 */
package com.ixsafen.blazesdk.features.stories.repos

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.extentions.coroutineContextOnIO
import com.ixsafen.blazesdk.features.stories.models.dto.StoryDtoMapper
import com.ixsafen.blazesdk.features.stories.models.responses.StoriesResponse
import com.ixsafen.blazesdk.features.stories.models.ui.StoriesInfo
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.networking.RetrofitProvider
import com.ixsafen.blazesdk.networking.response_handlers.SafeApiCaller
import com.ixsafen.blazesdk.players.EntryPointBroadcaster
import com.ixsafen.blazesdk.players.models.BlazePlayableItem
import com.ixsafen.blazesdk.players.models.PlaybackContent
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.ErrorReason
import com.ixsafen.blazesdk.user_activity.models.requests.UserActivityRequest
import com.ixsafen.blazesdk.utils.managers.GeoLocationManager
import com.ixsafen.blazesdk.utils.models.internal_response.ContentListResponse
import com.ixsafen.blazesdk.utils.models.internal_response.ErrorResponse
import com.ixsafen.blazesdk.utils.models.internal_response.ErrorResponse2
import com.ixsafen.blazesdk.utils.models.internal_response.InternalResponse
import com.ixsafen.blazesdk.utils.models.internal_response.SuccessResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Fetches stories per entry (a widget, or a player opened by id), keeps them in memory, keeps their
 * read state and refreshes an entry before its assets expire.
 */
internal object StoriesRepositoryImpl : StoriesRepository {

    /** The data source of each entry, to fetch it again. */
    val storiesCache = HashMap<String, StoriesInfo>()

    /**
     * The mapped stories of each entry, replaced whole on each fetch; getStories and
     * markStoryViewed read it.
     */
    private val cachedStories = HashMap<String, List<StoryModel>>()

    /** The query parameters of each entry, to fetch it again. */
    private val storiesQueryParams = HashMap<String, Map<String, String?>?>()

    /**
     * There is no replay, so a collector only sees ids emitted after it subscribes. When 1,500 ids
     * are waiting the oldest is dropped, so tryEmit always succeeds.
     */
    private val storiesUpdates = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 1_500,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /** Ids of the entries whose stories changed. */
    val storiesFlow: SharedFlow<String> = storiesUpdates

    /** When each entry's assets expire. */
    val expiryDates = MutableStateFlow(HashMap<String, Date>())

    /** The story last opened from each entry, for its widget to scroll to. */
    val selectedIndexes = MutableStateFlow(HashMap<String, Int>())

    override suspend fun fetchStories(
        type: BlazeDataSourceType,
        entryId: String?,
        queryParams: Map<String, String?>?,
        broadcasterId: String?,
        shouldOrderWidgetByReadStatus: Boolean,
        forceAdShow: Boolean,
    ): InternalResponse {
        // Broadcasts fall back to this shared id when no broadcaster is given.
        val broadcaster = broadcasterId ?: "entry_points_broadcast_id"
        return try {
            EntryPointBroadcaster.globalBroadcastDataLoadStarted(broadcaster, type.stringRepresentation, BlazePlayerType.STORIES)
            // Recorded before the request, so the entry can be fetched again even when this load
            // fails; a null entryId records nothing and caches nothing.
            entryId?.let { storiesCache[it] = StoriesInfo(type, shouldOrderWidgetByReadStatus, broadcaster) }
            entryId?.let { storiesQueryParams[it] = queryParams }
            // Only Labels and Ids are fetched; any other type gives an ErrorResponse without a
            // request.
            val response = when (type) {
                is BlazeDataSourceType.Labels -> SafeApiCaller.safeApiCall { LabelsStoriesLambda(type)() }
                is BlazeDataSourceType.Ids -> SafeApiCaller.safeApiCall { IdsStoriesLambda(type, queryParams)() }
                else -> ErrorResponse("Stories cannot be loaded from $type")
            }
            // An ErrorResponse2 is reported and returned as is, leaving the cached stories
            // untouched.
            if (response is ErrorResponse2) {
                EntryPointBroadcaster.globalBroadcastDataLoadFailed(
                    broadcasterId = broadcaster,
                    dataSource = type.stringRepresentation,
                    playerType = BlazePlayerType.STORIES,
                    errorReason = ErrorReason.FAILED_FETCHING_CONTENT,
                    sentryInfo = response.errorMessage,
                )
                return response
            }
            // Anything else is taken as a ContentListResponse holding a StoriesResponse; another
            // type throws here and ends in the Throwable branch below.
            val body = (response as ContentListResponse).data as StoriesResponse
            // serverIndex is set before geo filtering, so indexes can skip. sortedWith is stable,
            // so stories that compare equal keep their fetched order.
            val stories = StoryDtoMapper.toStoryModels(body.result, body.assetsExpiryTime, body.defaultAdsInfo)
                .filter { GeoLocationManager.checkGeoRestriction(it.geoRestriction) is SuccessResponse<*> }
                .let { list -> if (shouldOrderWidgetByReadStatus) list.sortedWith(StoryModelComparator()) else list }
            // This still counts as a completion when nothing is left; the reason then says no
            // content was available.
            EntryPointBroadcaster.globalBroadcastDataLoadCompleted(
                broadcasterId = broadcaster,
                dataSource = type.stringRepresentation,
                playerType = BlazePlayerType.STORIES,
                videoCount = stories.size,
                errorReason = if (stories.isEmpty()) ErrorReason.NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE else null,
            )
            // The cache is written before the id is emitted, so collectors calling getStories see
            // the new list. An expiry is scheduled only when the server sent one.
            entryId?.let { id ->
                cachedStories[id] = stories
                body.assetsExpiryTime?.let { scheduleExpiry(id, it) }
                storiesUpdates.tryEmit(id)
            }
            ContentListResponse(stories)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled coroutine is not reported as a failed load.
            throw e
        } catch (e: Throwable) {
            EntryPointBroadcaster.globalBroadcastDataLoadFailed(
                broadcasterId = broadcaster,
                dataSource = type.stringRepresentation,
                playerType = BlazePlayerType.STORIES,
                errorReason = ErrorReason.FAILED_FETCHING_CONTENT,
                sentryInfo = e.message,
            )
            // Passes the error to the SDK-wide handler after the failure broadcast.
            BlazeSDK.globalThrowableCatcher(e, null)
            ErrorResponse(e.message)
        }
    }

    /** Fetches the entry again with the data source it was last fetched with. */
    suspend fun fetchStories(entryId: String): InternalResponse? = storiesCache[entryId]?.let { info ->
        fetchStories(
            type = info.dataSource,
            entryId = entryId,
            queryParams = storiesQueryParams[entryId],
            broadcasterId = info.broadcasterId,
            shouldOrderWidgetByReadStatus = info.shouldOrderWidgetByReadStatus,
        )
    }

    /** The stories of an entry, in the order its widget shows them. */
    fun getStories(entryId: String): List<StoryModel> = cachedStories[entryId].orEmpty()

    /**
     * Returns the same models as getStories.
     */
    fun getStoryIds(entryId: String): List<StoryModel> = getStories(entryId)

    fun updateSelectedIndex(entryId: String, index: Int) {
        // A new map is made each time because MutableStateFlow emits only when the value differs
        // from the last. Writing the same index again for an entry therefore notifies no one.
        selectedIndexes.value = HashMap(selectedIndexes.value).apply { put(entryId, index) }
    }

    /** Marks the page of [playable] read, here and in every entry holding its story, and tells the server. */
    suspend fun markPageAsRead(playable: BlazePlayableItem) {
        val content = playable.type as? PlaybackContent.StoryContent ?: return
        // fromAutoScroll is false, so the server hears of the page if it was unread.
        markStoryViewed(content.story, content.page.id, fromAutoScroll = false, lastSeenPage = content.page.index, storySource = null)
    }

    suspend fun markStoryViewed(story: StoryModel, pageId: String, fromAutoScroll: Boolean, lastSeenPage: Int, storySource: String?) {
        // Set when some cached copy of the page goes from unread to read.
        var changed = false
        // Every entry is scanned, so a story shown by several widgets is updated in each, and each
        // entry holding it is emitted once per copy.
        cachedStories.forEach { (entryId, stories) ->
            stories.filter { it.id == story.id }.forEach { cached ->
                cached.pages.firstOrNull { it.id == pageId }?.let { page ->
                    if (page.isRead != true) changed = true
                    // Changed in place, so lists handed out earlier by getStories see the change
                    // too.
                    page.isRead = true
                }
                // Set even when no page with pageId was found.
                cached.lastSeenPage = lastSeenPage
                // Uses the same read rule as StoryDtoMapper: every page is read or ignores read
                // status.
                cached.isRead = cached.pages.all { it.isRead == true || it.ignoreReadStatusForStory }
                storiesUpdates.tryEmit(entryId)
            }
        }
        // Nothing is sent for auto-scroll views, for pages already read, or for a story not cached
        // anywhere.
        if (changed && !fromAutoScroll) {
            SafeApiCaller.safeApiCall {
                RetrofitProvider.blazeApi?.sendUserActivity(UserActivityRequest(viewedMoments = emptyList(), viewedPages = listOf(pageId)))
            }
        }
    }

    /** Drops an entry that was only opened for a player. */
    fun clearEntry(entryId: String) {
        cachedStories.remove(entryId)
        storiesCache.remove(entryId)
        // expiryDates and selectedIndexes keep their entries for this id.
        storiesQueryParams.remove(entryId)
    }

    /** Fetches every known entry again, as at start-up or after the user changed. */
    suspend fun warmUp() {
        // Iterates a copy of the keys, since each fetch writes storiesCache again; entries are
        // fetched one after another.
        storiesCache.keys.toList().forEach { fetchStories(it) }
    }

    /** Fetches the entry again a little before its assets expire. */
    private fun scheduleExpiry(entryId: String, expiry: Date) {
        expiryDates.value = HashMap(expiryDates.value).apply { put(entryId, expiry) }
        // Waits 80% of the time left, so an expiry ten minutes away gives 480,000 ms.
        val delayMillis = ((expiry.time - System.currentTimeMillis()) * 0.8).toLong()
        // Launched on the scope from BlazeSDK.coroutineContextOnIO(), not the caller's, and each
        // fetch that has an expiry launches another.
        BlazeSDK.coroutineContextOnIO().launch { ScheduleRetryLambda(delayMillis, entryId)() }
    }
}
