// Stand-in for the ad server (api.service.example, adserver.example): ads chosen from data/ads/ by placement, their trackers recorded.
package stubs.backend

import stubs.backend.Backend.Companion.file
import stubs.backend.Backend.Companion.json
import stubs.backend.Backend.Companion.status
import stubs.backend.Backend.Companion.text
import com.google.gson.JsonObject

class AdsRoutes : Routes {
    /** Requests served so far per placement, so a placement's ads take turns. */
    private val served = HashMap<String, Int>()

    override fun register(backend: Backend) = with(backend) {
        // reachability ping of the SDK's setup
        get("/1/i") { text("ok") }

        // an ad for the placement (content unit) `sid` of network {network}; none: an empty answer, which the SDK reports as no banner
        get("/{network}/banner") { call ->
            val placement = call.query("sid").orEmpty()
            val ads = rows("ads/ads").filter { it["contentunit_id"].asString == placement && it["network_id"].asString == call.param("network") }
            if (ads.isEmpty()) return@get text("")
            val turn = served.merge(placement, 1, Int::plus)!! - 1
            json(ads[turn % ads.size])
        }
        get("/ads/files/{name}") { file(file("ads/" + it.param("name")), "image/png") }

        // the ad's trackers (impression, viewability), as the SDK reports them
        get("/ads/events/{banner}/{event}") { call ->
            table("ads/tracked").add(JsonObject().apply {
                addProperty("banner", call.param("banner"))
                addProperty("event", call.param("event"))
            })
            status(200)
        }
    }
}
