/*
 * Pairs a parsed AdResponse with its raw JSON text so both cross a Parcel together. The AdResponse
 * is written inline with no marker, followed by the string. AdResponse.CREATOR must therefore
 * consume exactly what AdResponse.writeToParcel wrote before jsonString can be read.
 */
package com.velrolia.sdk_core.api.entities.response

import android.os.Parcel
import android.os.Parcelable

data class AdResponseBundle(
    val adResponse: AdResponse,
    val jsonString: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        adResponse.writeToParcel(parcel, flags)
        parcel.writeString(jsonString)
    }

    class Creator : Parcelable.Creator<AdResponseBundle> {
        override fun createFromParcel(parcel: Parcel): AdResponseBundle = AdResponseBundle(
            AdResponse.CREATOR.createFromParcel(parcel),
            parcel.readString()!!)

        override fun newArray(size: Int): Array<AdResponseBundle?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdResponseBundle> = Creator()
    }
}
