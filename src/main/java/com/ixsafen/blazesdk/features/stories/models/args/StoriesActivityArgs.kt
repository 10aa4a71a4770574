package com.ixsafen.blazesdk.features.stories.models.args

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.ads.models.ui.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle

/**
 * A data class representing the arguments for the StoriesActivity.
 */
internal data class StoriesActivityArgs(
    val playerStyle: BlazeStoryPlayerStyle?,
    val entryId: String,
    val broadcasterId: String,
    val analyticsLabelExpressionRepresentation: String?,
    val widgetType: WidgetType?,
    val storyStartTrigger: EventStartTrigger,
    val storiesAdsConfigType: BlazeStoriesAdsConfigType,
    val storyId: String? = null,
    val pageId: String? = null,
    val isSingleStory: Boolean = false,
    val widgetCachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel,
    val shouldClearRepoAfterSessionEnd: Boolean = false,
) : Parcelable {
    /**
     * A private constructor for recreating the object from a Parcel.
     *
     * @param parcel The Parcel to read from.
     */
    private constructor(parcel: Parcel) : this(
        playerStyle = parcel.readInt().takeIf { it != 0 }?.let {
            // Reached only when the preceding flag int is non-zero, matching the 1 written for a
            // non-null playerStyle.
            BlazeStoryPlayerStyle.CREATOR.createFromParcel(parcel)
        },
        entryId = parcel.readString()!!,
        broadcasterId = parcel.readString()!!,
        analyticsLabelExpressionRepresentation = parcel.readString(),
        widgetType = parcel.readInt().takeIf { it != 0 }?.let { WidgetType.CREATOR.createFromParcel(parcel) },
        storyStartTrigger = EventStartTrigger.CREATOR.createFromParcel(parcel),
        storiesAdsConfigType = BlazeStoriesAdsConfigType.valueOf(parcel.readString()!!),
        storyId = parcel.readString(),
        pageId = parcel.readString(),
        isSingleStory = parcel.readInt() != 0,
        widgetCachingLevel = BlazeCachingLevel.valueOf(parcel.readString()!!),
        shouldClearRepoAfterSessionEnd = parcel.readInt() != 0,
    )

    /**
     * Writes the contents of the object to the given Parcel.
     *
     * @param dest    The Parcel to write to.
     * @param flags   Additional flags about how the object should be written.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Fields are written in exactly the order the Parcel constructor reads them, since a
        // Parcel has no field names. Moving, adding or removing one write without the matching
        // read shifts every later value and corrupts the restored args.
        dest.apply {
            // Nullable nested parcelables get a 1/0 presence flag first. The reader consumes this
            // int and only calls createFromParcel when it is non-zero, so a null style writes just
            // the 0.
            playerStyle?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            writeString(entryId)
            writeString(broadcasterId)
            writeString(analyticsLabelExpressionRepresentation)
            widgetType?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            storyStartTrigger.writeToParcel(this, flags)
            // Enums travel by name and are restored with valueOf, so renaming a constant breaks
            // restoring args that were written before the rename; an unknown name throws.
            writeString(storiesAdsConfigType.name)
            writeString(storyId)
            writeString(pageId)
            writeInt(if (isSingleStory) 1 else 0)
            // The caching level goes after isSingleStory here, which differs from
            // StoriesFragmentArgs. Each class's read order must match its own writes, not the
            // other class's.
            writeString(widgetCachingLevel.name)
            writeInt(if (shouldClearRepoAfterSessionEnd) 1 else 0)
        }
    }

    /**
     * Describes the kinds of special objects contained in this Parcelable's
     * internal representation.
     *
     * @return An integer describing the kind of Parcelable objects.
     */
    override fun describeContents(): Int = 0

    /**
     * Companion object providing a CREATOR for StoriesActivityArgs.
     */
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable machinery looks
         * up by reflection.
         */
        @JvmField
        val CREATOR = StoriesActivityArgsCreator()
    }

    /**
     * A CREATOR for the StoriesActivityArgs class.
     */
    class StoriesActivityArgsCreator : Parcelable.Creator<StoriesActivityArgs> {
        /**
         * Creates a new instance of StoriesActivityArgs from a Parcel.
         *
         * @param parcel The Parcel to read from.
         * @return A new instance of StoriesActivityArgs.
         */
        override fun createFromParcel(parcel: Parcel): StoriesActivityArgs = StoriesActivityArgs(parcel)

        /**
         * Creates a new array of StoriesActivityArgs.
         *
         * @param size The size of the array.
         * @return A new array of StoriesActivityArgs.
         */
        override fun newArray(size: Int): Array<StoriesActivityArgs?> = arrayOfNulls(size)
    }
}
