/*
 * Enumerates the route kinds a Route can carry, each paired with the string it has in JSON. Moshi
 * maps entries through their @Json names, while fromValue maps a raw string through value and
 * falls back to UNDEFINED. The companion groups entries into category lists, and supportedTypes
 * joins a fixed set with those lists on first use.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import kotlinx.serialization.Serializable
import timber.log.Timber

@Suppress("IdentifierGrammar", "Unused")
@Serializable
enum class RouteType(
    val value: String,
) {
    @Json(name = "liveticker") LIVETICKER("liveticker"),
    @Json(name = "livestream") LIVESTREAM("livestream"),
    @Json(name = "lineup") LINEUP("lineup"),
    @Json(name = "rankings") RANKINGS("rankings"),
    @Json(name = "statistic") STATISTIC("statistic"),
    @Json(name = "details") DETAILS("details"),
    @Json(name = "standings") STANDINGS("standings"),
    @Json(name = "matchSchedule") MATCH_SCHEDULE("matchSchedule"),
    @Json(name = "playoffs") PLAYOFFS("playoffs"),
    @Json(name = "cPlayoffs") C_PLAYOFFS("cPlayoffs"),
    @Json(name = "cPlayoffsRm") C_PLAYOFFS_RM("cPlayoffsRm"),
    @Json(name = "playoffsUs") PLAYOFFS_US("playoffsUs"),
    @Json(name = "live-spielfeld") GAME_FIELD("live-spielfeld"),
    @Json(name = "motorsport-liveticker") MOTORSPORT_LIVETICKER("motorsport-liveticker"),
    @Json(name = "motorsport-result") MOTORSPORT_RESULT("motorsport-result"),
    @Json(name = "motorsport-details") MOTORSPORT_DETAILS("motorsport-details"),
    @Json(name = "motorsport-standings") MOTORSPORT_STANDINGS("motorsport-standings"),
    @Json(name = "skijump-liveticker") SKIJUMP_LIVETICKER("skijump-liveticker"),
    @Json(name = "skijump-results") SKIJUMP_RESULTS("skijump-results"),
    @Json(name = "skijump-lineup") SKIJUMP_LINEUP("skijump-lineup"),
    @Json(name = "skijump-details") SKIJUMP_DETAILS("skijump-details"),
    @Json(name = "skijump-calendar") SKIJUMP_CALENDAR("skijump-calendar"),
    @Json(name = "skijump-tournee") SKIJUMP_TOURNEE("skijump-tournee"),
    @Json(name = "skijump-tour") SKIJUMP_TOUR("skijump-tour"),
    @Json(name = "skijump-weltcup") SKIJUMP_WELTCUP("skijump-weltcup"),
    @Json(name = "skijump-raw-air") SKIJUMP_RAW_AIR("skijump-raw-air"),
    @Json(name = "ski-liveticker") SKI_LIVETICKER("ski-liveticker"),
    @Json(name = "ski-results") SKI_RESULTS("ski-results"),
    @Json(name = "ski-lineup") SKI_LINEUP("ski-lineup"),
    @Json(name = "ski-details") SKI_DETAILS("ski-details"),
    @Json(name = "ski-calendar") SKI_CALENDAR("ski-calendar"),
    @Json(name = "ski-weltcup") SKI_WELTCUP("ski-weltcup"),
    @Json(name = "ski-statistics") SKI_STATISTICS("ski-statistics"),
    @Json(name = "conferenceSchedule") CONFERENCE_SCHEDULE("conferenceSchedule"),
    @Json(name = "conferenceStandings") CONFERENCE_STANDINGS("conferenceStandings"),
    @Json(name = "overallStandings") OVERALL_STANDINGS("overallStandings"),
    @Json(name = "conferenceRanking") CONFERENCE_RANKING("conferenceRanking"),
    @Json(name = "conferenceMatches") CONFERENCE_MATCHES("conferenceMatches"),
    @Json(name = "conferenceKader") CONFERENCE_KADER("conferenceKader"),
    @Json(name = "conferenceManagers") CONFERENCE_MANAGERS("conferenceManagers"),
    @Json(name = "conferenceLeaders") CONFERENCE_LEADERS("conferenceLeaders"),
    @Json(name = "conferenceScorers") CONFERENCE_SCORERS("conferenceScorers"),
    @Json(name = "statistics") STATISTICS("statistics"),
    @Json(name = "teamSchedule") TEAM_SCHEDULE("teamSchedule"),
    /**
     * Matching is exact, so the JSON value must use the same ü character.
     */
    @Json(name = "torschützen") TORSCHUETZEN("torschützen"),
    /**
     * fromValue returns this for any string with no match, and the literal string undefined also
     * maps here without logging.
     */
    @Json(name = "undefined") UNDEFINED("undefined");

    companion object {
        /**
         * SKI_LIVETICKER and SKIJUMP_LIVETICKER also appear in the ski lists below.
         */
        val livetickerTypes = listOf(LIVETICKER, MOTORSPORT_LIVETICKER, SKIJUMP_LIVETICKER, SKI_LIVETICKER)

        val scorerTypes = listOf(CONFERENCE_SCORERS, TORSCHUETZEN)

        /**
         * Lazy delays building the list until its first read, when the lists declared further down
         * are initialized; an eager initializer here would run before them. Plain concatenation
         * keeps duplicates, so SKI_DETAILS, for example, appears twice, which changes counts but
         * not contains checks. Entries in no group, such as MATCH_SCHEDULE or SKI_CALENDAR, are
         * not supported.
         */
        val supportedTypes by lazy {
            listOf(
                LINEUP,
                STANDINGS,
                MOTORSPORT_RESULT,
                MOTORSPORT_STANDINGS,
                CONFERENCE_SCHEDULE,
                CONFERENCE_LEADERS,
                CONFERENCE_KADER,
                LIVESTREAM,
            ) +
                livetickerTypes +
                scorerTypes +
                detailTypes +
                tableTypes +
                playoffTypes +
                skiAlpinTypes +
                skijumpingTypes
        }

        /**
         * SKI_DETAILS and SKIJUMP_DETAILS are repeated in the ski lists further down.
         */
        val detailTypes = listOf(DETAILS, MOTORSPORT_DETAILS, SKIJUMP_DETAILS, SKI_DETAILS)

        val tableTypes =
            listOf(
                OVERALL_STANDINGS,
                CONFERENCE_RANKING,
                CONFERENCE_STANDINGS,
            )

        val playoffTypes =
            listOf(
                PLAYOFFS,
                C_PLAYOFFS,
                C_PLAYOFFS_RM,
                PLAYOFFS_US,
            )

        val skiAlpinTypes =
            listOf(
                SKI_LIVETICKER,
                SKI_RESULTS,
                SKI_LINEUP,
                SKI_DETAILS,
                SKI_WELTCUP,
                SKI_STATISTICS,
            )

        /**
         * Leaves out the calendar, tournee, tour and raw-air entries, so those stay outside
         * supportedTypes.
         */
        val skijumpingTypes =
            listOf(
                SKIJUMP_LIVETICKER,
                SKIJUMP_RESULTS,
                SKIJUMP_LINEUP,
                SKIJUMP_DETAILS,
                SKIJUMP_WELTCUP,
            )

        /**
         * Searches entries in declaration order and compares value exactly and case-sensitively,
         * so "Lineup" yields UNDEFINED; any miss is logged as an error with the raw string before
         * UNDEFINED is returned.
         */
        fun fromValue(value: String): RouteType {
            return entries.firstOrNull { it.value == value }
                ?: run {
                    UNDEFINED.also {
                        Timber.e("‼️==== Undefined Route Type found ====‼️\nNew Route Type: $value")
                    }
                }
        }
    }
}
