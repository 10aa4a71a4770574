/*
 * Shows a dialog where the user enters a reason and reports a comment. The popup class gets a view
 * model and collects its UiState. It passes that state and the event callback to
 * ReportCommentPopupContent, which only renders the state and turns edits, confirm and cancel into
 * UiEvents or a dismissal. On success the popup clears the flag and closes itself. Three previews
 * render fixed states.
 */
package at.cyvovio.ui.manager.popup.view.comment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import at.cyvovio.R
import at.cyvovio.business.model.data.Comment
import at.cyvovio.ui.components.dialogs.AppAlertDialogContent
import at.cyvovio.ui.components.text.AppTextField
import at.cyvovio.ui.components.text.AppTextFieldDefaults
import at.cyvovio.ui.manager.core.AppPriority
import at.cyvovio.ui.manager.popup.core.AppPopup
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.ThemePreviews
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions

/**
 * As a data class, its equality and hashCode come from comment. So the hash used below as the view
 * model key is the same for two popups built with equal comments.
 */
data class ReportCommentPopup(private val comment: Comment) : AppPopup(AppPriority.MEDIUM) {
  @Composable
  override fun PopupContent(navController: NavController) {
    // One view model per popup instance, keyed by the component's hash code
    val viewModel: ReportCommentViewModel = hiltViewModel(key = hashCode().toString())
    // Every field read below comes from this snapshot, and a new emission recomposes the popup.
    val uiState by viewModel.uiState.collectAsState()

    // The effect is keyed on isReported, so it restarts whenever the flag changes and does nothing
    // while it is false. On true it first sends ClearIsReported, so the success signal is used
    // once, and then closes the popup.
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
      onDismissComponent = ::onDismissComponent,
    )
  }
}

/**
 * Holds no state: everything shown comes from uiState, and every action leaves through onEvent or
 * onDismissComponent. This lets previews pass fixed states and empty callbacks.
 */
@Composable
@Suppress("DEPRECATION")
fun ReportCommentPopupContent(
    comment: Comment,
    onEvent: (event: ReportCommentViewModel.UiEvent) -> Unit,
    uiState: ReportCommentViewModel.UiState,
    onDismissComponent: () -> Unit
) {
    // Confirm is enabled only while reportReasonValid holds and shows loading while reporting is
    // true. The reason field is disabled during that time, and confirm sends comment.id as read at
    // click time.
    AppAlertDialogContent(
        title = stringResource(id = R.string.dialog_report_comment_title),
        text = stringResource(id = R.string.dialog_report_comment_text),
        confirmButtonText = stringResource(id = R.string.btn_report_comment),
        confirmButtonEnabled = uiState.reportReasonValid,
        content = {
            AppTextField(
                value = uiState.reason,
                onValueChange = remember(onEvent) {
                    {
                        // The field shows uiState.reason, so typed text appears only once a new
                        // state carries it back. remember(onEvent) keeps the same lambda as long
                        // as the callback is unchanged.
                        onEvent(
                            ReportCommentViewModel.UiEvent.OnReasonChanged(
                                reason = it
                            )
                        )
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.dimensions.spacingM),
                enabled = !uiState.reporting,
                singleLine = false,
                maxLines = 2,
                colors = AppTextFieldDefaults.transparentTextFieldColors(
                    containerColor = MaterialTheme.colors.systemGray5
                ),
                shape = RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusXS)
            )
        },
        onConfirmButtonClicked = {
            onEvent(ReportCommentViewModel.UiEvent.ReportComment(commentId = comment.id))
        },
        dismissButtonText = stringResource(id = R.string.btn_cancel),
        onDismissButtonClicked = { onDismissComponent() },
        confirmButtonLoading = uiState.reporting
    )
}

/**
 * Renders the default UiState with no-op callbacks.
 */
@ThemePreviews
@Composable
private fun ReportCommentPopupPreview() {
    Theme {
        ReportCommentPopupContent(
            comment = Comment.fixture(text = "Lorem Ipsum"),
            onEvent = {},
            uiState = ReportCommentViewModel.UiState(),
            onDismissComponent = {}
        )
    }
}

/**
 * Renders the same setup with a reason filled in.
 */
@ThemePreviews
@Composable
private fun ReportCommentPopupPreview2() {
    Theme {
        ReportCommentPopupContent(
            comment = Comment.fixture(text = "Lorem Ipsum"),
            onEvent = {},
            uiState = ReportCommentViewModel.UiState(
                reason = "Lorem Ipsum",
            ),
            onDismissComponent = {}
        )
    }
}


/**
 * Renders the reporting state, with a disabled field and a loading confirm button.
 */
@ThemePreviews
@Composable
private fun ReportCommentPopupPreview3() {
    Theme {
        ReportCommentPopupContent(
            comment = Comment.fixture(text = "Lorem Ipsum"),
            onEvent = {},
            uiState = ReportCommentViewModel.UiState(reporting = true),
            onDismissComponent = {}
        )
    }
}
