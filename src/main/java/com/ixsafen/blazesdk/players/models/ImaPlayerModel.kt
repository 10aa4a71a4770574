/*
 * A ContentSource that wraps IMA ad request parameters and parcels itself by delegating fully to
 * them. It writes no header of its own, so its parcel layout is exactly the parameters' layout,
 * and CREATOR reads that layout back from the same position.
 */
package com.ixsafen.blazesdk.players.models

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.ads.ima.models.ImaAdRequestParams
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * Content source that wraps an IMA ad request model.
 */
internal data class ImaPlayerModel(
    val imaModel: ImaAdRequestParams
) : ContentSource, BlazeParcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Must stay the mirror of ImaAdRequestParams.CREATOR, which the read side uses below.
        imaModel.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Ima(imaModel=$imaModel)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImaPlayerModel> =
            object : Parcelable.Creator<ImaPlayerModel> {
                override fun createFromParcel(source: Parcel): ImaPlayerModel {
                    // Reads from the parcel's current position, so nothing may be written before
                    // the parameters in writeToParcel.
                    val modelClip = ImaAdRequestParams.CREATOR.createFromParcel(source)

                    return ImaPlayerModel(
                        modelClip
                    )
                }

                override fun newArray(size: Int): Array<ImaPlayerModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
