/*
 * A single growth mode, read by Gson from "GrowOnAmount".
 */
package com.ixsafen.blazesdk.features.shared.models.ui_shared

import com.google.gson.annotations.SerializedName

/** How a call-to-action draws attention: it grows once the page has played a second. */
enum class GrowthMode {
    @SerializedName("GrowOnAmount") GROW_ON_AMOUNT,
}
