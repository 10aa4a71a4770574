/*
 * Holds a race's officials and course details as read from JSON, with every value kept as text.
 * Moshi's generated adapter maps the snake_case keys through the @Json names, while kotlinx
 * serialization ignores those annotations and uses the property names. The companion object builds
 * filled sample instances.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * A key missing from the JSON takes its default: empty text for techDelegate and null for the
 * rest. An explicit null for techDelegate fails Moshi parsing, since that field is non-nullable.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class Info(
    @Json(name = "tech_delegate") val techDelegate: String = "",
    @Json(name = "tech_delegate2") val techDelegate2: String? = null,
    @Json(name = "judgeA") val judgeA: String? = null,
    @Json(name = "judgeB") val judgeB: String? = null,
    @Json(name = "judgeC") val judgeC: String? = null,
    @Json(name = "judgeD") val judgeD: String? = null,
    @Json(name = "judgeE") val judgeE: String? = null,
    @Json(name = "chief_of_race") val chiefOfRace: String? = null,
    @Json(name = "course_name") val courseName: String? = null,
    @Json(name = "altitude_start") val altitudeStart: String? = null,
    @Json(name = "altitude_finish") val altitudeFinish: String? = null,
    @Json(name = "vertical_drop") val verticalDrop: String? = null
) {
    companion object {
        /**
         * Every parameter has a default, so a caller overrides only what it checks, as in
         * fixture(courseName = null).
         */
        fun fixture(
            techDelegate: String = "Tech delegate 2",
            techDelegate2: String? = "Tech delegate 2",
            judgeA: String? = "Judge A",
            judgeB: String? = "Judge B",
            judgeC: String? = "Judge C",
            judgeD: String? = "Judge D",
            judgeE: String? = "Judge E",
            chiefOfRace: String? = "Chief of Race",
            courseName: String? = "Hahnenkamm",
            altitudeStart: String? = "2000",
            altitudeFinish: String? = "1000",
            verticalDrop: String? = "900"
        ): Info = Info(
            techDelegate,
            techDelegate2,
            judgeA,
            judgeB,
            judgeC,
            judgeD,
            judgeE,
            chiefOfRace,
            courseName,
            altitudeStart,
            altitudeFinish,
            verticalDrop
        )

        /**
         * Gives count equal default fixtures. Zero yields an empty list, and a negative count
         * throws IllegalArgumentException.
         */
        fun fixtures(count: Int): List<Info> = List(count) { fixture() }
    }
}
