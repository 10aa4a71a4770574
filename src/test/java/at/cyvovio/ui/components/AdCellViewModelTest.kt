/*
 * Tests the ad layer against the stub backend. AdCellViewModel must have no advertisement until
 * AdManager is configured, and then takes its aspect ratio from the served ad. The ad SDK's
 * response handler must read JSON whose content type carries a charset, its redirect follower must
 * give up on a redirect loop, and an ad's DSA data must survive a round trip through a Parcel.
 */
package at.cyvovio.ui.components

import android.content.Context
import android.os.Looper
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import at.cyvovio.business.util.AdManager
import at.cyvovio.business.util.TruendoManager
import at.cyvovio.testing.DataGraph
import at.cyvovio.testing.awaitUntil
import com.velrolia.sdk_core.AdRedirectHandler
import com.velrolia.sdk_core.AdResponseHandler
import com.velrolia.sdk_core.SdkHelper
import com.velrolia.sdk_core.StatusCodeHandler
import com.velrolia.sdk_core.api.entities.exception.AdResult
import com.velrolia.sdk_core.api.entities.response.AdResponse
import com.google.gson.JsonParser
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.BackendRule

@RunWith(RobolectricTestRunner::class)
class AdCellViewModelTest {
    @get:Rule val server = BackendRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun inlineAdComesFromTheAdServerOnlyOnceTheSdkIsConfigured() {
        val graph = DataGraph(context, server.backend)
        val adManager = AdManager(TruendoManager(graph.preferences, graph.connectivity), context)
        val viewModel = AdCellViewModel(adManager)
        // Running the main looper first lets any work the view model starts finish, so the null
        // check sees the state after that work.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(viewModel.uiState.value.advertisement)

        // configure is a suspend call; runBlocking waits for it to finish before the test polls
        // for metadata.
        runBlocking { adManager.configure() }
        awaitUntil { viewModel.uiState.value.adMetadata != null }
        // the placement's first ad in the server's data: 300 x 250
        assertEquals(300f / 250f, viewModel.uiState.value.adMetadata!!.aspectRatio!!, 0.001f)
    }

    @Test
    fun adAnswerWhoseContentTypeNamesACharsetIsRead() {
        // the data set's first ad, sent as many ad servers send JSON
        val ad = server.backend.rows("ads/ads").first()
        // The route answers with the stored ad row and a content type that has a parameter after
        // the media type.
        server.backend.get("/ads/charset") { Backend.Answer(200, "application/json; charset=utf-8", ad.toString().toByteArray()) }
        val connection = URL("${server.backend.origin}/ads/charset").openConnection() as HttpURLConnection
        // handleConnection performs the request on the open connection itself, and a parsed
        // bannerId of "101" shows the body was read.
        val result = AdResponseHandler(StatusCodeHandler).handleConnection(connection)
        assertEquals("101", (result as? AdResult.Success)?.result?.adResponse?.bannerId)
    }

    @Test
    fun tapUrlWhoseRedirectsGoInACircleEndsWithAnError() {
        // Counts requests to any /loop/ path, so hops to both a and b are included.
        val hops = { server.backend.requests.count { it.startsWith("GET /loop/") } }
        // /loop/a and /loop/b send to each other; past 50 hops the server gives up with a 200, so the case ends either way
        server.backend.get("/loop/{at}") { call ->
            val next = if (call.param("at") == "a") "b" else "a"
            if (hops() > 50) Backend.status(200) else Backend.Answer(302, "text/plain", ByteArray(0), mapOf("Location" to "${server.backend.origin}/loop/$next"))
        }
        // The follower throws IOException.
        assertThrows(IOException::class.java) { AdRedirectHandler(SdkHelper()).getFinalDestination("${server.backend.origin}/loop/a") }
        // Exactly two requests, a and then b, show that the follower stops before asking for
        // /loop/a a second time, well before the server's 50-hop fallback.
        assertEquals(2, hops())
    }

    @Test
    fun adWithDsaDataKeepsItThroughAParcel() {
        // deepCopy leaves the shared stub row unchanged while the dsa object is added to the copy.
        val json = server.backend.rows("ads/ads").first().deepCopy().apply {
            add("dsa", JsonParser.parseString("""{"ctype": 1, "dsarequired": 1, "dsapubrender": 0, "dsadatatopubs": 1, "dsaadrender": 1, "dsabehalf": "Werbekunde", "dsapaid": "Werbekunde"}"""))
        }
        val ad = AdResponse.fromJson(json.toString())
        val parcel = Parcel.obtain()
        ad.writeToParcel(parcel, 0)
        // Writing leaves the parcel's position at the end, so it must be reset to 0 before the
        // object is read back.
        parcel.setDataPosition(0)
        assertEquals(ad.dsa!!, AdResponse.CREATOR.createFromParcel(parcel).dsa)
    }
}
