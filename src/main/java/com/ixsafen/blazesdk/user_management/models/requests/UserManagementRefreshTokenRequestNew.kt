/*
 * Refresh request body pairing a nested TokenData object with a nullable externalId, serialized by
 * Gson.
 */
package com.ixsafen.blazesdk.user_management.models.requests

import com.google.gson.annotations.SerializedName

data class UserManagementRefreshTokenRequestNew(
    @SerializedName("tokenData")
    val tokenData: TokenData,
    @SerializedName("externalId")
    val externalUserId: String?,
)
