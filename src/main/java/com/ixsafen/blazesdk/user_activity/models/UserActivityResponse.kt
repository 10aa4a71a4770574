package com.ixsafen.blazesdk.user_activity.models

import com.ixsafen.blazesdk.user_activity.models.responses.UserActivityInteraction
import com.google.gson.annotations.SerializedName

/** What the server knows the user viewed and answered. */
internal data class UserActivityResponse(
    @SerializedName("viewedMoments") val viewedMoments: List<String>? = null,
    @SerializedName("viewedPages") val viewedPages: List<String>? = null,
    @SerializedName("interactions") val interactions: List<UserActivityInteraction>? = null,
)
