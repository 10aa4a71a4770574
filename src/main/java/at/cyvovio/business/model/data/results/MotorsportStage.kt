/*
 * Holds a stage's name, status and start time, and is annotated for both Moshi and
 * kotlinx.serialization. The start time goes through OffsetDateTimeSerializer. The companion
 * builds test-style instances.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.business.serialization.OffsetDateTimeSerializer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable
import java.time.OffsetDateTime

/**
 * Omitted times default to OffsetDateTime.now(), evaluated on each construction, so two defaulted
 * instances can differ.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class MotorsportStage(
    @Json(name = "stageName") val stageName: String = "",
    @Json(name = "status") val status: String = "",
    @Json(name = "stageStartTime") @Serializable(with = OffsetDateTimeSerializer::class) val stageStartTime: OffsetDateTime = OffsetDateTime.now()
) {
    companion object {
        fun fixture(
            stageName: String = "Practice 1",
            status: String = "Scheduled",
            stageStartTime: OffsetDateTime = OffsetDateTime.now()
        ) = MotorsportStage(stageName, status, stageStartTime)

        /**
         * A count of zero yields an empty list, and a negative count makes List throw
         * IllegalArgumentException.
         */
        fun fixtures(count: Int) = List(count) { fixture() }
    }
}
