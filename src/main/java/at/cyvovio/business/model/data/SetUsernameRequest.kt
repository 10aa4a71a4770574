/*
 * Serializes to a JSON object with one required username string.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetUsernameRequest(
    @Json(name = "username") val username: String,
)
