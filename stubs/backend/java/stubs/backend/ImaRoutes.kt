// Stand-in for the IMA ad server: answers an ad tag with a VAST document of the ad unit's ad from data/ads/ima-ads, and records each request.
package stubs.backend

import com.google.gson.JsonObject
import stubs.backend.Backend.Companion.text

class ImaRoutes : Routes {
    override fun register(backend: Backend) = with(backend) {
        // the ad of the ad unit `iu`; an unknown unit gets a VAST answer without ads
        get("/ads/ima/vast") { call ->
            table("ads/ima-requests").add(JsonObject().apply { listOf("iu", "vpmute", "cust_params", "env").forEach { addProperty(it, call.query(it)) } })
            val ad = rows("ads/ima-ads").firstOrNull { it["adUnit"].asString == call.query("iu") }
            // Unlike a VAST 3.0 answer from a real ad server, this InLine ad has no AdSystem or
            // Impression element, and its MediaFile has no delivery, type, width or height
            // attributes, all of which the standard requires.
            val body = ad?.let {
                """<Ad id="${it["id"].asString}"><InLine><AdTitle>${it["title"].asString}</AdTitle><Creatives><Creative><Linear>""" +
                    """<Duration>${it["duration"].asString}</Duration><MediaFiles><MediaFile>${it["media"].asString}</MediaFile></MediaFiles>""" +
                    "</Linear></Creative></Creatives></InLine></Ad>"
            }.orEmpty()
            text("""<?xml version="1.0" encoding="UTF-8"?><VAST version="3.0">$body</VAST>""", "application/xml")
        }
    }
}
