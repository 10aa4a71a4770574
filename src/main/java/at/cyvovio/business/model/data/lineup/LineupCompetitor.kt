/*
 * A lineup team whose qualifier defaults to UNDEFINED when the JSON omits it; fixture gives a
 * sample home team.
 */
package at.cyvovio.business.model.data.lineup

import at.cyvovio.business.model.data.results.Qualifier
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * One of the two teams of a lineup file.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class LineupCompetitor(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "abbreviation") val abbreviation: String? = null,
    @Json(name = "qualifier") val qualifier: Qualifier = Qualifier.UNDEFINED,
) {
    companion object {
        /**
         * Sample data with the qualifier set to HOME and the abbreviation filled in.
         */
        fun fixture() = LineupCompetitor("sr:competitor:1", "FC Red Bull Salzburg", "RBS", Qualifier.HOME)
    }
}
