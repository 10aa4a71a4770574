/*
 * Gson response item that pairs an interaction ID with a response ID under fixed JSON names.
 */
package com.ixsafen.blazesdk.user_activity.models.responses

import com.google.gson.annotations.SerializedName

data class UserActivityInteraction(
    @SerializedName("interactionId")
    val interactionId: String,
    @SerializedName("responseId")
    val responseId: String
)
