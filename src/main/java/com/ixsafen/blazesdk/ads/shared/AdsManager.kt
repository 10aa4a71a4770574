/*
 * Builds ad slots into player lists and picks the ads configuration to use. A slot is a Skipped
 * playable wrapping a DeferredAdInfo, with a zero-length image as content. Moments get a slot
 * after every interval-th item and stories a one-slot playlist after every X-th story, both only
 * past the current position, before the last entry, and only while the host has a native ads
 * handler. Configurations count only inside their time window.
 */
package com.ixsafen.blazesdk.ads.shared

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.ads.custom_native.models.DeferredAdInfo
import com.ixsafen.blazesdk.ads.ima.models.ImaAdRequestParams
import com.ixsafen.blazesdk.ads.models.ui.AdInfoType
import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel
import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.ads.models.ui.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.app_configurations.models.ads.AdsConfigurations.MomentsAdsConfig
import com.ixsafen.blazesdk.app_configurations.models.ads.AdsConfigurations.StoryAdsConfig
import com.ixsafen.blazesdk.app_configurations.models.ads.EveryXStories
import com.ixsafen.blazesdk.app_configurations.models.ads.FixedPagesIndex
import com.ixsafen.blazesdk.app_configurations.models.ads.FixedPosition
import com.ixsafen.blazesdk.players.models.BlazePlayableItem
import com.ixsafen.blazesdk.players.models.ExternalContentToShow
import com.ixsafen.blazesdk.players.models.ImaPlayerModel
import com.ixsafen.blazesdk.players.models.PlaybackContent
import com.ixsafen.blazesdk.players.models.Playlist
import com.ixsafen.blazesdk.shared.BlazeSDK
import java.util.Date
import java.util.UUID

/** Places ad slots between the items of a player; slots load their ad when the player nears them. */
internal open class AdsManager {
    /** How many items ahead of the one on screen ads are loaded. */
    var preloadItemsDistance: Int = 2

    /** Ads can only be placed when the host supplies them. */
    protected val canPlaceAds: Boolean get() = BlazeSDK.googleCustomNativeAdsHandler != null

    /** An ad slot for [request]: hidden until its ad loaded. */
    fun createAdSlot(request: BlazeAdRequestData, adIndex: Int, adInsertionLogic: String) = BlazePlayableItem(
        id = "ad-slot-${UUID.randomUUID()}",
        type = PlaybackContent.Skipped(DeferredAdInfo(request, adIndex, adInsertionLogic)),
        content = BlazePlayableItem.PlayableContent.Image("", 0.0),
    )

    /**
     * Both ends are inclusive: a window from t1 to t2 is active at exactly t1 and at exactly t2.
     */
    companion object {
        /** Configurations whose time window includes now. */
        fun isActive(start: Date, end: Date, now: Date = Date()) = !now.before(start) && !now.after(end)
    }
}

/** Ads between moments, every [FixedPosition.interval] moments. */
internal class DefaultAdsManager : AdsManager() {

    fun insertAds(
        items: List<BlazePlayableItem>,
        currentIndex: Int,
        placementDescription: String,
        showExitButton: Boolean,
        interval: Int,
    ): List<BlazePlayableItem> {
        // Without a handler no ad could load, and an interval of 0 would divide by zero below, so
        // the list comes back unchanged.
        if (!canPlaceAds || interval <= 0) return items
        val result = mutableListOf<BlazePlayableItem>()
        var adIndex = 0
        items.forEachIndexed { index, item ->
            result.add(item)
            // Positions count from the list start. Example: 8 items, interval 3, currentIndex 1:
            // slots follow indexes 2 and 5 but not 7, the last, giving i0 i1 i2 ad0 i3 i4 i5 ad1
            // i6 i7.
            if ((index + 1) % interval == 0 && index > currentIndex && index < items.lastIndex) {
                // The slot requests the ad of the item before it, and adIndex numbers the slots 0,
                // 1, 2 within this list.
                result.add(createAdSlot(BlazeAdRequestData(item.defaultAdsInfo), adIndex++, placementDescription))
            }
        }
        return result
    }

