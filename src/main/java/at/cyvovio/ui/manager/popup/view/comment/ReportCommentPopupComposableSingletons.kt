/*
 * Holds three composable lambdas that render ReportCommentPopupContent with a fixture comment,
 * no-op callbacks and a fixed UiState: a short reason, the default state, and a short reason while
 * reporting.
 */
package at.cyvovio.ui.manager.popup.view.comment

import androidx.compose.runtime.Composable
import at.cyvovio.business.model.data.Comment
import at.cyvovio.ui.utils.LoremIpsum

object ReportCommentPopupComposableSingletons {
  internal val lambda1: @Composable () -> Unit = {
    ReportCommentPopupContent(
      Comment.fixture(),
      {},
      ReportCommentViewModel.UiState(reason = LoremIpsum.short()),
      {}
    )
  }

  internal val lambda2: @Composable () -> Unit = {
    ReportCommentPopupContent(
      Comment.fixture(),
      {},
      ReportCommentViewModel.UiState(),
      {}
    )
  }

  /**
   * Arguments are positional: comment, onEvent, uiState, onDismissComponent.
   */
  internal val lambda3: @Composable () -> Unit = {
    ReportCommentPopupContent(
      Comment.fixture(),
      {},
      ReportCommentViewModel.UiState(reason = LoremIpsum.short(), reporting = true),
      {}
    )
  }
}
