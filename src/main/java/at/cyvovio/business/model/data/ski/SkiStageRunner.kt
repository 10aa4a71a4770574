/*
 * Holds one runner's entry in a ski stage result, read from JSON keys such as runner_id and
 * stage_rank, and supplies sample instances built from it. Missing keys fall back to the
 * constructor defaults: zero, empty strings or the UNDEFINED status. Intervals, stageRank and
 * stageTime default to null, so null there means the value was absent rather than zero.
 */
package at.cyvovio.business.model.data.ski

import at.cyvovio.application.injection.StringId
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * The generated Moshi adapter reads each property from the key named in its Json annotation.
 * Number, order and rank are kept as text even when they hold digits.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class SkiStageRunner(
    @Json(name = "runner_id")
    val runnerId: Long = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "country")
    val country: String = "",
    @Json(name = "number")
    @StringId
    val number: String = "",
    @Json(name = "order")
    @StringId
    val order: String = "",
    @Json(name = "rank")
    @StringId
    val rank: String = "",
    @Json(name = "time")
    val time: Int = 0,
    @Json(name = "intervals")
    val intervals: List<Int>? = null,
    @Json(name = "status")
    val status: SkiStageRunnerStatus = SkiStageRunnerStatus.UNDEFINED,
    @Json(name = "brand")
    val brand: String = "",
    @Json(name = "stage_rank")
    val stageRank: Int? = null,
    @Json(name = "stage_time")
    val stageTime: Int? = null,
) {
    companion object {
        /**
         * Returns one finished runner with id 11 and number, order and rank all "1". Time,
         * intervals, brand and the stage fields keep their defaults.
         */
        fun fixture(): SkiStageRunner {
            return SkiStageRunner(
                runnerId = 11,
                name = "Marco Odermatt",
                country = "SUI",
                number = "1",
                order = "1",
                rank = "1",
                status = SkiStageRunnerStatus.FINISHED
            )
        }

        /**
         * Returns three finished runners, ids 11 to 13, whose number, order and rank equal their
         * list position 1 to 3, so the list is already in rank order. Its first element is equal
         * to fixture() under data class equality.
         */
        fun fixtures(): List<SkiStageRunner> {
            return listOf(
                SkiStageRunner(
                    runnerId = 11,
                    name = "Marco Odermatt",
                    country = "SUI",
                    number = "1",
                    order = "1",
                    rank = "1",
                    status = SkiStageRunnerStatus.FINISHED
                ),
                SkiStageRunner(
                    runnerId = 12,
                    name = "Manuel Feller",
                    country = "AUT",
                    number = "2",
                    order = "2",
                    rank = "2",
                    status = SkiStageRunnerStatus.FINISHED
                ),
                SkiStageRunner(
                    runnerId = 13,
                    name = "Alexis Pinturault",
                    country = "FRA",
                    number = "3",
                    order = "3",
                    rank = "3",
                    status = SkiStageRunnerStatus.FINISHED
                ),
            )
        }
    }
}