    companion object {
        /** The moments ads configuration [type] asks for, if one is active now. */
        fun findAdsConfig(type: BlazeMomentsAdsConfigType, configs: List<MomentsAdsConfig>?): MomentsAdsConfig? =
            when (type) {
                BlazeMomentsAdsConfigType.NONE -> null
                // Both remaining types pick the first active config with a fixed position; null
                // configs give null.
                BlazeMomentsAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG,
                BlazeMomentsAdsConfigType.EVERY_X_MOMENTS,
                -> configs?.firstOrNull { isActive(it.startTime, it.endTime) && it.type is FixedPosition }
            }
    }
}

/** Makes the ad request of the [adIndex]th ad of a list. */
internal typealias AdRequestProvider = (adIndex: Int, adInfo: BlazeAdInfoModel?) -> BlazeAdRequestData

/**
 * The ad index is ignored; the request holds only the placement.
 */
internal fun StoryAdsConfig.toAdRequestProvider(): AdRequestProvider = { _, adInfo -> BlazeAdRequestData(adInfo) }

/** Ads between stories, or on given pages of each story. */
internal class StoriesAdsManager : AdsManager() {

    /** Inserts a one-page ad story after every [everyXStores] stories following the current one. */
    fun insertAdsEveryXStories(
        allPlaylists: List<Playlist>,
        currentPlaylistIndex: Int,
        everyXStores: Int,
        showExitBtn: Boolean,
        adRequestProvider: AdRequestProvider,
    ): List<Playlist> {
        if (!canPlaceAds || everyXStores <= 0) return allPlaylists
        val result = mutableListOf<Playlist>()
        var adIndex = 0
        allPlaylists.forEachIndexed { index, playlist ->
            result.add(playlist)
            // Example: 5 stories, everyXStores 2, currentPlaylistIndex 0: ad stories follow
            // indexes 1 and 3, giving P0 P1 A0 P2 P3 A1 P4.
            if (index > currentPlaylistIndex && (index + 1) % everyXStores == 0 && index < allPlaylists.lastIndex) {
                val slot = createAdSlot(adRequestProvider(adIndex, playlist.adInfo), adIndex++, "every $everyXStores stories")
                // The ad story copies the preceding playlist, replacing its id with the slot id
                // and its items with the slot alone.
                result.add(playlist.copy(playlistId = slot.id, playables = listOf(slot)))
            }
        }
        return result
    }

    companion object {
        /**
         * Shared by all instances and keyed by placement hash; getQueuedCustomAd removes an entry
         * on read, so a queued ad is given once, and a null placement uses key 0.
         */
        private val queuedAds = HashMap<Int, ExternalContentToShow>()

        fun findAdsConfig(type: BlazeStoriesAdsConfigType, configs: List<StoryAdsConfig>?): StoryAdsConfig? {
            // Inactive configs are dropped first, so every type only sees those active now; null
            // configs give null.
            val active = configs?.filter { isActive(it.startTime, it.endTime) } ?: return null
            return when (type) {
                BlazeStoriesAdsConfigType.NONE -> null
                // Any active config qualifies, whatever its type.
                BlazeStoriesAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG -> active.firstOrNull()
                BlazeStoriesAdsConfigType.EVERY_X_STORIES -> active.firstOrNull { it.type is EveryXStories }
                BlazeStoriesAdsConfigType.FIXED_PAGES_INDEX -> active.firstOrNull { it.type is FixedPagesIndex }
            }
        }

        /** An ad loaded for [adInfo] earlier and not shown yet; an IMA placement's ad, while IMA ads are on. */
        fun getQueuedCustomAd(adInfo: BlazeAdInfoModel?): ExternalContentToShow? = queuedAds.remove(adInfo.hashCode())
            ?: adInfo?.takeIf { it.type == AdInfoType.IMA && BlazeSDK.imaHandler != null }
                ?.let { ExternalContentToShow(content = ImaPlayerModel(ImaAdRequestParams(it.tag, it.adUnitId))) }

        /**
         * A fresh manager is made only to build the slot; the provider decides the final request
         * from the given placement, and the insertion logic is always fixed pages.
         */
        fun createAdPlayable(
            adRequestProvider: AdRequestProvider,
            adIndex: Int,
            request: BlazeAdRequestData,
            trackAnalytics: Boolean,
        ): BlazePlayableItem = StoriesAdsManager().createAdSlot(
            adRequestProvider(adIndex, request.adInfo), adIndex, "fixed pages",
        )
    }
}
