package com.ixsafen.blazesdk.features.videos.models.args

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.ads.models.ui.BlazeVideosAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerStyle

/**
 * Holds parameters for creating a `VideosFragment` instance.
 *
 * @property playerStyle Optional style configuration for the video player.
 * @property entryId Unique identifier for the video entry.
 * @property broadcasterId Identifier of the broadcaster.
 * @property analyticsLabelExpressionRepresentation Optional label expression for analytics tracking.
 * @property widgetType Optional type of the widget for video feed.
 * @property videoStartTrigger Event trigger for starting the video playback.
 * @property videosAdsConfigType Configuration type for video ads.
 * @property videoId Optional identifier for a specific video.
 * @property isSingleVideo Indicates if it is a single video view.
 * @property cachingLevel the level of caching to be applied.
 * @property isEmbeddedInContainer Indicates whether the player is embedded within a container.
 * @property shouldClearRepoAfterSessionEnd Flag to determine if the repository should be cleared after the session ends.
 */
data class VideosFragmentArgs(
    val playerStyle: BlazeVideosPlayerStyle?,
    val entryId: String,
    val broadcasterId: String,
    val analyticsLabelExpressionRepresentation: String?,
    val widgetType: WidgetType?,
    val videoStartTrigger: EventStartTrigger,
    val videosAdsConfigType: BlazeVideosAdsConfigType,
    val videoId: String? = null,
    val isSingleVideo: Boolean = false,
    val cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel,
    val isEmbeddedInContainer: Boolean = false,
    val shouldClearRepoAfterSessionEnd: Boolean = false,
) : Parcelable {
    /**
     * Describes the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [android.os.Parcelable.writeToParcel], the return value
     * of this method must include the [android.os.Parcelable.CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flattens [VideosFragmentArgs] object into a [Parcel].
     *
     * @param dest The [Parcel] into which the object will be written.
     * @param flags Additional flags about how the object should be written. May be 0 or [android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0/1 flag precedes each nullable nested object so the reader can tell whether a body
        // follows; for null only the flag is written.
        if (playerStyle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            playerStyle.writeToParcel(dest, flags)
        }
        dest.writeString(this.entryId)
        dest.writeString(this.broadcasterId)
        // writeString accepts null, so optional strings like this label and videoId round-trip as
        // null without an extra flag.
        dest.writeString(this.analyticsLabelExpressionRepresentation)
        if (widgetType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            widgetType.writeToParcel(dest, flags)
        }
        // No flag is written for videoStartTrigger because the property is non-null and the reader
        // always parses its body here.
        videoStartTrigger.writeToParcel(dest, flags)
        dest.writeString(this.videosAdsConfigType.name)
        dest.writeString(this.videoId)
        // Booleans are stored as ints, 1 for true and 0 for false; the reader treats any non-zero
        // value as true.
        dest.writeInt(if (this.isSingleVideo) 1 else 0)
        dest.writeString(this.cachingLevel.name)
        dest.writeInt(if (this.isEmbeddedInContainer) 1 else 0)
        dest.writeInt(if (this.shouldClearRepoAfterSessionEnd) 1 else 0)
    }

    /**
     * Parcelable Creator implementation for `VideosFragmentArgs` class.
     */
    class VideosFragmentArgsCreator : Parcelable.Creator<VideosFragmentArgs> {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * [android.os.Parcelable.writeToParcel].
         *
         * @param parcel The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(parcel: Parcel): VideosFragmentArgs {
            // Fields are read in exactly the order writeToParcel wrote them, presence flags
            // included; this layout matches VideoActivityArgs field for field, so a change to one
            // class's order must be matched in its own reader.
            val playerStyle = if (parcel.readInt() == 0) {
                null
            } else {
                BlazeVideosPlayerStyle.CREATOR.createFromParcel(parcel)
            }
            // Safe to assert non-null only because writeToParcel always writes the non-null
            // entryId and broadcasterId at these positions.
            val entryId = parcel.readString()!!
            val broadcasterId = parcel.readString()!!
            val analyticsLabelExpressionRepresentation = parcel.readString()
            val widgetType = if (parcel.readInt() == 0) {
                null
            } else {
                WidgetType.CREATOR.createFromParcel(parcel)
            }
            val videoStartTrigger = EventStartTrigger.CREATOR.createFromParcel(parcel)
            // The enum is written by name, so renaming a BlazeVideosAdsConfigType constant makes
            // valueOf throw for any parcel written before the rename, while reordering constants
            // does not matter.
            val videosAdsConfigType = BlazeVideosAdsConfigType.valueOf(parcel.readString()!!)
            val videoId = parcel.readString()
            val isSingleVideo = parcel.readInt() != 0
            // Read by name, so an unknown or renamed BlazeCachingLevel constant throws
            // IllegalArgumentException here; the BlazeSDK.cachingLevel default is not applied on
            // this path.
            val cachingLevel = BlazeCachingLevel.valueOf(parcel.readString()!!)
            val isEmbeddedInContainer = parcel.readInt() != 0
            val shouldClearRepoAfterSessionEnd = parcel.readInt() != 0
            return VideosFragmentArgs(
                playerStyle = playerStyle,
                entryId = entryId,
                broadcasterId = broadcasterId,
                analyticsLabelExpressionRepresentation = analyticsLabelExpressionRepresentation,
                widgetType = widgetType,
                videoStartTrigger = videoStartTrigger,
                videosAdsConfigType = videosAdsConfigType,
                videoId = videoId,
                isSingleVideo = isSingleVideo,
                cachingLevel = cachingLevel,
                isEmbeddedInContainer = isEmbeddedInContainer,
                shouldClearRepoAfterSessionEnd = shouldClearRepoAfterSessionEnd,
            )
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        override fun newArray(size: Int): Array<VideosFragmentArgs?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Holds the creator of [VideosFragmentArgs] objects.
     */
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VideosFragmentArgs> =
            VideosFragmentArgsCreator()
    }
}
