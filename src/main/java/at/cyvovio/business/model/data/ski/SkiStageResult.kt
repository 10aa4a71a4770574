/*
 * Holds one stage of a ski event together with its runners' results and can be read through both
 * Moshi and kotlinx serialization. Every property has a default, so either library can build an
 * instance from partial data. The companion object supplies sample instances.
 */
package at.cyvovio.business.model.data.ski

import at.cyvovio.business.serialization.OffsetDateTimeSerializer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable
import java.time.OffsetDateTime

@Serializable
@JsonClass(generateAdapter = true)
data class SkiStageResult(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "sort_id") val sortId: Long = 0,
    @Json(name = "status") val status: SkiStageStatus = SkiStageStatus.UNDEFINED,
    @Json(name = "scheduled") @Serializable(OffsetDateTimeSerializer::class) val scheduled: OffsetDateTime = OffsetDateTime.now(),
    @Json(name = "results") val results: List<SkiStageRunner> = emptyList()
) {

    companion object {
        /**
         * Leaves status at UNDEFINED and lets scheduled default to OffsetDateTime.now(), so the
         * time is taken anew at each call.
         */
        fun fixture() = SkiStageResult(
            id = 1,
            name = "1.Durchgang",
            sortId = 1,
            results = SkiStageRunner.fixtures()
        )

        /**
         * Builds two stages with ids and sort ids 1 and 2 and the same runner list. The first one
         * matches fixture() in every field except the time-dependent scheduled value.
         */
        fun fixtures() = listOf(
            SkiStageResult(
                id = 1,
                name = "1.Durchgang",
                sortId = 1,
                results = SkiStageRunner.fixtures()
            ), SkiStageResult(
                id = 2,
                name = "2.Durchgang",
                sortId = 2,
                results = SkiStageRunner.fixtures()
            )
        )
    }
}
