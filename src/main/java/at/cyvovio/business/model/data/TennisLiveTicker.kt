/*
 * Holds one live score entry as an immutable value that both Moshi and kotlinx.serialization can
 * map, with time routed through OffsetDateTimeSerializer; the companion builds sample instances
 * for tests.
 */
package at.cyvovio.business.model.data

import at.cyvovio.business.serialization.OffsetDateTimeSerializer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

@Serializable
/**
 *description: 实时比分
 */
@JsonClass(generateAdapter = true)
data class TennisLiveTicker constructor(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "time")
    @Serializable(with = OffsetDateTimeSerializer::class)
    val time: OffsetDateTime = java.time.OffsetDateTime.now(),
    @Json(name = "type") val type: String = "",
    @Json(name = "sets") val sets: List<TennisSet> = listOf()
    ) {

    companion object {
        fun fixture(
            id: Long = 1,
            title: String = "Tennis Match",
            time: java.time.OffsetDateTime = java.time.OffsetDateTime.now(),
            type: String = "tennis",
            sets: List<TennisSet> = TennisSet.fixtures(2),
        ) = TennisLiveTicker(
            id = id,
            title = title,
            time = time,
            type = type,
            sets = sets
        )

        // ---------- [ Test Data ]---------- //
        fun fixtures(count: Int): List<TennisLiveTicker> = (0 until count).map {
            fixture()
        }
    }
}
