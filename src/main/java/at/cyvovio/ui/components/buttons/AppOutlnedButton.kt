/*
 * Draws an app-styled outlined button that can show a loading state. The String overload builds a
 * one-line, ellipsized Text and passes it to the slot overload, which wraps Material3
 * OutlinedButton. While loading, the button stops taking clicks, uses the loading container color
 * and draws a progress indicator over the content. The previews render each state in both light
 * and dark mode.
 */
package at.cyvovio.ui.components.buttons

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import at.cyvovio.ui.components.progress.AppProgressIndicator
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.getDimensions
import at.cyvovio.ui.theme.getTextStyle

/**
 * Convenience overload that turns a plain string into the text slot and passes every other
 * argument through unchanged.
 */
@Composable
fun AppOutlinedButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    loading: Boolean = false,
    onClick: () -> Unit,
    shape: Shape = ButtonDefaults.outlinedShape,
    colors: AppButtonColors = AppButtonDefaults.grayButtonColors(),
    border: BorderStroke = ButtonDefaults.outlinedButtonBorder(),
) {
    // Read through State delegation, so a change in the color returned for the current loading and
    // enabled flags recomposes the Text.
    val textColor by colors.textColor(loading = loading, enabled = enabled)
    AppOutlinedButton(
        modifier = modifier,
        text = {
            Text(
                text = text,
                style = MaterialTheme.getTextStyle().buttonTextBlack,
                color = textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        },
        enabled = enabled,
        loading = loading,
        onClick = onClick,
        shape = shape,
        colors = colors,
        border = border
    )
}

/**
 * Slot overload that does the actual drawing, so callers can supply any composable as the button
 * content.
 */
@Composable
fun AppOutlinedButton(
    modifier: Modifier = Modifier,
    text: @Composable () -> Unit,
    enabled: Boolean = true,
    loading: Boolean = false,
    onClick: () -> Unit,
    shape: Shape = ButtonDefaults.outlinedShape,
    colors: AppButtonColors = AppButtonDefaults.grayButtonColors(),
    border: BorderStroke = ButtonDefaults.outlinedButtonBorder(),
) {
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.defaultMinSize(minHeight = 48.dp).then(modifier),
        enabled = enabled && !loading,
        shape = shape,
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = colors.containerColor,
            disabledContainerColor = if (loading) colors.containerColorLoading else colors.containerColorDisabled
        ),
        border = border,
        contentPadding = PaddingValues(horizontal = MaterialTheme.getDimensions().spacingXL)
    ) {
        // The Box stacks the indicator on top of the text instead of replacing it, so the button
        // keeps the same size when loading starts.
        Box(contentAlignment = Alignment.Center) {
            text()
            if (loading) {
                AppProgressIndicator(
                    modifier = Modifier.size(25.dp),
                    color = colors.progressIndicatorColor
                )
            }
        }
    }
}

/**
 * Each preview pair shows one state at 450dp width, once in light mode and once with night mode
 * enabled.
 */
@Preview(
    name = "OutlinedButton LIGHT",
    widthDp = 450,
    showSystemUi = true,
    showBackground = true
)
@Preview(
    name = "OutlinedButton DARK",
    widthDp = 450,
    showSystemUi = true,
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun OutlinedButtonPreview() {
    Theme {
        AppOutlinedButton(
            text = "RED BUTTON",
            onClick = {}
        )
    }
}

/**
 * enabled=false shows the disabled container color together with the disabled text color.
 */
@Preview(
    name = "OutlinedButton DISABLED LIGHT",
    widthDp = 450,
    showSystemUi = true,
    showBackground = true
)
@Preview(
    name = "OutlinedButton DISABLED DARK",
    widthDp = 450,
    showSystemUi = true,
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun RedButtonDisabledPreview() {
    Theme {
        AppOutlinedButton(
            text = "RED BUTTON",
            enabled = false,
            onClick = {}
        )
    }
}

/**
 * loading=true shows the loading container color and the 25dp indicator drawn over the text.
 */
@Preview(
    name = "OutlinedButton LOADING LIGHT",
    widthDp = 450,
    showSystemUi = true,
    showBackground = true
)
@Preview(
    name = "OutlinedButton LOADING DARK",
    widthDp = 450,
    showSystemUi = true,
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun OutlinedButtonLoadingPreview() {
    Theme {
        AppOutlinedButton(
            text = "RED BUTTON",
            loading = true,
            onClick = {}
        )
    }
}

/**
 * The long label checks that the single-line Text ends in an ellipsis at 450dp width.
 */
@Preview(
    name = "OutlinedButton LONG TEXT LIGHT",
    widthDp = 450,
    showSystemUi = true,
    showBackground = true
)
@Preview(
    name = "OutlinedButton LONG TEXT DARK",
    widthDp = 450,
    showSystemUi = true,
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun OutlinedButtonLongTextPreview() {
    Theme {
        AppOutlinedButton(
            text = "RED BUTTON BUTTON BUTTON BUTTON BUTTON",
            onClick = {}
        )
    }
}

/**
 * Combines long text with loading to show the indicator centered over the ellipsized label.
 */
@Preview(
    name = "OutlinedButton LONGTEXT LOADING LIGHT",
    widthDp = 450,
    showSystemUi = true,
    showBackground = true
)
@Preview(
    name = "OutlinedButton LONGTEXT LOADING DARK",
    widthDp = 450,
    showSystemUi = true,
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun OutlinedButtonLongTextLoadingPreview() {
    Theme {
        AppOutlinedButton(
            text = "RED BUTTON BUTTON BUTTON BUTTON BUTTON",
            loading = true,
            onClick = {}
        )
    }
}
