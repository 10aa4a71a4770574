/*
 * Renders one row of a favorites list for a Tag: a circular star button, an optional
 * theme-dependent image, the tag name on one line, and a chevron when the tag has children. The
 * caller owns the favorite and loading state, and the row only reports taps through its two
 * callbacks. The row and the star are separate click targets. While isLoading is true, both are
 * disabled and the image and name are covered by placeholders.
 */
package at.cyvovio.features.favorites.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import at.cyvovio.R
import at.cyvovio.business.model.data.Tag
import at.cyvovio.business.model.data.getThemeSpecificImage
import at.cyvovio.extensions.clickableNoRippleEffect
import at.cyvovio.extensions.defaultPlaceholder
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.components.text.AutoSizeText
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle
import coil.request.ImageRequest

/**
 * isFavorite is never changed here, so the star only flips after the caller passes a new value.
 */
@Composable
fun FavoriteCell(
    tag: Tag,
    isLoading: Boolean,
    isFavorite: Boolean,
    onStarClick: () -> Unit,
    onItemClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // True only when rendered by preview tooling; the Column below then adds a static placeholder
    // image.
    val isPreview = LocalInspectionMode.current

    // Keyed by tag so the animation state does not carry over between different tags
    val starColor by key(tag) {
        // The star background fades over 300 ms between the tinted border color and the plain
        // border color at 30% alpha.
        animateColorAsState(
            if (isFavorite) {
                MaterialTheme.colors.borderTinted
            } else {
                MaterialTheme.colors.border.copy(alpha = 0.3f)
            },
            animationSpec = tween(300),
            label = "starColorAnimation"
        )
    }

    // The row tap is enabled only when the tag has children and nothing is loading, so leaf tags
    // ignore row taps. This matches the chevron, which appears only for tags with children.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = MaterialTheme.dimensions.spacingM,
                vertical = MaterialTheme.dimensions.spacing3S
            )
            .clickableNoRippleEffect(
                enabled = tag.hasChildren && !isLoading,
                onClick = onItemClick
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Modifier order matters here. The end padding comes first, so it sits outside the tap
        // area. Clipping before clickable and background makes both the touch feedback and the
        // fill circular. The inner padding after size(32.dp) shrinks the drawn icon inside the 32
        // dp circle. The star stays tappable for leaf tags and is disabled only while loading.
        Icon(
            painter = painterResource(
                id = if (isFavorite) R.drawable.ic_star_filled else R.drawable.ic_star
            ),
            contentDescription = null,
            tint = if (isFavorite) {
                MaterialTheme.colors.white
            } else {
                MaterialTheme.colors.primary
            },
            modifier = Modifier
                .padding(end = MaterialTheme.dimensions.spacingM)
                .clip(CircleShape)
                .clickable(
                    enabled = !isLoading,
                    onClick = onStarClick
                )
                .background(starColor)
                .size(32.dp)
                .padding(MaterialTheme.dimensions.spacing2XS)
        )

        Column(
            modifier = Modifier
                .padding(end = MaterialTheme.dimensions.spacing3S),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null image from getThemeSpecificImage skips the image entirely, leaving only the
            // column's end padding. Otherwise Coil loads it with a crossfade at 30 dp, scaled to
            // fit.
            tag.getThemeSpecificImage(isSystemInDarkTheme())?.let { imageData ->
                AppAsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(imageData)
                        .crossfade(true)
                        .build(),
                    scale = ContentScale.Fit,
                    modifier = Modifier
                        .size(30.dp)
                        .defaultPlaceholder(
                            visible = isLoading
                        ),
                )
            }

            // In a preview this can show next to a resolved tag image, not in place of it.
            if (isPreview) {
                Image(
                    painter = painterResource(id = R.drawable.ic_placeholder),
                    contentDescription = null,
                    modifier = Modifier.size(30.dp),
                )
            }
        }

        // The name size is bounded between 10 sp and the body font size, limited to one line with
        // an ellipsis on overflow.
        AutoSizeText(
            text = tag.name,
            modifier = Modifier
                .defaultPlaceholder(
                    visible = isLoading
                ),
            color = MaterialTheme.colors.primary,
            minTextSize = 10.sp,
            maxTextSize = MaterialTheme.textStyle.body.fontSize,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.textStyle.body,
        )

        // The weighted spacer takes whatever width the unweighted children leave, pushing the
        // chevron to the row's end.
        Spacer(modifier = Modifier.weight(1f))

        // Chevron icon for navigation
        if (tag.hasChildren) {
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = null,
                tint = MaterialTheme.colors.secondary,
                modifier = Modifier.size(20.dp)
            )
        }
    }
}

/**
 * Uses a fixture tag that is favorite and not loading, so the filled star, the tinted background
 * and a live name appear.
 */
@Preview(showBackground = true)
@Composable
private fun FavoriteCellPreview() {
    Theme {
        FavoriteCell(
            tag = Tag.fixture("PLAY"),
            onStarClick = {},
            onItemClick = {},
            isFavorite = true,
            isLoading = false,
            modifier = Modifier
        )
    }
}
