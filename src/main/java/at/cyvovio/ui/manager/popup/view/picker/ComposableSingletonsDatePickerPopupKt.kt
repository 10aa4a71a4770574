/*
 * Defines two composable lambdas with a RowScope receiver, usable as button content, that draw the
 * cancel and ok labels.
 */
package at.cyvovio.ui.manager.popup.view.picker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import at.cyvovio.R
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.textStyle

/**
 * As a top-level value, this lambda is created once and reused on every composition.
 */
internal val cancelButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.btn_cancel),
        color = MaterialTheme.colors.tint,
        style = MaterialTheme.textStyle.buttonTextBlack
    )
}

/**
 * Uses the same tint color and text style as the cancel label; only the string resource differs.
 */
internal val okButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.btn_ok),
        color = MaterialTheme.colors.tint,
        style = MaterialTheme.textStyle.buttonTextBlack
    )
}
