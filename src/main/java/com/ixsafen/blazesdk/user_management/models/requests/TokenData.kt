/*
 * Gson-serialized access and refresh tokens with a nullable user id, nested as tokenData in
 * refresh requests.
 */
package com.ixsafen.blazesdk.user_management.models.requests

import com.google.gson.annotations.SerializedName

data class TokenData(
    @SerializedName("accessToken")
    val accessToken: String,
    @SerializedName("refreshToken")
    val refreshToken: String,
    @SerializedName("userId")
    val userId: String?,
)
