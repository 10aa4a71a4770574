/*
 * Holds an optional call-to-action animation setting and a swipe-up flag, and writes them to an
 * Android Parcel and reads them back in the same field order.
 */
package com.ixsafen.blazesdk.features.shared.models.ui_shared

import android.os.Parcel
import android.os.Parcelable

data class CTAEnhancementsModel(
    val animationType: GrowthMode?,
    val hasSwipeUp: Boolean
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them. A leading 0 marks a null animationType;
     * otherwise the enum name follows.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else GrowthMode.valueOf(parcel.readString()!!),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (animationType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(animationType.name)
        }
        // The Boolean is stored as an int: 1 for true, 0 for false.
        parcel.writeInt(if (hasSwipeUp) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CTAEnhancementsModel> {
        override fun createFromParcel(parcel: Parcel): CTAEnhancementsModel {
            return CTAEnhancementsModel(parcel)
        }

        override fun newArray(size: Int): Array<CTAEnhancementsModel?> {
            return arrayOfNulls(size)
        }
    }
}
