/*
 * Holds a TV lane's sections and filters, with both lists defaulting to empty, and carries
 * annotations for both Moshi and kotlinx.serialization.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class TvLane(
        @Json(name = "sections")
        val sections: List<TvSection> = emptyList(),
        @Json(name = "filters")
        val filters: List<TvFilter> = emptyList()
) {
    companion object {
        /**
         * Builds sample data with one section of each of four section kinds and four filters,
         * where only the first filter, "Live", has a highlight count of 2.
         */
        fun fixture(
                sections: List<TvSection> = listOf(
                        TvVideoListSection.fixture(),
                        TvTagSliderSection.fixture(),
                        TvVideoSliderSection.fixture(),
                        TvVideoListCompactSection.fixture()
                ),
                filters: List<TvFilter> = listOf(
                        TvFilter.fixture(label = "Live", highlightCount = 2),
                        TvFilter.fixture(label = "L1 Originals"),
                        TvFilter.fixture(label = "Podcasts"),
                        TvFilter.fixture(label = "Livestream")
                )
        ) = TvLane(
                sections = sections,
                filters = filters
        )
    }
}
