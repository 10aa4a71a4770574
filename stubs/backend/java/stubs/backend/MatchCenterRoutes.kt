// Stand-in for the match-centre files (https://matchcenter.sportportal.example/data/) and the postings API's results calendar: answers from data/matchcenter/.
package stubs.backend

import stubs.backend.Backend.Companion.json
import stubs.backend.Backend.Companion.text
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.LocalDate

/**
 * `matchcenter/matches.json` holds every match's match_info (with its `categorisation`), `tournaments.json` the
 * competitions; the other files of a match or competition lie under `matchcenter/files/<categorisation>`.
 * `{day+N}` / `{day-N}` in any of them is the date N days from today, so the data set stays current.
 */
class MatchCenterRoutes : Routes {
    override fun register(backend: Backend) = with(backend) {
        get("/data/{path...}") { call ->
            val path = call.param("path")
            val matchInfo = Regex("(.*)match/([^/]+)/match_info\\.json").matchEntire(path)
            if (matchInfo != null) {
                val (categorisation, id) = matchInfo.destructured
                json(JsonObject().apply { add("match_info", match(categorisation, id)) })
            } else {
                text(dated(file("matchcenter/files/$path").readText()), "application/json")
            }
        }
        get("/postings/api/v1/calendar/{date}") { call ->
            val day = call.param("date")
            val favourites = call.query("favourites")?.split(",")
            json(JsonObject().apply {
                addProperty("date", day)
                add("data", calendar(LocalDate.parse(day), favourites))
            })
        }
    }

    private fun Backend.matches(): List<JsonObject> =
        JsonParser.parseString(dated(file("matchcenter/matches.json").readText())).asJsonArray.map { it.asJsonObject }

    private fun Backend.match(categorisation: String, id: String): JsonObject =
        matches().firstOrNull { it["categorisation"].asString == categorisation && it["id"].asString == id }
            ?: throw Backend.Refusal(404, "No match $categorisation$id")

    /** The day's matches per competition (in the competitions' order), only the favourites' when asked. */
    private fun Backend.calendar(day: LocalDate, favourites: List<String>?): JsonObject {
        val tournaments = rows("matchcenter/tournaments")
        val matches = matches().filter { it["scheduled"].asString.startsWith(day.toString()) }
        val infos = JsonArray()
        val sports = JsonObject()
        var live = 0
        tournaments.forEach { tournament ->
            val own = matches.filter { it["categorisation"].asString == tournament["categorisation"].asString }
                .filter { match -> favourites == null || tournament["tag_id"].asString in favourites || tagIds(match).any { it in favourites } }
            if (own.isEmpty()) return@forEach
            live += own.count { it["status"].asString == "live" }
            infos.add(tournament.deepCopy().apply { add("matches", JsonArray().apply { own.forEach(::add) }) })
            val sport = tournament["sport"].asString
            val count = (sports[sport]?.asJsonObject?.get("count")?.asInt ?: 0) + own.size
            sports.add(sport, JsonObject().apply { addProperty("count", count) })
        }
        return JsonObject().apply {
            add("sports", sports)
            add("tournaments", infos)
            addProperty("errors", "")
            addProperty("live_count", live)
        }
    }

    private fun tagIds(match: JsonObject): List<String> =
        match["competitors"]?.asJsonArray?.mapNotNull { it.asJsonObject["tag_id"]?.takeUnless { t -> t.isJsonNull }?.asString }.orEmpty()

    private fun dated(text: String): String =
        Regex("\\{day([+-]\\d+)}").replace(text) { LocalDate.now().plusDays(it.groupValues[1].toLong()).toString() }
}
