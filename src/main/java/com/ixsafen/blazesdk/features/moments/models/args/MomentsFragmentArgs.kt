/*
 * Flattens twelve moment playback settings into a Parcel and rebuilds them, using the same field
 * order and encodings as MomentActivityArgs. writeToParcel emits the fields in constructor order,
 * and MomentsFragmentArgsCreator.createFromParcel consumes them in that same order, so the two
 * methods must change in lockstep.
 */
package com.ixsafen.blazesdk.features.moments.models.args

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle

/**
 * Optional fields default to null or false; cachingLevel defaults to the SDK-wide value, which is
 * read from BlazeSDK at construction time when no value is passed.
 */
internal data class MomentsFragmentArgs(
    val playerStyle: BlazeMomentsPlayerStyle?,
    val entryId: String,
    val broadcasterId: String,
    val analyticsLabelExpressionRepresentation: String?,
    val widgetType: WidgetType?,
    val momentStartTrigger: EventStartTrigger,
    val momentsAdsConfigType: BlazeMomentsAdsConfigType,
    val momentId: String? = null,
    val isSingleMoment: Boolean = false,
    val cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel,
    val isEmbeddedInContainer: Boolean = false,
    val shouldClearRepoAfterSessionEnd: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MomentsFragmentArgs> = MomentsFragmentArgsCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (playerStyle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            playerStyle.writeToParcel(dest, flags)
        }
        dest.writeString(entryId)
        dest.writeString(broadcasterId)
        dest.writeString(analyticsLabelExpressionRepresentation)
        // widgetType gets the same 0/1 presence int as playerStyle; when the flag is 0, no
        // WidgetType data is written, and the reader moves straight on to momentStartTrigger.
        if (widgetType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            widgetType.writeToParcel(dest, flags)
        }
        momentStartTrigger.writeToParcel(dest, flags)
        dest.writeString(momentsAdsConfigType.name)
        dest.writeString(momentId)
        dest.writeInt(if (isSingleMoment) 1 else 0)
        // cachingLevel is written as a name string rather than an ordinal, so reordering constants
        // is harmless, but renaming one breaks valueOf on parcels written earlier.
        dest.writeString(cachingLevel.name)
        dest.writeInt(if (isEmbeddedInContainer) 1 else 0)
        dest.writeInt(if (shouldClearRepoAfterSessionEnd) 1 else 0)
    }

    class MomentsFragmentArgsCreator : Parcelable.Creator<MomentsFragmentArgs> {
        override fun createFromParcel(parcel: Parcel): MomentsFragmentArgs {
            val playerStyle =
                if (parcel.readInt() == 0) null else BlazeMomentsPlayerStyle.CREATOR.createFromParcel(
                    parcel
                )
            val entryId: String = parcel.readString()!!
            val broadcasterId: String = parcel.readString()!!
            val analyticsLabelExpressionRepresentation: String? = parcel.readString()
            // Reads the flag first and only then the WidgetType data, mirroring the writer;
            // reading them in the other order would shift every later field.
            val widgetType =
                if (parcel.readInt() == 0) null else WidgetType.CREATOR.createFromParcel(parcel)
            val momentStartTrigger = EventStartTrigger.CREATOR.createFromParcel(parcel)
            val momentsAdsConfigType =
                BlazeMomentsAdsConfigType.valueOf(parcel.readString()!!)
            val momentId: String? = parcel.readString()
            val isSingleMoment = parcel.readInt() != 0
            // valueOf throws IllegalArgumentException if the stored name matches no
            // BlazeCachingLevel constant, and !! throws if the string was null.
            val cachingLevel =
                BlazeCachingLevel.valueOf(parcel.readString()!!)
            val isEmbeddedInContainer = parcel.readInt() != 0
            // Example: if the writer sent 1 for isEmbeddedInContainer and 0 for
            // shouldClearRepoAfterSessionEnd, they come back here as true and false.
            val shouldClearRepoAfterSessionEnd = parcel.readInt() != 0
            return MomentsFragmentArgs(
                playerStyle = playerStyle,
                entryId = entryId,
                broadcasterId = broadcasterId,
                analyticsLabelExpressionRepresentation = analyticsLabelExpressionRepresentation,
                widgetType = widgetType,
                momentStartTrigger = momentStartTrigger,
                momentsAdsConfigType = momentsAdsConfigType,
                momentId = momentId,
                isSingleMoment = isSingleMoment,
                cachingLevel = cachingLevel,
                isEmbeddedInContainer = isEmbeddedInContainer,
                shouldClearRepoAfterSessionEnd = shouldClearRepoAfterSessionEnd
            )
        }

        /**
         * Builds an empty array of the requested length for Parcel's typed-array reads; each slot
         * starts as null.
         */
        override fun newArray(size: Int): Array<MomentsFragmentArgs?> {
            return arrayOfNulls(size)
        }
    }
}
