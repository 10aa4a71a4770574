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
 * Holds parameters for creating a `VideoActivity` instance.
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
 */
data class VideoActivityArgs(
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
     * Describes the kinds of special objects contained in this [Parcelable]
     * instance's marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this [Parcelable] object instance.
     */
    override fun describeContents(): Int {
        // No file descriptors are written, so no content bits are set.
        return 0
    }

    /**
     * Flattens [VideoActivityArgs] object into a [Parcel].
     *
     * @param dest The [Parcel] into which the object will be written.
     * @param flags Additional flags about how the object should be written. May be 0 or [android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable nested objects are preceded by a 0/1 flag so the reader knows whether a body
        // follows; a null writes only the flag and nothing else.
        if (playerStyle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            playerStyle.writeToParcel(dest, flags)
        }
        dest.writeString(this.entryId)
        dest.writeString(this.broadcasterId)
        // writeString accepts null, so the optional label and videoId need no separate flag and
        // read back as null.
        dest.writeString(this.analyticsLabelExpressionRepresentation)
        if (widgetType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            widgetType.writeToParcel(dest, flags)
        }
        // videoStartTrigger has no presence flag because it is non-null, so the reader always
        // expects its body at this position.
        videoStartTrigger.writeToParcel(dest, flags)
        dest.writeString(this.videosAdsConfigType.name)
        dest.writeString(this.videoId)
        dest.writeInt(if (this.isSingleVideo) 1 else 0)
        // The value written here is the one held by this instance, which may differ from the
        // BlazeSDK.cachingLevel default if the caller passed another level.
        dest.writeString(this.cachingLevel.name)
        dest.writeInt(if (this.isEmbeddedInContainer) 1 else 0)
        dest.writeInt(if (this.shouldClearRepoAfterSessionEnd) 1 else 0)
    }

    /**
     * Parcelable Creator implementation for `VideoActivityArgs` class.
     */
    class VideoActivityArgsCreator : Parcelable.Creator<VideoActivityArgs> {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * [android.os.Parcelable.writeToParcel].
         *
         * @param parcel The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(parcel: Parcel): VideoActivityArgs {
            // Every field must be read in exactly the order writeToParcel wrote it, including the
            // 0/1 presence flags; adding, removing or reordering a field on only one side shifts
            // every later read onto the wrong bytes.
            val playerStyle = if (parcel.readInt() == 0) {
                null
            } else {
                BlazeVideosPlayerStyle.CREATOR.createFromParcel(parcel)
            }
            // The non-null assertion holds because writeToParcel always writes a non-null entryId;
            // a parcel from another writer with a null here throws NullPointerException.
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
            // is harmless.
            val videosAdsConfigType = BlazeVideosAdsConfigType.valueOf(parcel.readString()!!)
            val videoId = parcel.readString()
            val isSingleVideo = parcel.readInt() != 0
            // Read by name like the ads config type, so an unknown or renamed BlazeCachingLevel
            // constant throws IllegalArgumentException here instead of falling back to the SDK
            // default.
            val cachingLevel = BlazeCachingLevel.valueOf(parcel.readString()!!)
            val isEmbeddedInContainer = parcel.readInt() != 0
            val shouldClearRepoAfterSessionEnd = parcel.readInt() != 0
            return VideoActivityArgs(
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
        override fun newArray(size: Int): Array<VideoActivityArgs?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Holds the creator of [VideoActivityArgs] objects.
     */
    companion object {
        /**
         * Android looks up this field by name through reflection when unparcelling, so it must
         * stay public, static and named CREATOR.
         */
        @JvmField val CREATOR: Parcelable.Creator<VideoActivityArgs> =
            VideoActivityArgsCreator()
    }
}
