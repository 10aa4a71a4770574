/*
 * Wraps one TvLane under the JSON key "data". Without that key, the lane defaults to one built
 * from two empty lists.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class TvLaneResponse(
    @Json(name = "data") val data: TvLane = TvLane(emptyList(), emptyList()),
) {
    companion object {
        fun fixture(
            data: TvLane = TvLane.fixture()
        ): TvLaneResponse = TvLaneResponse(
            data = data
        )
    }
}
