/*
 * Drives the username view model through its events against the stubbed backend, signed in as user
 * 2. A one-letter name fails the validity check, and saving it sends nothing. A seven-letter name
 * is then saved. The request count and the stored user row together show that only the valid name
 * reached the server.
 */
package at.cyvovio.ui.manager.popup.view.account.username

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import at.cyvovio.testing.DataGraph
import at.cyvovio.testing.ViewModelGraph
import at.cyvovio.testing.awaitUntil
import at.cyvovio.ui.manager.popup.view.account.username.SetUsernameViewModel.UiEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendRule

@RunWith(RobolectricTestRunner::class)
class SetUsernameViewModelTest {
    @get:Rule val server = BackendRule()

    @Test
    fun nameShorterThanTwoIsRefusedAndAValidOneIsSaved() {
        val app: Application = ApplicationProvider.getApplicationContext()
        val graph = DataGraph(app, server.backend)
        val model = SetUsernameViewModel(graph.user, ViewModelGraph(app, graph).popupManager)
        // Signs in as user 2 after the model is built; the last assertion reads that user's row.
        graph.signIn(2)

        model.onEvent(UiEvent.UsernameChanged("n"))
        assertFalse(model.uiState.value.isUsernameValid())
        // This save comes while the name is invalid, and the count of one PUT below shows it sent
        // no request.
        model.onEvent(UiEvent.SaveUsername)
        model.onEvent(UiEvent.UsernameChanged("neuling"))
        model.onEvent(UiEvent.SaveUsername)
        awaitUntil { model.uiState.value.isUsernameSet }

        assertEquals(1, server.backend.requests.count { it == "PUT /postings/api/v1/me/username" })
        assertEquals("neuling", server.backend.rows("postings/users").first { it["id"].asLong == 2L }["username"].asString)
    }
}
