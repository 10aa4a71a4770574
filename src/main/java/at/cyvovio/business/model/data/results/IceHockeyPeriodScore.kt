/*
 * Holds an ice hockey score as six strings: the full score, three periods, overtime and so. Each
 * defaults to an empty string, with Moshi JSON keys and kotlinx serialization support.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class IceHockeyPeriodScore(
    @Json(name = "full")
    val full: String = "",
    @Json(name = "1")
    val first: String = "",
    @Json(name = "2")
    val second: String = "",
    @Json(name = "3")
    val third: String = "",
    @Json(name = "ot")
    val overtime: String = "",
    @Json(name = "so")
    val shutouts: String = "",
)
