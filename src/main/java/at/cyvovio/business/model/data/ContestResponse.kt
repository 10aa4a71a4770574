/*
 * Wraps a list of contests under the JSON key "data", which defaults to empty, plus a fixture
 * builder for sample instances.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class ContestResponse(
        @Json(name = "data") val data: List<Contest> = emptyList()
    ) {
    companion object {
        fun fixture(data: List<Contest> = Contest.fixtures()) =
            ContestResponse(data)
    }
}
