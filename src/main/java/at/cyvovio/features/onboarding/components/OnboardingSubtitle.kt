/*
 * Renders an onboarding subtitle block: a centered, uppercased heading above a centered body text,
 * both white, separated by the theme's medium spacing. The caller's modifier goes only to the
 * outer column. Each text fills the column's width, and only the body gets extra side padding. A
 * private preview shows the block with the favorites screen strings.
 */
package at.cyvovio.features.onboarding.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import at.cyvovio.R
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

@Composable
fun OnboardingSubtitle(
    @StringRes titleRes: Int,
    @StringRes textRes: Int,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingM),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // uppercase() without a locale uses root locale rules, so the heading appears in capitals
        // however the resource is cased.
        Text(
            text = stringResource(id = titleRes).uppercase(),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.white,
            textAlign = TextAlign.Center,
            style = MaterialTheme.textStyle.calloutBoldItalic
        )
        Text(
            text = stringResource(id = textRes),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.dimensions.spacingXL),
            color = MaterialTheme.colors.white,
            textAlign = TextAlign.Center,
            style = MaterialTheme.textStyle.onboardingTextSemiboldItalic
        )
    }
}

@Preview
@Composable
private fun OnboardingSubtitlePreview() {
    // Renders the subtitle inside the app's Theme for the preview.
    Theme {
        OnboardingSubtitle(
            titleRes = R.string.onboarding_favorites_screen_subtitle,
            textRes = R.string.onboarding_favorites_screen_text
        )
    }
}
