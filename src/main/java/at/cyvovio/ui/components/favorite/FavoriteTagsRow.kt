/*
 * Renders a horizontally scrolling row of circular favorite tag chips, with caller-supplied slots
 * before and after them. FavoriteTagsRow lays out the items and gives each FavoriteTagItem its
 * selection state, click callback and the shared blur flag. The item animates its background and
 * chooses one of three graphics. The blur flag acts in two places: the row blurs itself, and items
 * drop their async image on API 30 and below. A dark-mode preview renders eight tags, a leading
 * "All" chip and two selection entries.
 */
package at.cyvovio.ui.components.favorite

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.os.Build
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import at.cyvovio.R
import at.cyvovio.business.model.data.Tag
import at.cyvovio.business.model.data.getThemeSpecificImage
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.extensions.conditional
import at.cyvovio.extensions.debounceClickable
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import coil.request.ImageRequest
import com.skydoves.cloudy.cloudy

@Composable
fun FavoriteTagsRow(
    tags: List<Tag>,
    onTagClick: (Tag) -> Unit,
    modifier: Modifier = Modifier,
    extraLeadingItem: @Composable () -> Unit = {},
    extraTrailingItem: @Composable () -> Unit = {},
    blur: Boolean = false,
    selectedTags: List<Tag> = listOf(),
) {
    // When blur is set, API levels above 30 use Compose's blur modifier at 20dp. Lower levels use
    // cloudy at radius 40, because the built-in blur modifier only takes effect from Android 12
    // (API 31).
    LazyRow(
        modifier = modifier.conditional(blur) {
            if (Build.VERSION.SDK_INT > 30) {
                blur(radius = 20.dp)
            } else {
                cloudy(radius = 40)
            }
        },
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The leading slot always takes one lazy item, even with the default empty lambda.
        item { extraLeadingItem() }
        // The index is ignored. Selection is a contains check on selectedTags, so it depends on
        // Tag's equality and scans the list once per tag.
        itemsIndexed(tags) { _, tag ->
            FavoriteTagItem(
                tag = tag,
                selected = selectedTags.contains(tag),
                onClick = { onTagClick(tag) },
                blur = blur,
            )
        }
        // The spacer after the trailing slot adds spacingM of space at the end of the row, so the
        // last element is not flush against the edge when scrolled fully.
        item {
            extraTrailingItem()
            Spacer(Modifier.width(MaterialTheme.dimensions.spacingM))
        }
    }
}

@Composable
private fun FavoriteTagItem(
    tag: Tag,
    selected: Boolean,
    onClick: () -> Unit,
    blur: Boolean,
    modifier: Modifier = Modifier,
) {
    // The background fades over 250ms between tint when selected and backgroundGroupedSecondary
    // when not.
    val color by animateColorAsState(
        targetValue = if (selected) {
            MaterialTheme.colors.tint
        } else {
            MaterialTheme.colors.backgroundGroupedSecondary
        },
        animationSpec = tween(250),
    )
    // Bottom padding comes before the shadow, which leaves room for the 8dp shadow under the chip.
    // With a positive elevation, shadow clips by default to CircleShape, so the plain background
    // also draws as a circle.
    Box(
        modifier = modifier
            .padding(bottom = MaterialTheme.dimensions.spacingS)
            .shadow(
                elevation = 8.dp,
                ambientColor = Color.Black.copy(alpha = 0.5f),
                spotColor = Color.Black.copy(alpha = 0.5f),
                shape = CircleShape,
            )
            .background(color)
            .clip(CircleShape)
            .debounceClickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // Resolves to a Sport only when some entry's value equals the tag's name; otherwise it is
        // null and the star fallback is used.
        val sport = Sport.entries.firstOrNull { it.value == tag.name }
        val themeSpecificImage = tag.getThemeSpecificImage(
            isDarkMode = isSystemInDarkTheme(),
        )
        // The image branch needs a theme-specific image and either no blur or API above 30. For
        // example, with blur on and SDK 30, a tag that has an image falls through to its sport
        // icon or the star.
        if (themeSpecificImage != null && (!blur || Build.VERSION.SDK_INT > 30)) {
            // The image is clipped to a 54dp circle before the 8dp padding, so the picture is
            // inset inside that circle.
            AppAsyncImage(
                modifier = Modifier
                    .size(54.dp)
                    .clip(CircleShape)
                    .padding(8.dp),
                model = ImageRequest
                    .Builder(LocalContext.current)
                    .data(themeSpecificImage)
                    .crossfade(true)
                    .build(),
                scale = ContentScale.Fit,
            )
        } else if (sport != null) {
            // The icon tint is white when selected, contrasting with the tint background, and
            // primary otherwise. It uses animateColorAsState's default spec, not the 250ms tween.
            val color by animateColorAsState(
                if (selected) MaterialTheme.colors.white else MaterialTheme.colors.primary,
            )
            Icon(
                painter = painterResource(id = sport.imageResource),
                contentDescription = null,
                modifier = Modifier
                    .size(54.dp)
                    .padding(8.dp),
                tint = color,
            )
        } else {
            // The star fallback ignores selection and stays primary in both states.
            Icon(
                painter = painterResource(id = R.drawable.ic_star_filled),
                contentDescription = null,
                modifier = Modifier
                    .size(54.dp)
                    .padding(8.dp),
                tint = MaterialTheme.colors.primary,
            )
        }
    }
}

/**
 * Previews the row in night mode without a background, using plain id-only tags and a 54dp leading
 * chip that matches the item size.
 */
@Preview(showBackground = false, uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun FavoriteTagsRowPreview() {
    Theme {
        FavoriteTagsRow(
            tags = listOf(
                Tag(id = "1", imageDark = ""),
                Tag(id = "2"),
                Tag(id = "3"),
                Tag(id = "4"),
                Tag(id = "5"),
                Tag(id = "6"),
                Tag(id = "7"),
                Tag(id = "8"),
            ),
            selectedTags = listOf(
                Tag(id = "4", imageDark = ""),
                Tag(id = "8"),
            ),
            onTagClick = {},
            extraLeadingItem = {
                Box(
                    modifier = Modifier
                        .padding(vertical = MaterialTheme.dimensions.spacingS)
                        .size(54.dp)
                        .clip(CircleShape)
                        .background(color = MaterialTheme.colors.backgroundGroupedSecondary),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "All",
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            },
        )
    }
}
