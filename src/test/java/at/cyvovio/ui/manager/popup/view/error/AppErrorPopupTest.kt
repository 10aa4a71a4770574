/*
 * Renders the popup manager's current popup in a Compose host, then sends the report view model to
 * report a comment the backend lacks. The resulting error popup must show the server's title and
 * message, and it must disappear once its OK button is clicked. The manager is built by hand and
 * observed from inside the composition, so every popup it emits, or a null, replaces what is on
 * screen.
 */
package at.cyvovio.ui.manager.popup.view.error

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import at.cyvovio.application.injection.AppModule
import at.cyvovio.testing.DataGraph
import at.cyvovio.ui.manager.popup.core.AppPopup
import at.cyvovio.ui.manager.popup.core.PopupManagerImpl
import at.cyvovio.ui.manager.popup.view.comment.ReportCommentViewModel
import at.cyvovio.ui.manager.popup.view.comment.ReportCommentViewModel.UiEvent
import at.cyvovio.ui.theme.Theme
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendRule

/** A view model's failed request reaches the screen as AppErrorPopup through the popup manager. */
@RunWith(RobolectricTestRunner::class)
class AppErrorPopupTest {
    private val server = BackendRule()
    private val compose = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            // Without this entry, Robolectric's package manager would not know ComponentActivity,
            // and the compose rule could not start it.
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    @Test
    fun refusedReportShowsTheServersErrorUntilConfirmed() {
        val graph = DataGraph(ApplicationProvider.getApplicationContext(), server.backend)
        // Built directly rather than through the view model graph, so the composition below is its
        // only observer.
        val popupManager = PopupManagerImpl(AppModule().provideCoroutineScope()) { emptyMap() }
        val viewModel = ReportCommentViewModel(popupManager, graph.comments)
        compose.setContent {
            Theme {
                // installed as MainActivity.InstallUiManager installs the popup manager
                val shown = remember { mutableStateOf<AppPopup?>(null) }
                // LaunchedEffect(Unit) attaches the observer once for the composition; each
                // emission writes the state, which recomposes and shows or removes the popup's
                // content.
                LaunchedEffect(Unit) { popupManager.attachObserver { shown.value = it } }
                shown.value?.Content(rememberNavController())
            }
        }

        // the backend has no comment 999: it answers 404 with the error code NotFound
        graph.signIn(1)
        viewModel.onEvent(UiEvent.OnReasonChanged("Beleidigung"))
        viewModel.onEvent(UiEvent.ReportComment(commentId = 999))

        // Polls for up to five seconds. Using fetchSemanticsNodes instead of an assertion lets the
        // wait retry while the request is still in flight.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Nicht gefunden").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Der gesuchte Inhalt existiert nicht.").assertExists()
        compose.onNodeWithText("OK").performClick()
        // The title's nodes disappear after OK, so the manager emitted no further popup for this
        // error.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Nicht gefunden").fetchSemanticsNodes().isEmpty() }
    }
}
