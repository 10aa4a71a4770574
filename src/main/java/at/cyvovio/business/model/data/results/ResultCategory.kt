/*
 * Holds a named, numbered group of motorsport competitors for Moshi or kotlinx.serialization, with
 * defaults filling any missing key.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class ResultCategory(
    @Json(name = "name") val name: String = "",
    @Json(name = "id") val id: Long = 0,
    @Json(name = "competitors") val competitors: List<MotorsportCompetitor> = emptyList(),
) {
    companion object {
        /**
         * Builds a sample category whose three competitors come from MotorsportCompetitor.fixture,
         * called with index 0, 1 and 2.
         */
        fun fixture(
            id: Long,
            name: String,
        ) = ResultCategory(
            name = name,
            id = id,
            competitors = List(size = 3, MotorsportCompetitor.Companion::fixture),
        )
    }
}
