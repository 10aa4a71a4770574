/*
 * Draws the body of an alert dialog: a rounded, padded surface with an optional title, an optional
 * message and caller-supplied content in a scrolling area, followed by a full-width confirm button
 * and an optional dismiss button. The outer column takes its intrinsic minimum height, and the
 * weighted inner column gives the scroll area whatever height the buttons leave. The preview shows
 * the version with both buttons inside the app theme.
 */
package at.cyvovio.ui.components.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import at.cyvovio.R
import at.cyvovio.ui.components.buttons.AppButtonColors
import at.cyvovio.ui.components.buttons.AppButtonDefaults
import at.cyvovio.ui.components.buttons.AppPrimaryButton
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

/**
 * Only onConfirmButtonClicked is required. The confirm label falls back to a string resource, and
 * the dismiss button appears only when both its text and its callback are supplied.
 */
@Composable
fun AppAlertDialogContent(
    title: String? = null,
    text: String? = null,
    content: @Composable ColumnScope.() -> Unit = {},
    confirmButtonText: String = stringResource(id = R.string.btn_okay),
    confirmButtonEnabled: Boolean = true,
    confirmButtonColors: AppButtonColors = AppButtonDefaults.tintButtonColors(),
    onConfirmButtonClicked: () -> Unit,
    dismissButtonText: String? = null,
    dismissButtonColors: AppButtonColors = AppButtonDefaults.grayButtonColors(),
    onDismissButtonClicked: (() -> Unit)? = null,
    confirmButtonLoading: Boolean = false
) {
    // The intrinsic minimum height makes the dialog wrap its children rather than take all the
    // height it is offered.
    Column(
        modifier = Modifier
            .background(
                color = MaterialTheme.colors.background,
                shape = RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusS)
            )
            .padding(MaterialTheme.dimensions.spacingXL)
            .height(IntrinsicSize.Min),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With weight(1f), the buttons are measured first and this column gets the remaining
        // height. Long text then scrolls here while both buttons stay visible.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Null skips the title entirely. An empty string still takes a Text and its bottom
            // padding.
            title?.let {
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(bottom = MaterialTheme.dimensions.spacingS),
                    color = MaterialTheme.colors.primary,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.textStyle.title,
                )
            }

            // Same null rule as the title. This text has no extra padding, so it sits directly
            // under the title's spacing.
            text?.let {
                Text(
                    text = text,
                    color = MaterialTheme.colors.primary,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.textStyle.text,
                )
            }

            // Caller content runs in this scrolling column's scope, after the title and message,
            // so it scrolls along with them.
            content()

            // This spacer sits inside the scroll area, so the gap above the confirm button scrolls
            // away with the content.
            Spacer(modifier = Modifier.height(MaterialTheme.dimensions.spacingL))
        }

        // Buttons do not scroll with content
        AppPrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = confirmButtonText,
            colors = confirmButtonColors,
            enabled = confirmButtonEnabled,
            loading = confirmButtonLoading,
            onClick = onConfirmButtonClicked,
        )

        // If either the text or the callback is null, the dismiss button and its spacer are left
        // out together.
        if (dismissButtonText != null && onDismissButtonClicked != null) {
            Spacer(modifier = Modifier.height(MaterialTheme.dimensions.spacingS))

            // Neither enabled nor loading is passed here, so only the confirm button reacts to
            // those parameters.
            AppPrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = dismissButtonText,
                colors = dismissButtonColors,
                onClick = onDismissButtonClicked,
            )
        }
    }
}

@Preview
@Composable
private fun AppAlertDialogContentPreview() {
    Theme {
        AppAlertDialogContent(
            title = "Title",
            text = "Text",
            confirmButtonText = "Confirm",
            onConfirmButtonClicked = {},
            dismissButtonText = "Dismiss",
            onDismissButtonClicked = {}
        )
    }
}
