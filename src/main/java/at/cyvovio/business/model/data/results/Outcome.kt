/*
 * Pairs a name with a color, both strings under the JSON keys "name" and "color", each with a
 * default for a missing key.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class Outcome(
    @Json(name = "name") val name: String = "",
    @Json(name = "color") val color: String = "",
)
