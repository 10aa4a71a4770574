/*
 * Runner record readable by Moshi and kotlinx.serialization; every property has a default, so a
 * JSON object missing keys still yields a runner.
 */
package at.cyvovio.business.model.data.ski

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class SkiWorldcupRunner(
    @Json(name = "id")       val id:      Long   = 0L,
    @Json(name = "name")     val name:    String = "",
    @Json(name = "country")  val country: String = "",
    @Json(name = "brand")    val brand:   String = ""
)
