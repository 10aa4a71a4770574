package at.cyvovio.ui.components

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import at.cyvovio.business.util.AdManager
import at.cyvovio.business.util.TruendoManager
import at.cyvovio.testing.DataGraph
import at.cyvovio.testing.awaitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(viewModel.uiState.value.advertisement)

        runBlocking { adManager.configure() }
        awaitUntil { viewModel.uiState.value.adMetadata != null }
        // the placement's first ad in the server's data: 300 x 250
        assertEquals(300f / 250f, viewModel.uiState.value.adMetadata!!.aspectRatio!!, 0.001f)
    }
}
