package at.cyvovio.ui.manager.popup.view.comment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import at.cyvovio.business.model.data.Comment
import at.cyvovio.ui.manager.core.AppPriority
import at.cyvovio.ui.manager.popup.core.AppPopup

/**
 * Being a data class, hashCode comes from the comment, so two popups for equal comments share one
 * view model key.
 */
data class ReportCommentPopup(private val comment: Comment) : AppPopup(AppPriority.MEDIUM) {
  @Composable
  override fun PopupContent(navController: NavController) {
    // One view model per popup instance, keyed by the component's hash code
    val viewModel: ReportCommentViewModel = hiltViewModel(key = hashCode().toString())
    val uiState by viewModel.uiState.collectAsState()

    // Keyed on isReported so the effect reruns each time the flag flips; clearing the flag first
    // keeps a later recomposition from dismissing again.
    LaunchedEffect(uiState.isReported) {
      if (uiState.isReported) {
        viewModel.onEvent(ReportCommentViewModel.UiEvent.ClearIsReported)
        onDismissComponent()
      }
    }

    ReportCommentPopupContent(
      comment = comment,
      onEvent = viewModel::onEvent,
      uiState = uiState,
      onCloseClick = ::onDismissComponent,
    )
  }
}
