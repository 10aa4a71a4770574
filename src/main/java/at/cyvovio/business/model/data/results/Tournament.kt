/*
 * Holds one tournament's fields, which can be read through both kotlinx.serialization and a
 * Moshi-generated adapter. Every field has a default, so a JSON object that lacks any key still
 * decodes.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class Tournament(
    @Json(name = "id") val id: Long? = null,
    @Json(name = "name") val name: String = "",
    @Json(name = "category") val category: String? = null,
    @Json(name = "sport") val sport: Sport? = null,
    @Json(name = "currentRound") val currentRound: String? = null,
    @Json(name = "tags") val tags: MatchTags? = null
) {

    companion object {
        /**
         * Returns a fully populated instance with fixed values, and its tags come from
         * MatchTags.fixture().
         */
        fun fixture(): Tournament {
            return Tournament(
                123L,
                "Tournament Name",
                "Category",
                Sport.FUSSBALL,
                "Round 1",
                MatchTags.fixture()
            )
        }
    }
}
