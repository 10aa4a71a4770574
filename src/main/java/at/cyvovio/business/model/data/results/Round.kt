/*
 * Models one schedule round as a label and its matches, and builds one short date label for any
 * list of matches from their DefaultFormats.dateShort strings.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.ui.formats.DefaultFormats
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * One round of a schedule with its matches.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class Round(
    @Json(name = "round") val round: String = "",
    @Json(name = "matches") val matches: List<Match> = emptyList(),
) {
    /**
     * The day of the earliest and of the latest of [matches]: "01.03.25" for one day,
     * "01.03.25 - 02.03.25" for several; empty without matches.
     */
    fun calculateDateDescription(matches: List<Match>): String =
        matches.map { DefaultFormats.dateShort.format(it.scheduled) }.distinct().let {
            // The function reads its argument, not the matches property; distinct keeps first-seen
            // order, so the two ends come from list position, and takeIf drops the last one when
            // only one distinct day exists, so that day is not shown twice around the dash.
            listOfNotNull(it.firstOrNull(), it.lastOrNull().takeIf { _ -> it.size > 1 }).joinToString(" - ")
        }

    companion object {
        /**
         * Sample round "1" holding two RegularMatch.fixture() matches.
         */
        fun fixture() = Round("1", listOf(RegularMatch.fixture(), RegularMatch.fixture()))
    }
}
