/*
 * Wraps one Bookmaker, read and written under the JSON key "bookmaker", with Bookmaker() as its
 * default when the key is absent.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class Odds(
    @Json(name = "bookmaker") val bookmaker: Bookmaker = Bookmaker(),
) {
    companion object {
        /**
         * Builds an Odds around Bookmaker's own fixture.
         */
        fun fixture(): Odds {
            return Odds(bookmaker = Bookmaker.fixture())
        }
    }
}
