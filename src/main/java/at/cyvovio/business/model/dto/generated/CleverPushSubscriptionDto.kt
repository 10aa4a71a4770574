/*
 * Holds the single required subscription identifier, read and written under the key
 * subscriptionId.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CleverPushSubscriptionDto(
    @Json(name = "subscriptionId") val subscriptionId: String,
)
