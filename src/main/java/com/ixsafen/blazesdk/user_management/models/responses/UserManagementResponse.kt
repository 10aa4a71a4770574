/*
 * Gson-parsed user-management reply; every field is nullable, so callers must handle missing
 * tokens or user id.
 */
package com.ixsafen.blazesdk.user_management.models.responses

import com.google.gson.annotations.SerializedName

data class UserManagementResponse(
    @SerializedName("accessToken")
    val accessToken: String?,
    @SerializedName("refreshToken")
    val refreshToken: String?,
    @SerializedName("userId")
    val userId: String?,
)
