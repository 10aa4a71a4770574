/*
 * Draws the app's Compose buttons. The text-based AppPrimaryButton builds an uppercased,
 * single-line Text and hands it to the internal slot-based AppPrimaryButton. That overload turns
 * AppButtonColors into Material button colours and lays out icons and content through
 * AppRowButtonContent. AppSecondaryButton forwards to the text overload with a different default
 * container colour. While loading, the button stops taking clicks, uses the loading container
 * colour and draws a spinner over its content.
 */
package at.cyvovio.ui.components.buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import at.cyvovio.ui.components.progress.AppProgressIndicator
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

/**
 * Slot-based button that every public variant ends in. Material's enabled flag is enabled &&
 * !loading, so a loading button ignores clicks and Material paints its disabledContainerColor. For
 * that reason the disabled colour is chosen from the loading state rather than always being the
 * disabled colour.
 */
@Composable
internal fun AppPrimaryButton(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = { Text("Button") },
    iconPadding: Dp = 2.dp,
    @DrawableRes startIconRes: Int ? = null,
    @DrawableRes endIconRes: Int ? = null,
    iconSpacing: Dp = 10.dp,
    iconSize: Dp = 20.dp,
    iconTint: Color? = null,
    enabled: Boolean = true,
    loading: Boolean = false,
    onClick: () -> Unit,
    minWidth: Dp = Dp.Unspecified,
    minHeight: Dp = 45.dp,
    shape: Shape = RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusXS),
    colors: AppButtonColors = AppButtonDefaults.tintButtonColors(),
    contentPadding: PaddingValues = PaddingValues(horizontal = MaterialTheme.dimensions.spacingS),
) {

    // Read through a Compose state delegate, so the content recomposes when the colour depends on
    // loading or enabled and either one changes.
    val textColor by colors.textColor(loading = loading, enabled = enabled)
    // Loading takes precedence over enabled. With enabled=false and loading=true the container
    // uses containerColorLoading, not containerColorDisabled.
    val disabledContainerColor =
        if (loading) colors.containerColorLoading else colors.containerColorDisabled

    // Only the container colours are mapped here. Text and icon colours reach the row explicitly
    // through textColor and iconTint.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = colors.containerColor,
        disabledContainerColor = disabledContainerColor,
    )

    // defaultMinSize applies only as a lower bound the caller can exceed. With the defaults,
    // height is at least 45dp and the unspecified minWidth lets the content set the width.
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minWidth = minWidth, minHeight = minHeight),
        enabled = enabled && !loading,
        shape = shape,
        colors = buttonColors,
        contentPadding = contentPadding,
    ) {

        // Takes the same textColor as the caller's Text, so icons without an explicit tint match
        // the label.
        AppRowButtonContent(
            loading = loading,
            colors = colors,
            startIconRes = startIconRes,
            iconSize = iconSize,
            iconTint = iconTint,
            iconPadding = iconPadding,
            textColor = textColor,
            iconSpacing = iconSpacing,
            endIconRes = endIconRes,
            content = content,
        )

    }
}

/**
 * Public text variant. It uppercases the text by default, uses an italic copy of the theme's black
 * button text style, and keeps the label on one line, ellipsised when it is too wide.
 */
