/*
 * Shows a card that invites the user to pick favorites. It has a row of up to seven round tag
 * logos, a centered headline and a full-width button. Each logo image is picked for the system's
 * light or dark setting and loaded asynchronously with a crossfade. The caller supplies the tags
 * and the click callback, and the card keeps no state of its own.
 */
package at.cyvovio.ui.components.favorite

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import at.cyvovio.R
import at.cyvovio.business.model.data.Tag
import at.cyvovio.business.model.data.getThemeSpecificImage
import at.cyvovio.ui.components.buttons.AppPrimaryButton
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle
import coil.request.ImageRequest

@Composable
fun SelectFavoritesCard(
    modifier: Modifier = Modifier,
    randomTags: List<Tag>,
    onSelectFavoritesClick: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's modifier goes on this logo row only, not on the whole Column, so padding
        // passed in (as the preview does) surrounds the logos but not the text or button.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.dimensions.spacingS),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingXS),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only the first seven tags are used, and the row's width is split by weight. With
            // seven tags the weights sum to 7.4, so the index-3 circle gets 1.4/7.4 of the width
            // and each other circle gets 1/7.4, before spacing. With fewer tags each circle is
            // wider, and index 3 is no longer central. An empty list leaves the row blank. The
            // shadow is applied before the clip so it is not cut off, and aspectRatio after weight
            // makes each circle as tall as it is wide.
            randomTags.take(7).forEachIndexed { index, logo ->
                Box(
                    modifier = Modifier
                        // the middle logo is drawn larger than the others
                        .weight(if (index == 3) 1.4f else 1f)
                        .shadow(elevation = 2.dp, shape = CircleShape)
                        .clip(CircleShape)
                        .aspectRatio(1f)
                        .background(MaterialTheme.colors.background),
                    contentAlignment = Alignment.Center
                ) {
                    // This reads the system dark-mode flag rather than the app theme, so the
                    // preview's night uiMode switches which image is requested.
                    val themeSpecificImage = logo.getThemeSpecificImage(isSystemInDarkTheme())
                    // Fit scaling inside the small padding keeps the whole logo within the
                    // circular clip.
                    AppAsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(themeSpecificImage)
                            .crossfade(true)
                            .build(),
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(MaterialTheme.dimensions.spacing3S),
                        scale = ContentScale.Fit,
                    )
                }
            }
        }
        Text(
            text = stringResource(R.string.favorites_section_text),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = MaterialTheme.dimensions.spacingL,
                    vertical = MaterialTheme.dimensions.spacingM
                ),
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.textStyle.headlineItalicBlack
        )
        // The button passes the click straight to the caller's callback.
        AppPrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.dimensions.spacingXL),
            text = stringResource(R.string.btn_select_favorites),
            onClick = onSelectFavoritesClick
        )
    }
}

/**
 * With an empty tag list, both previews show only the headline and the button.
 */
@Preview(name = "Light", showBackground = true)
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun SelectFavoritesCardPreview() {
    Theme {
        SelectFavoritesCard(
            modifier = Modifier
                .padding(vertical = MaterialTheme.dimensions.spacing3XL),
            randomTags = emptyList()
        ) {}
    }
}
