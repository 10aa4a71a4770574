// Stand-in for the match-centre data host (https://matchcenter.sportportal.example/data/): its JSON files from data/matchcenter/, day overviews computed from them.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import stubs.backend.Backend.Companion.file
import stubs.backend.Backend.Companion.json

class MatchCenterRoutes : Routes {
    override fun register(backend: Backend) {
        backend.get("/data/overviews/day/{date}") { call ->
            json(day(backend, call.param("date").removeSuffix(".json"), emptyList()))
        }
        backend.get("/data/{path...}") { call ->
            // a team's folder (<competition>/<team>/) names its competition's matches: their files are the competition's
            val path = call.param("path")
            val team = Regex("(.+/)[^/]+/(match/.+)").matchEntire(path)?.takeUnless { File(backend.dataDir, "matchcenter/$path").isFile }
            file(backend.file("matchcenter/" + (team?.let { it.groupValues[1] + it.groupValues[2] } ?: path)))
        }
        // crests and flags the app names on the match-centre hosts: one placeholder each
        backend.get("/crests/{name}") { file(backend.file("images/crest.png"), "image/png") }
        backend.get("/images/flags/alpha3/{name}") { file(backend.file("images/flag.png"), "image/png") }
    }

    companion object {
        /** Every match of the data set: the match_info of each match folder, with the folder as categorisation. */
        fun matches(backend: Backend): List<JsonObject> {
            val root = File(backend.dataDir, "matchcenter")
            return root.walk().filter { it.name == "match_info.json" }.sortedBy { it.path }.map { file ->
                val text = file.readText().replace("{origin}", backend.origin)
                JsonParser.parseString(text).asJsonObject["match_info"].asJsonObject.apply {
                    if (!has("categorisation")) addProperty("categorisation", file.parentFile.parentFile.parentFile.relativeTo(root).path + "/")
                }
            }.toList()
        }

        /** The tags a match belongs to: its competitors' and the ones it names. */
        fun tagIds(match: JsonObject): List<String> =
            match["competitors"]?.asJsonArray?.mapNotNull { it.asJsonObject["tag_id"]?.takeUnless { t -> t.isJsonNull }?.asString }.orEmpty() +
                match["tags"]?.asJsonObject?.get("otherTagIds")?.asJsonArray?.map { it.asString }.orEmpty()

        /**
         * The results of [date] (yyyy-MM-dd): its matches grouped by competition, the matches of [favourites]'
         * competitions first, with counts per sport and competition.
         */
        fun day(backend: Backend, date: String, favourites: List<String>): JsonObject {
            val matches = matches(backend).filter { it["scheduled"].asString.startsWith(date) }
            val groups = matches.groupBy { it["categorisation"].asString }
                .toList().sortedByDescending { (_, list) -> list.any { m -> tagIds(m).any(favourites::contains) } }
            return JsonObject().apply {
                add("sports", JsonObject().apply {
                    groups.groupBy { it.second.first()["sport"].asString }.forEach { (sport, competitions) ->
                        add(sport, JsonObject().apply {
                            addProperty("count", competitions.sumOf { it.second.size })
                            add("tournaments", JsonObject().apply {
                                competitions.forEach { (categorisation, list) -> add(categorisation, JsonObject().apply { addProperty("count", list.size) }) }
                            })
                        })
                    }
                })
                add("tournaments", JsonArray().apply {
                    groups.forEach { (categorisation, list) ->
                        add(JsonObject().apply {
                            addProperty("tournament", list.first()["tournament"]?.takeIf { it.isJsonPrimitive }?.asString ?: categorisation.trimEnd('/'))
                            addProperty("tournament_id", categorisation)
                            add("sport", list.first()["sport"])
                            addProperty("categorisation", categorisation)
                            // the competition's tag: the tags.json row of the same categorisation
                            backend.rows("postings/tags").firstOrNull { it["categorisation"]?.asString == categorisation }?.let { add("tag_id", it["id"]) }
                            add("matches", JsonArray().apply { list.sortedBy { it["scheduled"].asString }.forEach(::add) })
                        })
                    }
                })
                addProperty("errors", "")
                addProperty("live_count", matches.count { it["status"].asString == "live" })
            }
        }
    }
}
