package at.cyvovio.business.model.data.lineup

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class LineupPlayer(
    @Json(name = "country_code") val countryCode: String? = null,
    @Json(name = "date_of_birth") val dateOfBirth: String? = null,
    @Json(name = "event") val event: List<Event?>? = null,
    @Json(name = "height") val height: Int? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "img_club") val imgClub: Int? = null,
    @Json(name = "img_intl") val imgIntl: Int? = null,
    @Json(name = "jersey_number") val jerseyNumber: Int? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "nationality") val nationality: String? = null,
    @Json(name = "order") val order: Int? = null,
    @Json(name = "place_of_birth") val placeOfBirth: String? = null,
    @Json(name = "played") val played: Boolean? = null,
    @Json(name = "position") val position: Position? = null,
    @Json(name = "preferred_foot") val preferredFoot: String? = null,
    @Json(name = "starter") val starter: Boolean? = null,
    @Json(name = "type") val type: LineupPlayerType? = null,
    @Json(name = "weight") val weight: Int? = null
) {
    /**
     * Returns a formatted string describing goal scoring events for this player.
     * Shows up to 3 scorer minutes separated by commas, with "+N" for additional goals.
     * Filters out own goals. Returns empty string if no scoring events.
     */
    fun getGoalScoreEventsDescription(): String {
        // A null event list returns "" immediately, while null entries inside the list are dropped
        // before counting.
        val scores = event?.filterNotNull()?.filter {
            // A null method still counts as a goal; only the exact string "own_goal" is excluded.
            it.type == EventType.SCORE_CHANGE && it.method != "own_goal"
        } ?: return ""

        // Covers an event list that is present but has no qualifying goals, so that case also
        // gives "" rather than a trailing suffix.
        if (scores.isEmpty()) return ""

        return when {
            // Five goals give the first three minutes plus "+2", e.g. "12', 30', 45' +2" if
            // minuteInfo were formatted that way; order follows the event list as received.
            scores.size > 3 -> {
                val displayed = scores.take(3).joinToString(", ") { it.minuteInfo }
                "$displayed +${scores.size - 3}"
            }
            else -> scores.joinToString(", ") { it.minuteInfo }
        }
    }

    /**
     * Returns all events of this player except goals; own goals are included.
     */
    fun getOtherEvents(): List<Event> {
        return event?.filterNotNull()?.filter {
            // Exact complement of the goal filter in getGoalScoreEventsDescription, so every
            // non-null event lands in exactly one of the two outputs; change both predicates
            // together.
            !(it.type == EventType.SCORE_CHANGE && it.method != "own_goal")
        } ?: emptyList()
    }

    companion object {
        /**
         * Creates a sample LineupPlayer.
         *
         * @param jerseyNumber The player's jersey number
         * @param name The player's name
         * @param countryCode The player's country code (e.g., "AT")
         * @param type The player's type
         * @param dateOfBirth The player's date of birth
         * @return A fully populated LineupPlayer fixture
         */
        fun fixture(
            jerseyNumber: Int = 1,
            name: String? = "John Doe",
            countryCode: String = "AT",
            type: LineupPlayerType = LineupPlayerType.Defender,
            dateOfBirth: String = "1995-03-15"
        ): LineupPlayer = LineupPlayer(
            countryCode = countryCode,
            dateOfBirth = dateOfBirth,
            event = listOf(Event.fixture()),
            height = 185,
            id = "789",
            imgClub = 123,
            imgIntl = 456,
            jerseyNumber = jerseyNumber,
            name = name,
            nationality = "Austrian",
            order = 1,
            placeOfBirth = "Vienna",
            played = true,
            position = Position.STRIKER,
            preferredFoot = "RIGHT",
            starter = true,
            type = type,
            weight = 75
        )
    }
}
