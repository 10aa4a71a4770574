/*
 * Defines what IMA events carry and what an IMA request needs, plus a parcelable copy of the
 * request that travels with a playable.
 */
package com.ixsafen.blazesdk.ads.ima.models

import com.ixsafen.blazesdk.ads.ima.BlazeIMAHandlerEventType
import com.ixsafen.blazesdk.utils.BlazeParcelable
import com.ixsafen.blazesdk.utils.serializableCreator

/** The ad an IMA event is about; [duration] in seconds. */
data class BlazeImaAdInfo(val adId: String, val title: String, val duration: Double)

internal data class BlazeImaAdEvent(val eventType: BlazeIMAHandlerEventType, val adInfo: BlazeImaAdInfo?)

/** What the IMA handler requests: the ad tag and the ad unit of the placement. */
internal data class BlazeIMAAdRequestData(val adTag: String?, val adUnitId: String?)

/** The IMA ad of a placement, carried with the playable it plays before. */
internal data class ImaAdRequestParams(val adTag: String?, val adUnitId: String?) : BlazeParcelable {
    companion object {
        @JvmField
        val CREATOR = serializableCreator<ImaAdRequestParams>()
    }
}
