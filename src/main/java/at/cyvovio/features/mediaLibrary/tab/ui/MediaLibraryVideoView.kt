/*
 * Renders one media-library video entry in either a large or a compact layout, both built from the
 * same Video fields. The body is built once as a local composable lambda. It is then either
 * wrapped in a debounced clickable Box or emitted directly, depending on whether a click handler
 * was passed. Large puts a 16:9 thumbnail above the metadata row and title, while Compact puts a
 * fixed-size thumbnail beside the title. The loading flag both draws a placeholder over the
 * content and disables clicking. Two previews render each layout with a fixture video.
 */
package at.cyvovio.features.mediaLibrary.tab.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import at.cyvovio.R
import at.cyvovio.business.model.data.Video
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.extensions.debounceClickable
import at.cyvovio.extensions.defaultPlaceholder
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle
import coil.request.ImageRequest

@Composable
fun MediaLibraryVideoView(
    modifier: Modifier = Modifier,
    video: Video,
    type: VideoViewLayoutType,
    loading: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    // The tree is held in a lambda so it can be emitted with or without the clickable wrapper
    // without duplicating it. The caller's modifier lands on this Column, not on the wrapper Box,
    // so caller sizing and padding apply inside the clickable area.
    val content: @Composable () -> Unit = {
        Column(
            modifier = modifier.defaultPlaceholder(
                visible = loading,
                shape = RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusS)
            ),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS),
            horizontalAlignment = Alignment.Start
        ) {
            // Because the when below must be exhaustive with only Large and Compact, each layout
            // draws exactly one thumbnail. Large draws it here, and Compact draws it later next to
            // the title.
            if (type == VideoViewLayoutType.Large) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f)
                        .clip(RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusS)),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Crop fills the whole 16:9 box, trimming the image edges instead of
                    // letterboxing, and crossfade softens the switch once the image arrives.
                    AppAsyncImage(
                        ImageRequest.Builder(LocalContext.current)
                            .data(video.image)
                            .crossfade(true)
                            .build(),
                        Modifier
                            .fillMaxSize(),
                        ContentScale.Crop
                    )

                    // Declared after the image so it is drawn on top of it, centred in the
                    // thumbnail and tinted white.
                    Image(
                        painter = painterResource(id = R.drawable.ic_play_circle),
                        contentDescription = null,
                        modifier = Modifier
                            .size(44.dp)
                            .align(Alignment.Center),
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.white)
                    )

                    // The duration badge appears only when a formatted length exists. Clipping
                    // before background gives the 66% black backing rounded corners, which keeps
                    // the white text readable on any thumbnail.
                    video.formattedVideoLength?.let {
                        Text(
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .clip(RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusS))
                                .background(Color.Black.copy(alpha = 0.66f))
                                .padding(
                                    horizontal = MaterialTheme.dimensions.spacing3S,
                                    vertical = MaterialTheme.dimensions.spacingXXS
                                ),
                            text = it,
                            style = MaterialTheme.textStyle.videoLengthLargeBoldItalic,
                            color = Color.White
                        )
                    }
                }
            }

            // Null and Sport.UNDEFINED are treated the same below: neither shows an icon or a
            // sport label.
            val sport = video.videoSport

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingXS),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon resource comes from the sport itself, so only a real sport value
                    // reaches painterResource.
                    if (sport != null && sport != Sport.UNDEFINED) {
                        Image(
                            modifier = Modifier.size(14.dp),
                            painter = painterResource(id = sport.imageResource),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(MaterialTheme.colors.secondary)
                        )
                    }
                    // The label is the category when it is non-empty, otherwise the sport's enum
                    // name, otherwise null. For example, an empty category with a defined sport
                    // shows that enum name, while an empty category with a null or UNDEFINED sport
                    // shows no text. A non-empty category always wins over the sport.
                    val videoCategory: String? = video.videoCategory.ifEmpty {
                        sport?.takeIf { sport != Sport.UNDEFINED }?.name
                    }

                    videoCategory?.let {
                        Text(
                            text = it,
                            style = MaterialTheme.textStyle.caption,
                            color = MaterialTheme.colors.secondary
                        )
                    }
                }

                // Zero or negative counts hide the bubble entirely. SpaceBetween in the outer row
                // pushes it to the right edge, opposite the sport and category group.
                if (video.commentCount > 0) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingXS),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            modifier = Modifier.size(12.dp),
                            painter = painterResource(id = R.drawable.ic_text_bubble),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(MaterialTheme.colors.secondary)
                        )
                        Text(
                            text = video.commentCount.toString(),
                            style = MaterialTheme.textStyle.caption,
                            color = MaterialTheme.colors.secondary
                        )
                    }
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacing3S),
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives the title whatever width remains, so in Compact the fixed 128dp
                // thumbnail keeps its size. Long titles stop after four lines with an ellipsis.
                Text(
                    text = video.title,
                    modifier = Modifier.weight(1f),
                    style = when (type) {
                        VideoViewLayoutType.Large -> MaterialTheme.textStyle.bodyBlackItalic
                        VideoViewLayoutType.Compact -> MaterialTheme.textStyle.textItalicBlack
                    },
                    color = MaterialTheme.colors.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4
                )
                // 128 by 72 dp is also a 16:9 ratio (128 / 72 ≈ 1.78), matching the Large
                // thumbnail's proportions at a fixed size.
                if (type == VideoViewLayoutType.Compact) {
                    Box(
                        modifier = Modifier
                            .width(128.dp)
                            .height(72.dp)
                            .clip(RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusXS)),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The image request is set up the same way as in the Large layout, so both
                        // layouts load and crop the image alike.
                        AppAsyncImage(
                            ImageRequest.Builder(LocalContext.current)
                                .data(video.image)
                                .crossfade(true)
                                .build(),
                            Modifier.fillMaxSize(),
                            ContentScale.Crop
                        )

                        // Uses a smaller play icon than the Large layout's 44dp, scaled to the
                        // smaller thumbnail.
                        Image(
                            painter = painterResource(id = R.drawable.ic_play_circle),
                            contentDescription = null,
                            modifier = Modifier
                                .size(32.dp)
                                .align(Alignment.Center),
                            colorFilter = ColorFilter.tint(MaterialTheme.colors.white)
                        )

                        // This is the same duration badge as in Large, but with the smaller corner
                        // radius, its own text style and spacingS horizontal padding.
                        video.formattedVideoLength?.let {
                            Text(
                                modifier = Modifier
                                    .align(Alignment.BottomEnd)
                                    .clip(RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusXS))
                                    .background(Color.Black.copy(alpha = 0.66f))
                                    .padding(
                                        horizontal = MaterialTheme.dimensions.spacingS,
                                        vertical = MaterialTheme.dimensions.spacingXXS
                                    ),
                                text = it,
                                style = MaterialTheme.textStyle.videoLengthSmallBoldItalic,
                                color = Color.White
                            )
                        }

                    }
                }
            }
        }
    }

    // Without a handler, no clickable wrapper is added at all. With one, clicks go through
    // debounceClickable, which is disabled while loading so placeholder rows cannot be tapped.
    if (onClick != null) {
        Box(
            modifier = Modifier.debounceClickable(
                enabled = !loading,
                onClick = onClick
            ),
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    } else {
        content()
    }
}

