package at.cyvovio.ui.components.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import at.cyvovio.R
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle
import at.cyvovio.ui.utils.LoremIpsum

/**
 * Each value here is created once and reused. empty draws nothing. The other two stack buttons in
 * a Column with spacingM between them and align them to the start edge.
 */
object AppPrimaryButtonSingletons {

    // This initializes a lambda instance to cache
    internal val empty: @Composable () -> Unit = {
    }

    // This initializes a lambda instance to cache
    internal val tintButtons: @Composable () -> Unit = {
        Column(
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingM),
                horizontalAlignment = Alignment.Start,
        ) {
            // Tint variants follow a fixed order: default, disabled, loading, then long text. All
            // four share the same colors, so any difference comes from the state flags alone.
            AppPrimaryButton(
                    text = LoremIpsum.short(),
                    colors = AppButtonDefaults.tintButtonColors(),
                    onClick = {},
            )
            AppPrimaryButton(
                    text = LoremIpsum.short(),
                    enabled = false,
                    colors = AppButtonDefaults.tintButtonColors(),
                    onClick = {},
            )
            AppPrimaryButton(
                    text = LoremIpsum.short(),
                    loading = true,
                    colors = AppButtonDefaults.tintButtonColors(),
                    onClick = {},
            )
            AppPrimaryButton(
                    text = LoremIpsum.long(),
                    colors = AppButtonDefaults.tintButtonColors(),
                    onClick = {},
            )
        }
    }

    // This initializes a lambda instance to cache
    internal val grayButtons: @Composable () -> Unit = {
        Column(
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingM),
                horizontalAlignment = Alignment.Start,
        ) {
            // The first four gray buttons follow the tint sequence exactly, so the two palettes
            // can be compared one state at a time.
            AppPrimaryButton(
                    text = LoremIpsum.short(),
                    colors = AppButtonDefaults.grayButtonColors(),
                    onClick = {},
            )
            AppPrimaryButton(
                    text = LoremIpsum.short(),
                    enabled = false,
                    colors = AppButtonDefaults.grayButtonColors(),
                    onClick = {},
            )
            AppPrimaryButton(
                    text = LoremIpsum.short(),
                    loading = true,
                    colors = AppButtonDefaults.grayButtonColors(),
                    onClick = {},
            )
            AppPrimaryButton(
                    text = LoremIpsum.long(),
                    colors = AppButtonDefaults.grayButtonColors(),
                    onClick = {},
            )
            // This button overrides text style, both icons, icon padding, height and horizontal
            // padding at once. The fixed 35.dp height is a raw value, not a theme dimension, so it
            // does not change with the theme's spacing scale.
            AppPrimaryButton(
                    text = LoremIpsum.short(),
                    style = MaterialTheme.textStyle.buttonTextCaptionItalicBlack,
                    startIconRes = R.drawable.ic_chevron_left_thick,
                    endIconRes = R.drawable.ic_chevron_right_thick,
                    iconPadding = MaterialTheme.dimensions.spacingXS,
                    minHeight = 35.dp,
                    contentPadding = PaddingValues(
                            horizontal = MaterialTheme.dimensions.spacingM,
                    ),
                    onClick = {},
            )
        }
    }

}
