// Stand-in for the video stream API (https://video.sportportal.example/api/v3/): contents and HLS access from data/videostream/.
package stubs.backend

import com.google.gson.JsonObject
import stubs.backend.Backend.Companion.json

class VideoStreamRoutes : Routes {
    override fun register(backend: Backend) {
        val api = "/api/v3"
        backend.guard("$api/", 403)
        backend.get("$api/contents/{videoId}") { call ->
            val content = backend.row("videostream/contents", call.param("videoId"))
            json(JsonObject().apply { add("data", content.deepCopy().apply { remove("live") }) })
        }
        // access needs a signed-in user (this host refuses with 403, as for a bad token); the answer names the stream's playlist on this server
        backend.post("$api/contents/{videoId}/access/hls") { call ->
            call.subject ?: throw Backend.Refusal(403, "Forbidden")
            val content = backend.row("videostream/contents", call.param("videoId"))
            json(JsonObject().apply {
                add("data", JsonObject().apply { addProperty("stream", "${backend.origin}$api/streams/${content["id"].asString}/index.m3u8") })
                addProperty("status", "success")
            })
        }
    }
}
