/*
 * Holds one ski event's details as an immutable data class that both Moshi and
 * kotlinx.serialization can build. Every constructor field has a default, so a record can be
 * created with partial data. Three computed properties turn nullable fields into display text, and
 * the companion object creates filled-in sample instances.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.business.serialization.LocalDateTimeSerializer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class SkiMatchDetails(
    @Json(name = "id") val id: Long = 0L,
    @Json(name = "match_type") val matchType: Int? = null,
    @Json(name = "event_name") val eventName: String = "",
    @Json(name = "hill_size") val hillSize: String? = null,
    @Json(name = "category") val category: String = "",
    @Json(name = "scheduled") @Serializable(with = LocalDateTimeSerializer::class) val scheduled: LocalDateTime = LocalDateTime.now(),
    @Json(name = "season") val season: Int? = null,
    @Json(name = "gender") val gender: String = "",
    @Json(name = "info") val info: Info = Info(),
    @Json(name = "venue") val venue: Venue = Venue(),
    @Json(name = "stage1") val stage1: Stage = Stage(),
    @Json(name = "stage2") val stage2: Stage? = null,
) {

    val locationInfo: String
        get() {
            // Read once into a local so the null check and the text use the same value, e.g. name
            // "Hill" with code "AUT" gives "Hill (AUT)".
            val countryCode = venue.countryCode
            return if (countryCode != null) "${venue.name} (${countryCode})" else venue.name
        }

    /**
     * For example, eventName "Cup" with hillSize "1500" gives "Cup - 1500", and a null hillSize
     * leaves just "Cup".
     */
    val eventDescription: String
        get() = hillSize?.let { "$eventName - $hillSize" } ?: eventName

    /**
     * Season is treated as the year a season ends, so season 2025 with category "Cup" gives "Cup
     * 2024/2025".
     */
    val seasonDescription: String
        get() = season?.let { "$category ${it - 1}/$it" } ?: category

    companion object {

        /**
         * The season parameter is non-null here, so a fixture always has a season description with
         * years.
         */
        fun fixture(
            id: Long = 1L,
            matchType: Int? = 1,
            eventName: String = "MinoVex! Ski Event",
            hillSize: String? = "1500",
            category: String = "Category",
            scheduled: LocalDateTime = LocalDateTime.now(),
            season: Int = 2025,
            gender: String = "Male",
            info: Info = Info.fixture(),
            venue: Venue = Venue.fixture(),
            stage1: Stage = Stage.fixture(stageName = "Stage 1"),
            stage2: Stage? = Stage.fixture(stageName = "Stage 2"),
        ) = SkiMatchDetails(
            id,
            matchType,
            eventName,
            hillSize,
            category,
            scheduled,
            season,
            gender,
            info,
            venue,
            stage1,
            stage2,
        )

        /**
         * Each element calls fixture() separately, so all share id 1 but each gets its own
         * scheduled timestamp; a negative count throws.
         */
        fun fixtures(count: Int): List<SkiMatchDetails> = List(count) { fixture() }
    }
}
