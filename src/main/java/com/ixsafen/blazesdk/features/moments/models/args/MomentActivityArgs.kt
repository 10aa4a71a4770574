/*
 * Carries twelve moment playback settings as a Parcelable, with writeToParcel and
 * MomentActivityArgsCreator.createFromParcel working as a matched pair. writeToParcel writes the
 * fields in constructor order, and the creator reads them back in exactly that order, so adding,
 * removing or reordering a field means editing both methods together. The two nullable objects get
 * a 0/1 presence int ahead of their data, the two enums travel by name, and Booleans travel as
 * ints.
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
 * The arguments for configuring a moment Activity.
 */
internal data class MomentActivityArgs(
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
        val CREATOR: Parcelable.Creator<MomentActivityArgs> = MomentActivityArgsCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Presence flag: 0 means null and no style data follows, while 1 means the style's own
        // parcel data follows; the creator checks this int before deciding whether to read the
        // style.
        if (playerStyle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            playerStyle.writeToParcel(dest, flags)
        }
        dest.writeString(entryId)
        dest.writeString(broadcasterId)
        dest.writeString(analyticsLabelExpressionRepresentation)
        if (widgetType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            widgetType.writeToParcel(dest, flags)
        }
        momentStartTrigger.writeToParcel(dest, flags)
        // The enum is stored by constant name, so renaming a constant makes valueOf throw when a
        // parcel written under the old name is read.
        dest.writeString(momentsAdsConfigType.name)
        dest.writeString(momentId)
        dest.writeInt(if (isSingleMoment) 1 else 0)
        // The cachingLevel held by this object is written, so a restored copy keeps it even if
        // BlazeSDK.cachingLevel, the constructor default, has changed since.
        dest.writeString(cachingLevel.name)
        dest.writeInt(if (isEmbeddedInContainer) 1 else 0)
        dest.writeInt(if (shouldClearRepoAfterSessionEnd) 1 else 0)
    }

    class MomentActivityArgsCreator : Parcelable.Creator<MomentActivityArgs> {
        override fun createFromParcel(parcel: Parcel): MomentActivityArgs {
            val playerStyle =
                if (parcel.readInt() == 0) null else BlazeMomentsPlayerStyle.CREATOR.createFromParcel(
                    parcel
                )
            // The !! throws on a null read; the writer never puts null here, so a throw means the
            // reads have fallen out of step with the writer's order.
            val entryId: String = parcel.readString()!!
            val broadcasterId: String = parcel.readString()!!
            val analyticsLabelExpressionRepresentation: String? = parcel.readString()
            val widgetType =
                if (parcel.readInt() == 0) null else WidgetType.CREATOR.createFromParcel(parcel)
            val momentStartTrigger = EventStartTrigger.CREATOR.createFromParcel(parcel)
            val momentsAdsConfigType =
                BlazeMomentsAdsConfigType.valueOf(parcel.readString()!!)
            val momentId: String? = parcel.readString()
            // Any nonzero int counts as true, matching the 1 or 0 the writer emits.
            val isSingleMoment = parcel.readInt() != 0
            val cachingLevel =
                BlazeCachingLevel.valueOf(parcel.readString()!!)
            val isEmbeddedInContainer = parcel.readInt() != 0
            val shouldClearRepoAfterSessionEnd = parcel.readInt() != 0
            return MomentActivityArgs(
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

        override fun newArray(size: Int): Array<MomentActivityArgs?> {
            return arrayOfNulls(size)
        }
    }
}
