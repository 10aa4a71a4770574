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
 * A data class representing the arguments for the StoriesFragment.
 */
internal data class StoriesFragmentArgs(
    val theme: BlazeStoryPlayerStyle?,
    val entryId: String,
    val broadcasterId: String,
    val analyticsLabelExpressionRepresentation: String?,
    val widgetType: WidgetType?,
    val storyStartTrigger: EventStartTrigger,
    val storiesAdsConfigType: BlazeStoriesAdsConfigType,
    val widgetCachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel,
    val storyId: String? = null,
    val pageId: String? = null,
    val isSingleStory: Boolean = false,
    val shouldClearRepoAfterSessionEnd: Boolean = false,
) : Parcelable {
    /**
     * A private constructor for recreating the object from a Parcel.
     *
     * @param parcel The Parcel to read from.
     */
    private constructor(parcel: Parcel) : this(
        theme =
            parcel.readInt().takeIf { it != 0 }?.let {
                // Runs only after a non-zero flag, mirroring the writeInt(1) done for a non-null
                // theme.
                BlazeStoryPlayerStyle.CREATOR.createFromParcel(parcel)
            },
        entryId = parcel.readString()!!,
        broadcasterId = parcel.readString()!!,
        analyticsLabelExpressionRepresentation = parcel.readString(),
        widgetType = parcel.readInt().takeIf { it != 0 }?.let { WidgetType.CREATOR.createFromParcel(parcel) },
        storyStartTrigger = EventStartTrigger.CREATOR.createFromParcel(parcel),
        storiesAdsConfigType = BlazeStoriesAdsConfigType.valueOf(parcel.readString()!!),
        widgetCachingLevel = BlazeCachingLevel.valueOf(parcel.readString()!!),
        storyId = parcel.readString(),
        pageId = parcel.readString(),
        isSingleStory = parcel.readInt() != 0,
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
        // Fields are written in the same order the Parcel constructor reads them, and a mismatch
        // misaligns every later field. The caching level follows storiesAdsConfigType here, unlike
        // StoriesActivityArgs, so the two layouts cannot be read with each other's creator.
        dest.apply {
            // The presence flag is 1 for a theme and 0 for none. Reading consumes it and skips the
            // nested createFromParcel when it is 0.
            theme?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            writeString(entryId)
            writeString(broadcasterId)
            // writeString accepts null, and readString returns it, so the nullable label and ids
            // need no flag. entryId and broadcasterId are non-null, which the reader's !! relies
            // on.
            writeString(analyticsLabelExpressionRepresentation)
            widgetType?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            storyStartTrigger.writeToParcel(this, flags)
            writeString(storiesAdsConfigType.name)
            // The name is stored and valueOf restores it, so a renamed constant fails to restore
            // old args. The default from BlazeSDK.cachingLevel only applies at construction, never
            // when reading a Parcel.
            writeString(widgetCachingLevel.name)
            writeString(storyId)
            writeString(pageId)
            // Booleans are stored as ints, 1 for true and 0 for false. Reading treats any non-zero
            // value as true.
            writeInt(if (isSingleStory) 1 else 0)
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
     * Companion object providing a CREATOR for StoriesFragmentArgs.
     */
    companion object {
        /**
         * JvmField makes CREATOR a static field, the form the Parcelable framework requires.
         */
        @JvmField
        val CREATOR = StoriesFragmentArgsCreator()
    }

    /**
     * A CREATOR for the StoriesFragmentArgs class.
     */
    class StoriesFragmentArgsCreator : Parcelable.Creator<StoriesFragmentArgs> {
        /**
         * Creates a new instance of StoriesFragmentArgs from a Parcel.
         *
         * @param parcel The Parcel to read from.
         * @return A new instance of StoriesFragmentArgs.
         */
        override fun createFromParcel(parcel: Parcel): StoriesFragmentArgs = StoriesFragmentArgs(parcel)

        /**
         * Creates a new array of StoriesFragmentArgs.
         *
         * @param size The size of the array.
         * @return A new array of StoriesFragmentArgs.
         */
        override fun newArray(size: Int): Array<StoriesFragmentArgs?> = arrayOfNulls(size)
    }
}
