/*
 * Holds a bookmaker's link, whose URL comes from the JSON key default_url.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class BookmakerLink(
    @Json(name = "default_url") val defaultUrl: String = ""
){
    companion object {
        /**
         * Returns a sample instance with a fixed URL.
         */
        fun fixture(): BookmakerLink {
            return  BookmakerLink(
                "https://bookmaker.com"
            )
        }
    }
}