@Composable
fun AppPrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = MaterialTheme.textStyle.buttonTextBlack.copy(fontStyle = FontStyle.Italic),
    uppercase: Boolean = true,
    iconPadding: Dp = 2.dp,
    @DrawableRes startIconRes: Int ? = null,
    @DrawableRes endIconRes: Int ? = null,
    iconSpacing: Dp = 10.dp,
    iconSize: Dp = 20.dp,
    iconTint: Color? = null,
    enabled: Boolean = true,
    loading: Boolean = false,
    onClick: () -> Unit,
    minWidth: Dp = Dp.Unspecified,
    minHeight: Dp = 45.dp,
    shape: Shape = RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusXS),
    colors: AppButtonColors = AppButtonDefaults.tintButtonColors(),
    contentPadding: PaddingValues = PaddingValues(horizontal = MaterialTheme.dimensions.spacingS),
) {
    // Computed with the same loading and enabled inputs the inner overload uses, so the Text
    // colour agrees with the icon tint fallback.
    val textColor by colors.textColor(loading = loading, enabled = enabled)
    AppPrimaryButton(
        modifier = modifier,
        content = {
            Text(
                text = if (uppercase) text.uppercase() else text,
                color = textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = style
            )
        },
        iconPadding = iconPadding,
        startIconRes = startIconRes,
        endIconRes = endIconRes,
        iconSpacing = iconSpacing,
        iconSize = iconSize,
        iconTint = iconTint,
        enabled = enabled,
        loading = loading,
        onClick = onClick,
        minWidth = minWidth,
        minHeight = minHeight,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding
    )
}

/**
 * Secondary button with a single start icon. Every parameter it does not expose, such as
 * iconPadding 2dp, iconSpacing 10dp, minHeight 45dp and uppercase text, takes the primary button's
 * default.
 */
@Composable
fun AppSecondaryButton(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes iconRes: Int? = null,
    iconSize: Dp = 20.dp,
    iconTint: Color? = null,
    enabled: Boolean = true,
    loading: Boolean = false,
    onClick: () -> Unit,
    shape: Shape = RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusXS),
    colors: AppButtonColors = AppButtonDefaults.tintButtonColors(containerColor = MaterialTheme.colors.secondaryButton),
    contentPadding: PaddingValues = PaddingValues(horizontal = MaterialTheme.dimensions.spacingS),
) {
    // iconRes maps only to startIconRes, so a secondary button never draws an end icon.
    AppPrimaryButton(
        modifier = modifier,
        text = text,
        startIconRes = iconRes,
        iconSize = iconSize,
        iconTint = iconTint,
        enabled = enabled,
        loading = loading,
        onClick = onClick,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding
    )
}

/**
 * Renders a plain Material Button labelled "Click me" inside the app Theme for the preview pane.
 */
@Preview
@Composable
private fun TintAppPrimaryButtonPreview() {
    Theme {
        Button(onClick = { }) {
            Text("Click me")
        }
    }
}

/**
 * Renders a plain Material Button labelled "Click me" inside the app Theme, the same output as the
 * tint preview.
 */
@Preview
@Composable
private fun GrayAppPrimaryButtonPreview() {
    Theme {
        Button(onClick = { }) {
            Text("Click me")
        }
    }
}

/**
 * Row of the optional start icon, the content and the optional end icon; icons take iconTint, else
 * the text colour. While loading a spinner is drawn over the row, which keeps its size.
 */
@Composable
internal fun AppRowButtonContent(
    loading: Boolean,
    colors: AppButtonColors,
    @DrawableRes startIconRes: Int?,
    iconSize: Dp,
    iconTint: Color?,
    iconPadding: Dp,
    textColor: Color,
    iconSpacing: Dp,
    @DrawableRes endIconRes: Int?,
    content: @Composable () -> Unit,
) {
    // The spinner is layered over the row instead of replacing it, so the button keeps its
    // measured size while loading.
    Box(contentAlignment = Alignment.Center) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(iconSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null resource draws nothing. spacedBy adds gaps only between children that are
            // present, so a missing icon leaves no extra space. Each icon takes iconSize plus
            // padding on both sides: 20 + 2 + 2 = 24dp with the defaults.
            startIconRes?.let {
                Icon(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier.padding(iconPadding).size(iconSize),
                    tint = iconTint ?: textColor,
                )
            }
            content()
            endIconRes?.let {
                Icon(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier.padding(iconPadding).size(iconSize),
                    tint = iconTint ?: textColor,
                )
            }
        }
        // The 25dp spinner is drawn on top of the content, which stays in place underneath and
        // keeps its colours from textColor.
        if (loading) {
            AppProgressIndicator(modifier = Modifier.size(25.dp), color = colors.progressIndicatorColor)
        }
    }
}
