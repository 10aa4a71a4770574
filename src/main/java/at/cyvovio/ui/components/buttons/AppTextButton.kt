/*
 * Defines a Material 3 text button with a single-line label that, while loading, draws a centred
 * progress indicator over the label and stops taking clicks. A preview shows its three states side
 * by side.
 */
package at.cyvovio.ui.components.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import at.cyvovio.ui.components.progress.AppProgressIndicator
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

/**
 * The caller's modifier is chained after the 48dp default minimum height rather than replacing it.
 * Any padding it adds, such as the preview's 16dp, is measured inside that minimum.
 */
@Composable
fun AppTextButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    loading: Boolean = false,
    onClick: () -> Unit,
    colors: ButtonColors = ButtonDefaults.textButtonColors()
) {
    // Loading overrides enabled: enabled = true with loading = true still yields a disabled
    // button. The colors then come from the disabled entries of the given ButtonColors.
    TextButton(
        onClick = onClick,
        modifier = Modifier
            .defaultMinSize(minHeight = 48.dp)
            .then(modifier),
        enabled = enabled && !loading,
        colors = colors,
        contentPadding = PaddingValues(horizontal = MaterialTheme.dimensions.spacingXL)
    ) {
        // The progress indicator is drawn on top of the label while loading
        Box(contentAlignment = Alignment.Center) {
            // The label stays composed while loading, so the button keeps its width when the
            // indicator appears. Long text is cut to one ellipsized line instead of growing the
            // height.
            Text(
                text = text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.textStyle.buttonTextBlack
            )

            // The 25dp indicator is the Box's second child, so it is drawn over the label.
            if (loading) {
                AppProgressIndicator(Modifier.size(25.dp))
            }
        }
    }
}

/**
 * The preview shows the enabled, loading and disabled states, each with a no-op click and 16dp
 * padding, spaced evenly across a full-width row.
 */
@Preview(showBackground = false)
@Composable
private fun AppTextButtonPreview() {
    Theme {
        Row(horizontalArrangement = Arrangement.SpaceEvenly, modifier = Modifier.fillMaxWidth()) {

            AppTextButton(
                modifier = Modifier.padding(16.dp),
                text = "Enabled",
                enabled = true,
                onClick = {},
            )

            AppTextButton(
                modifier = Modifier.padding(16.dp),
                text = "Loading",
                loading = true,
                onClick = {},
            )

            AppTextButton(
                modifier = Modifier.padding(16.dp),
                text = "Disabled",
                enabled = false,
                onClick = {},
            )
        }
    }
}
