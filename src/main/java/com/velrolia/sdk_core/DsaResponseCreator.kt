/*
 * Rebuilds a DSAResponse from a Parcel by reading its fields in the order writeToParcel writes
 * them.
 */
package com.velrolia.sdk_core

import android.os.Parcel
import android.os.Parcelable
import com.velrolia.sdk_core.api.entities.request.DSADataToPubs
import com.velrolia.sdk_core.api.entities.request.DSAPubRender
import com.velrolia.sdk_core.api.entities.request.DSARequirement

internal class DsaResponseCreator : Parcelable.Creator<DSAResponse> {
    override fun createFromParcel(source: Parcel): DSAResponse =
        with(source) {
            // Arguments are evaluated left to right, so each read takes the next field. A 0 flag
            // means no DSADataToPubs name was written, and a null enum name throws at !!.
            DSAResponse(
                CampaignType.valueOf(readString()!!),
                DSARequirement.valueOf(readString()!!),
                DSAPubRender.valueOf(readString()!!),
                if (readInt() == 0) null else DSADataToPubs.valueOf(readString()!!),
                readString(),
                readString(),
                readInt() != 0,
                readString(),
                readString(),
            )
        }

    override fun newArray(size: Int): Array<DSAResponse?> = arrayOfNulls(size)
}
