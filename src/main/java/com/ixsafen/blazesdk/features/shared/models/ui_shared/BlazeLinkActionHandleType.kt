/*
 * Link handling types, read by Gson from the names given in SerializedName.
 */
package com.ixsafen.blazesdk.features.shared.models.ui_shared

import com.google.gson.annotations.SerializedName

/** How a link from a player is opened: by the host as a deep link, in the browser, or not at all. */
enum class BlazeLinkActionHandleType {
    /**
     * The wire name "Deeplink" reads as DEEPLINK.
     */
    @SerializedName("Deeplink") DEEPLINK,
    @SerializedName("Web") WEB,
    @SerializedName("Sdk") SDK,
    @SerializedName("Unhandled") UNHANDLED,
}
