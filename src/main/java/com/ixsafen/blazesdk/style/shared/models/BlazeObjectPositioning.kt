package com.ixsafen.blazesdk.style.shared.models

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * A data class that encapsulates the positions of an object along both the X and Y axes.
 *
 */
data class BlazeObjectPositioning(
    var xPosition: BlazeObjectXPosition,
    var yPosition: BlazeObjectYPosition
) : BlazeParcelable {

    /**
     * Describes the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [writeToParcel],
     * the return value of this method must include the
     * [android.os.Parcelable.CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     * @suppress
     */
    override fun describeContents(): Int {
        // Only strings are written, so no special contents flags apply.
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Enums are stored by name, so renaming a constant breaks reading parcels written with the
        // old name.
        dest.writeString(xPosition.name)
        dest.writeString(yPosition.name)
    }

    internal companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeObjectPositioning> = PositioningCreator()
    }

    class PositioningCreator : Parcelable.Creator<BlazeObjectPositioning> {
        /**
         * valueOf throws on an unknown name, and the !! throws if the string is null; x must be
         * read before y to match the write order.
         */
        override fun createFromParcel(parcel: Parcel): BlazeObjectPositioning {
            return BlazeObjectPositioning(
                xPosition = BlazeObjectXPosition.valueOf(parcel.readString()!!),
                yPosition = BlazeObjectYPosition.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<BlazeObjectPositioning?> {
            return arrayOfNulls(size)
        }
    }
}
