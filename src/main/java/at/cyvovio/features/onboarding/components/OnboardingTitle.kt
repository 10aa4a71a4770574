/*
 * Renders an onboarding headline. It loads the string resource, uppercases it and hands it to
 * AutoSizeText in white, using the huge black italic headline style. The size is capped at that
 * style's own font size.
 */
package at.cyvovio.features.onboarding.components

import androidx.annotation.StringRes
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import at.cyvovio.R
import at.cyvovio.ui.components.text.AutoSizeText
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.textStyle

@Composable
fun OnboardingTitle(
    @StringRes textRes: Int,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    maxLines: Int = Int.MAX_VALUE
) {
    // Shared by style and maxTextSize so both stay on the same headline size.
    val headLineTextStyle = MaterialTheme.textStyle.hugeHeadlineBlackItalic
    // Always uppercase
    val text = stringResource(id = textRes).uppercase()

    // Passing the style's own fontSize as maxTextSize caps any sizing at the headline size. The
    // default maxLines of Int.MAX_VALUE puts no limit on the number of lines.
    AutoSizeText(
        text = text,
        color = MaterialTheme.colors.white,
        style = headLineTextStyle,
        maxLines = maxLines,
        alignment = alignment,
        maxTextSize = headLineTextStyle.fontSize,
        modifier = modifier
    )
}

@Preview
@Composable
private fun OnboardingTitlePreview() {
    Theme {
        // Previews the welcome title with the default centre alignment and no line limit.
        OnboardingTitle(textRes = R.string.onboarding_welcome_title)
    }
}
