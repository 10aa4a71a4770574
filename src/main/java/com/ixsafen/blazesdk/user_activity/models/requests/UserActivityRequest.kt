/*
 * Gson request body listing, under fixed JSON field names, the viewed moments and viewed pages.
 */
package com.ixsafen.blazesdk.user_activity.models.requests

import com.google.gson.annotations.SerializedName

data class UserActivityRequest(
    @SerializedName("viewedMoments")
    val viewedMoments: List<String>,
    @SerializedName("viewedPages")
    val viewedPages: List<String>
)