/**
 * Renders the Large layout on the themed background.
 */
@Preview
@Composable
private fun MediaLibraryVideoViewLargePreview() {
    Theme(false) {
        PreviewContainer {
            largePreviewContent()
        }
    }
}

/**
 * Renders the Compact layout on the themed background.
 */
@Preview
@Composable
private fun MediaLibraryVideoViewCompactPreview() {
    Theme(false) {
        PreviewContainer {
            compactPreviewContent()
        }
    }
}

/**
 * Paints the theme background and adds spacingM padding so the previewed view is seen as it would
 * sit on a screen.
 */
@Composable
private fun PreviewContainer(content: @Composable () -> Unit) {
    Box(Modifier.background(MaterialTheme.colors.background).padding(MaterialTheme.dimensions.spacingM)) { content() }
}

/**
 * No onClick or loading is passed, so the preview takes the non-clickable branch with the
 * placeholder hidden.
 */
@Composable
private fun largePreviewContent() = MediaLibraryVideoView(video = Video.fixture(), type = VideoViewLayoutType.Large)

/**
 * Uses the same fixture as the Large preview, so the two previews differ only in layout type.
 */
@Composable
private fun compactPreviewContent() = MediaLibraryVideoView(video = Video.fixture(), type = VideoViewLayoutType.Compact)
