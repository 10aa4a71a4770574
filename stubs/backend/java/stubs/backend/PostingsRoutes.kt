// Stand-in for the postings API (https://api.sportportal.example/postings/api/v1/): answers computed from data/postings/.
package stubs.backend

import stubs.backend.Backend.Companion.file
import stubs.backend.Backend.Companion.json
import stubs.backend.Backend.Companion.status
import stubs.backend.Backend.Companion.text
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class PostingsRoutes : Routes {
    override fun register(backend: Backend) = with(backend) {
        val api = "/postings/api/v1"
        guard("$api/", 401)

        // the connectivity probe (https://www.google.com) and the health check; maintenance when the data set says so
        get("/") { text("ok") }
        get("$api/api/public/stats/health") { status(if (rows("postings/state").any { it["maintenance"].asBoolean }) 503 else 200) }
        get("$api/style.css") { file(file("postings/style.css"), "text/css") }
    }

    companion object {
        /** One page of [rows] in the app's `Page` shape (pages count from 1). */
        fun page(rows: List<JsonElement>, page: Int, limit: Int): JsonObject = JsonObject().apply {
            add("data", JsonArray().apply { rows.drop((page - 1).coerceAtLeast(0) * limit).take(limit).forEach(::add) })
            addProperty("hasMorePages", page * limit < rows.size)
            addProperty("currentPage", page)
        }
    }
}
