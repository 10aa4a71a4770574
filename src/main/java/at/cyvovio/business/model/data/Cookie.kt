/*
 * Immutable record of cookie strings, one cookie string, an expiry Instant and a directory, with a
 * Moshi adapter requested.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class Cookie(
    val cookieList: List<String>,
    val cookieString: String,
    val expirationDate: Instant,
    val directory: String,
)
