/*
 * Holds a CTA icon's resource id, its position and an optional tint, and moves them through a
 * Parcel. The parcel gets the id as an int, then the position's enum name as a string, then the
 * tint as a marker followed by the value. The creator reads in that same order, so moving any
 * write shifts every later read.
 */
package com.ixsafen.blazesdk.style.players.moments

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsParcels
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * Represents the style configuration for the Moments Player CTA Icon.
 */
public data class BlazeMomentsPlayerCtaIconStyle(
    public var iconResId: Int,
    public var iconPositioning: BlazeIconPositioning,
    public var iconTint: Int?
) : BlazeParcelable {

    /**
     * The parcel stores the constant's name, so renaming a constant breaks reading parcels that
     * carry the old name.
     */
    public enum class BlazeIconPositioning { START }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(iconResId)
        dest.writeString(iconPositioning.name)
        iconTint.let { tint ->
            // A leading 0 marks a missing tint; otherwise a 1 marker is written with the value
            if (tint == null) dest.writeInt(0) else {
                // The creator expects this call to write two ints, the marker and then the tint.
                AnalyticsPropsParcels.writeMarkerAndInt(dest, 1, tint)
            }
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<BlazeMomentsPlayerCtaIconStyle> = CtaIconStyleCreator()
    }

    public class CtaIconStyleCreator : Parcelable.Creator<BlazeMomentsPlayerCtaIconStyle> {
        override fun createFromParcel(parcel: Parcel): BlazeMomentsPlayerCtaIconStyle =
            BlazeMomentsPlayerCtaIconStyle(
                iconResId = parcel.readInt(),
                iconPositioning = BlazeIconPositioning.valueOf(parcel.readString()!!),
                iconTint = if (parcel.readInt() == 0) null else parcel.readInt()
            )

        override fun newArray(size: Int): Array<BlazeMomentsPlayerCtaIconStyle?> = arrayOfNulls(size)
    }
}
