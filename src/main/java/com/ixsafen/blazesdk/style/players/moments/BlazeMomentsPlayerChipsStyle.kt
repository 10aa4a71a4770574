/*
 * Wraps one ad chip style and makes it Parcelable by delegation. writeToParcel writes the chip
 * style's data straight into the same parcel with no marker or length. The creator reads it back
 * through that style's own CREATOR, so both sides depend on the chip style's format.
 */
package com.ixsafen.blazesdk.style.players.moments

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * Represents the style for the chips shown in the Moments player.
 *
 * @property ad The style configuration for the ad chip.
 */
public data class BlazeMomentsPlayerChipsStyle(
    public var ad: BlazeMomentsPlayerChipStyle
) : BlazeParcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ad.writeToParcel(dest, flags)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<BlazeMomentsPlayerChipsStyle> = ChipsStyleCreator()
    }

    public class ChipsStyleCreator : Parcelable.Creator<BlazeMomentsPlayerChipsStyle> {
        override fun createFromParcel(parcel: Parcel): BlazeMomentsPlayerChipsStyle =
            BlazeMomentsPlayerChipsStyle(
                ad = BlazeMomentsPlayerChipStyle.CREATOR.createFromParcel(parcel)
            )

        /**
         * The array starts with every slot null, as Parcelable.Creator allows.
         */
        override fun newArray(size: Int): Array<BlazeMomentsPlayerChipsStyle?> = arrayOfNulls(size)
    }
}
