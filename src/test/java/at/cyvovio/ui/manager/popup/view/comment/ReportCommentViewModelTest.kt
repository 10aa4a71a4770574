/*
 * Feeds the report view model a reason and a comment id, then checks the validity flag, the
 * confirmation popup and the stored report. Both reasons are typed with padding spaces: the
 * four-letter one is refused and the eleven-letter one passes. The reason that reaches the backend
 * has lost its spaces.
 */
package at.cyvovio.ui.manager.popup.view.comment

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import at.cyvovio.testing.DataGraph
import at.cyvovio.testing.ViewModelGraph
import at.cyvovio.testing.awaitUntil
import at.cyvovio.ui.manager.popup.view.alert.AppAlertPopup
import at.cyvovio.ui.manager.popup.view.comment.ReportCommentViewModel.UiEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendRule

@RunWith(RobolectricTestRunner::class)
class ReportCommentViewModelTest {
    @get:Rule val server = BackendRule()

    @Test
    fun shortReasonIsRefusedAndALongerOneIsReportedAndConfirmed() {
        val app: Application = ApplicationProvider.getApplicationContext()
        val graph = DataGraph(app, server.backend)
        // The view model graph's popups list is where the confirmation shows up, so the same graph
        // must supply the popup manager.
        val vm = ViewModelGraph(app, graph)
        val model = ReportCommentViewModel(vm.popupManager, graph.comments)
        graph.signIn(1)

        model.onEvent(UiEvent.OnReasonChanged("  Spam  "))
        assertFalse(model.uiState.value.reportReasonValid)
        model.onEvent(UiEvent.OnReasonChanged(" Beleidigung "))
        assertTrue(model.uiState.value.reportReasonValid)
        model.onEvent(UiEvent.ReportComment(commentId = 3))
        // Waits for both the reported flag and a popup, since the confirmation is posted through
        // the popup manager only after the request completes.
        awaitUntil { model.uiState.value.isReported && vm.popups.isNotEmpty() }

        assertTrue(vm.popups.single() is AppAlertPopup)
        // The newest report row holds the reason without the spaces it was typed with, so the text
        // is trimmed before sending.
        assertEquals("Beleidigung", server.backend.rows("postings/reports").last()["reason"].asString)
    }
}
