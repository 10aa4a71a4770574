/*
 * Holds the DSA fields of an ad response and writes them into a Parcel. DsaResponseCreator reads
 * them back in the same order.
 */
package com.velrolia.sdk_core

import android.os.Parcel
import android.os.Parcelable
import com.velrolia.sdk_core.api.entities.request.DSADataToPubs
import com.velrolia.sdk_core.api.entities.request.DSAPubRender
import com.velrolia.sdk_core.api.entities.request.DSARequirement

internal data class DSAResponse(
    val campaignType: CampaignType,
    val required: DSARequirement,
    val pubRender: DSAPubRender,
    val dataToPubs: DSADataToPubs?,
    val parameters: String?,
    val transparency: String?,
    val adRender: Boolean,
    val behalf: String?,
    val paid: String?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DSAResponse> = DsaResponseCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Enums are written by name, so valueOf on the reading side needs the same constant names.
        out.writeString(campaignType.name)
        out.writeString(required.name)
        out.writeString(pubRender.name)
        // A 0 or 1 flag comes before the nullable enum so the reader knows whether a name follows.
        if (dataToPubs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(dataToPubs.name)
        }
        out.writeString(parameters)
        out.writeString(transparency)
        out.writeInt(if (adRender) 1 else 0)
        out.writeString(behalf)
        out.writeString(paid)
    }
}
