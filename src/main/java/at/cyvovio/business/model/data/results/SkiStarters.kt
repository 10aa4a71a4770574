package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * The three best runners of a ski stage so far.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class SkiStarters(
    @Json(name = "first") val first: SkiRunner? = null,
    @Json(name = "second") val second: SkiRunner? = null,
    @Json(name = "third") val third: SkiRunner? = null,
)
