/*
 * Defines the ad slot kept in a player's list and loads its ad: loading starts on the IO
 * dispatcher, the slot's hidden flag is updated from the result, and the result is posted to the
 * main thread.
 */
package com.ixsafen.blazesdk.ads.custom_native.models

import com.ixsafen.blazesdk.ads.shared.loadCustomNativeAd
import com.ixsafen.blazesdk.extentions.dispatchOnIO
import com.ixsafen.blazesdk.extentions.dispatchOnMain
import com.ixsafen.blazesdk.players.models.BlazePlayableItem
import com.ixsafen.blazesdk.shared.BlazeSDK
import java.io.Serializable

/** An ad slot in a list; [hidden] until its ad was loaded. */
internal data class DeferredAdInfo(
    val request: BlazeAdRequestData,
    val adIndex: Int,
    val adInsertionLogic: String,
    var hidden: Boolean = true,
) : Serializable

/** Loads the slot's ad and hands the playable item (or null) to [completion] on the main thread. */
internal fun DeferredAdInfo.resolvePlayable(completion: (BlazePlayableItem?) -> Unit) {
    BlazeSDK.dispatchOnIO {
        loadCustomNativeAd(request, adIndex, adInsertionLogic, trackAnalytics = true) { item ->
            hidden = item == null
            // hidden is set before the main-thread post, so completion already sees the slot
            // unhidden when an item loaded.
            BlazeSDK.dispatchOnMain { completion(item) }
        }
    }
}
