/*
 * Holds a single subscription id read from or written to JSON.
 */
package at.cyvovio.business.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CleverPushSubscriptionDto(
    @Json(name = "subscriptionId")
    val subscriptionId: String
)
