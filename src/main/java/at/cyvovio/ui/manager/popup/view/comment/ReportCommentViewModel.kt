/*
 * Holds the state of a comment-report form: the typed reason, whether a report request is running,
 * and whether it succeeded. The UI sends UiEvents to onEvent, which either edits the single
 * UiState flow or starts reportComment. That call submits the trimmed reason, queues a
 * confirmation or error popup, and clears the reporting flag on success and on failure.
 */
package at.cyvovio.ui.manager.popup.view.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.cyvovio.R
import at.cyvovio.application.repositories.CommentRepository
import at.cyvovio.ui.manager.popup.core.PopupManager
import at.cyvovio.ui.manager.popup.view.alert.AppAlertPopup
import at.cyvovio.ui.manager.popup.view.error.AppErrorPopup
import at.cyvovio.ui.utils.UiText
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class ReportCommentViewModel @Inject constructor(
    private val popupManager: PopupManager,
    private val commentRepository: CommentRepository
) : ViewModel() {

    data class UiState(
        val reason: String = "",
        val reporting: Boolean = false,
        val isReported: Boolean = false
    ) {
        /**
         * Needs more than four characters after trimming, so "  abcd " (4) is invalid and "abcde"
         * is valid.
         */
        val reportReasonValid: Boolean
            get() = reason.trim().length > 4
    }

    sealed interface UiEvent {
        data object ClearIsReported : UiEvent
        data class OnReasonChanged(val reason: String) : UiEvent
        data class ReportComment(val commentId: Long) : UiEvent
    }

    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    private fun reportComment(commentId: Long) {
        // Set before the coroutine starts, so observers see the request as running right away.
        _uiState.value = _uiState.value.copy(reporting = true)
        viewModelScope.launch {
            try {
                // The reason is read when the coroutine runs and is sent trimmed.
                commentRepository.reportComment(
                    commentId = commentId,
                    reason = _uiState.value.reason.trim()
                )
                popupManager.addToQueue(
                    AppAlertPopup(
                        UiText.StringResource(R.string.comment_is_reported),
                        onPositiveButtonClick = {}
                    )
                )
                // Set only after the request and the popup queueing finish without throwing.
                _uiState.value = _uiState.value.copy(isReported = true)
            } catch (t: Throwable) {
                Timber.e(t, "Error while reporting comment.")
                popupManager.addToQueue(AppErrorPopup(t))
            } finally {
                // Runs on both success and failure, so reporting goes back to false either way.
                _uiState.value = _uiState.value.copy(reporting = false)
            }
        }
    }

    fun onEvent(event: UiEvent) {
        // ClearIsReported also empties the reason, so the next report starts from a blank form.
        when (event) {
            is UiEvent.ClearIsReported -> _uiState.value =
                _uiState.value.copy(isReported = false, reason = "")

            is UiEvent.OnReasonChanged -> _uiState.value =
                _uiState.value.copy(reason = event.reason)

            is UiEvent.ReportComment -> reportComment(event.commentId)
        }
    }
}
