package com.ixsafen.blazesdk.interactions.models.requests

import com.google.gson.annotations.SerializedName

/** The answer the user picked, and the content it was given on. */
internal data class InteractionAnswerRequest(
    @SerializedName("contentId") val contentId: String,
    @SerializedName("answerId") val answerId: String,
)
