/*
 * Request body whose externalUserId property Gson serializes under the JSON key externalId.
 */
package com.ixsafen.blazesdk.user_management.models.requests

import com.google.gson.annotations.SerializedName

data class UserManagementExternalIdRequest(
    @SerializedName("externalId")
    val externalUserId: String?,
)
