/*
 * Holds a win condition, a quota text and a link, with defaults of UNDEFINED and empty strings so
 * that JSON missing these keys still yields an instance.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class Quota(
    @Json(name = "win_condition") val winCondition: WinCondition = WinCondition.UNDEFINED,
    @Json(name = "quota") val quota: String = "",
    @Json(name = "web_link") val webLink: String = "",
) {
    companion object {
        /**
         * Fixed sample instance with every field set.
         */
        fun fixture(): Quota = Quota(
            winCondition = WinCondition.AWAY_WIN,
            quota = "1.5",
            webLink = "https://example.com",
        )
    }
}
