/*
 * Holds one results stage as a data class that both Moshi and kotlinx.serialization can read.
 * Every property has a default, so missing fields fall back to it. It derives a country code from
 * the course setter text and builds sample instances.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.business.serialization.LocalDateTimeSerializer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class Stage(
    @Json(name = "id") val id: Long = 0L,
    @Json(name = "stage_name") val stageName: String = "",
    @Serializable(with = LocalDateTimeSerializer::class)
    @Json(name = "stage_time") val stageTime: LocalDateTime = LocalDateTime.now(),
    @Json(name = "course_setter") val courseSetter: String? = null,
    @Json(name = "info") val info: StageInfo? = null
) {
    /**
     * Takes the last space-separated word of courseSetter and strips its parentheses only if it is
     * wrapped in them: "Name (AUT)" gives "AUT", "Name" gives null, and a null courseSetter gives
     * null.
     */
    val countryCode: String?
        get() = courseSetter?.split(" ")?.lastOrNull()?.let {
            if (it.startsWith("(") && it.endsWith(")")) {
                it.drop(1).dropLast(1)
            } else null
        }

    companion object {
        fun fixture(
            id: Long = 1,
            stageName: String = "Stage 1",
            stageTime: LocalDateTime = LocalDateTime.now(),
            courseSetter: String? = null,
            info: StageInfo? = StageInfo.fixture()
        ): Stage {
            return Stage(id, stageName, stageTime, courseSetter, info)
        }

        fun fixtures(count: Int): List<Stage> {
            // Every entry gets the same id and values, and a negative count throws.
            return List(count) { fixture() }
        }
    }
}
