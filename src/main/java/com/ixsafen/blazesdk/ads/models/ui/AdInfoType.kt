/*
 * Two ad kinds; Gson reads and writes them as "CustomNative" and "IMA".
 */
package com.ixsafen.blazesdk.ads.models.ui

import com.google.gson.annotations.SerializedName

enum class AdInfoType {
    @SerializedName("CustomNative")
    CUSTOM_NATIVE,

    @SerializedName("IMA")
    IMA
}
