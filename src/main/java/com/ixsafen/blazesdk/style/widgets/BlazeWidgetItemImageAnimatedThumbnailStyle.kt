package com.ixsafen.blazesdk.style.widgets

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * [BlazeWidgetItemImageAnimatedThumbnailStyle] has the ability to customize the style of
 * widget item animated thumbnail.
 */
public data class BlazeWidgetItemImageAnimatedThumbnailStyle(
    /** Whether the option to play the animated thumbnail on horizontal scroll is enabled or not.
     * When **enabled**, the animated thumbnail will be playing after the widget item is scrolled to
     * specific visibility percentage that is set in
     * **horizontalAnimationTriggerPercentage**.
     */
    public var isEnabled: Boolean,
    /** Sets the visibility percentage threshold that will play the animated thumbnail.
     * When widget item is scrolled at least up to the visibility percentage set in this variable. */
    public var horizontalAnimationTriggerPercentage: Float,
) : BlazeParcelable {
    override fun describeContents(): Int = 0

    /**
     * Layout is an int flag followed by a float; createFromParcel reads them in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isEnabled) 1 else 0)
        // The percentage is written as is, with no clamping or range check, so whatever value was
        // set survives the round trip unchanged.
        dest.writeFloat(horizontalAnimationTriggerPercentage)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<BlazeWidgetItemImageAnimatedThumbnailStyle> = object : Parcelable.Creator<BlazeWidgetItemImageAnimatedThumbnailStyle> {

            override fun createFromParcel(parcel: Parcel): BlazeWidgetItemImageAnimatedThumbnailStyle {
                return BlazeWidgetItemImageAnimatedThumbnailStyle(
                    isEnabled = parcel.readInt() != 0,
                    horizontalAnimationTriggerPercentage = parcel.readFloat(),
                )
            }

            override fun newArray(size: Int): Array<BlazeWidgetItemImageAnimatedThumbnailStyle?> = arrayOfNulls(size)
        }
    }
}
