/*
 * Shows a consent popup at high priority that hosts a TruendoView inside Compose through
 * AndroidView. The view sends cookie results and close requests to a TruendoViewModel as events.
 * When the model's state reports updated, the popup resets the model and dismisses itself.
 * Failures while building or showing the view are logged and also dismiss the popup. The optional
 * cookieSettings string is passed to show both when the view is created and on each update.
 */
package at.cyvovio.ui.manager.popup.view.truendo

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import at.cyvovio.ui.components.webview.SafeViewManager
import at.cyvovio.ui.manager.core.AppPriority
import at.cyvovio.ui.manager.popup.core.AppPopup
import com.truendo.cmp.TruendoView
import timber.log.Timber

data class TruendoPopup(
    private val cookieSettings: String? = null,
) : at.cyvovio.ui.manager.popup.core.AppPopup(at.cyvovio.ui.manager.core.AppPriority.HIGH) {

    override val enableBackgroundDim = false
    /**
     * With user dismissal off, this code closes the popup itself: when the model reports updated,
     * or when the view fails to build or show.
     */
    override val allowUserDismiss = false
    override val usePlatformDefaultWidth = false

    @Composable
    override fun PopupContent(
        navController: NavController
    ) {
        // The key comes from the data class hashCode, which depends only on cookieSettings. Popups
        // with equal settings therefore resolve to the same ViewModel entry, and different
        // settings get separate ones.
        val viewModel: TruendoViewModel = hiltViewModel(key = hashCode().toString())
        val uiState by viewModel.uiState.collectAsState()

        // The effect runs again each time updated changes. The if below skips the false case,
        // including the first run.
        LaunchedEffect(uiState.updated) {
            if (uiState.updated) {
                viewModel.onEvent(at.cyvovio.ui.manager.popup.view.truendo.TruendoViewModel.UiEvent.Reset)
                onDismissComponent()
            }
        }

        AndroidView(
            modifier = Modifier
                .navigationBarsPadding()
                .statusBarsPadding(),
            factory = factory@{ context ->
                val truendoView = try {
                    TruendoView(context).apply {
                        // Make sure the TruendoView fills the available space
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )

                        // Set site ID
                        setSiteId("YOUR_TRUENDO_SITE_ID")

                        // Set cookie result listener
                        setCookieResultListener { cookieValue ->
                            viewModel.onEvent(at.cyvovio.ui.manager.popup.view.truendo.TruendoViewModel.UiEvent.HandleCookies(cookieValue))
                        }

                        setCloseListener {
                            viewModel.onEvent(at.cyvovio.ui.manager.popup.view.truendo.TruendoViewModel.UiEvent.ClosePopup)
                        }
                    }
                } catch (e: Exception) {
                    // If TruendoView fails to load, dismiss the popup and return a dummy view
                    Timber.e(e, "Error creating TruendoView - dismissing popup")
                    onDismissComponent()
                    // A plain View is returned so AndroidView still has something to host. The
                    // update block will then only log a warning.
                    return@factory View(context)
                }

                // Safely remove from any existing parent before attaching
                at.cyvovio.ui.components.webview.SafeViewManager.safeRemoveFromParent(
                    truendoView,
                    "TruendoPopup"
                )

                // If show fails, the popup is dismissed, but the view is still returned to
                // AndroidView.
                try {
                    truendoView.show(cookieSettings)
                } catch (e: Exception) {
                    Timber.e(e, "Error showing TruendoView with cookie settings - dismissing popup")
                    onDismissComponent()
                }
                truendoView
            },
            update = { view ->
                try {
                    // Handle updates if needed
                    if (view is TruendoView) {
                        // AndroidView also calls update right after factory, so show runs a second
                        // time on first composition with the same cookieSettings value.
                        view.show(cookieSettings)
                    } else {
                        Timber.w("AndroidView does not contain TruendoView during update")
                    }
                } catch (e: Exception) {
                    Timber.e(e, "Error updating TruendoView with cookie settings")
                }
            }
        )
    }
}
