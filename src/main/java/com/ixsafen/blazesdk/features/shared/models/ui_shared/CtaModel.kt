/*
 * Describes a call-to-action with a BlazeLinkActionHandleType, label, URL, colors given as strings
 * and optional enhancements, and round-trips it through an Android Parcel. The Parcel constructor
 * must read values in exactly the order writeToParcel writes them.
 */
package com.ixsafen.blazesdk.features.shared.models.ui_shared

import android.os.Parcel
import android.os.Parcelable

data class CtaModel(
    val type: BlazeLinkActionHandleType?,
    val text: String,
    val url: String,
    val backgroundColor: String,
    val textColor: String,
    val enhancements: CTAEnhancementsModel?
) : Parcelable {
    /**
     * Each nullable field is preceded by a 0/1 presence flag. The four strings are non-null, so
     * reading a null one throws.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else BlazeLinkActionHandleType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else CTAEnhancementsModel.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }
        parcel.writeString(text)
        parcel.writeString(url)
        parcel.writeString(backgroundColor)
        parcel.writeString(textColor)
        if (enhancements == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Enhancements are written inline into the same parcel, so the reader calls
            // CTAEnhancementsModel.createFromParcel directly.
            enhancements.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CtaModel> {
        override fun createFromParcel(parcel: Parcel): CtaModel {
            return CtaModel(parcel)
        }

        override fun newArray(size: Int): Array<CtaModel?> {
            return arrayOfNulls(size)
        }
    }
}
