/*
 * Renders one video as a list card: a top row with the formatted publish date and the category
 * pushed to opposite edges, then a row with the title and an mm:ss duration on the left and a
 * cropped thumbnail under a play icon on the right. The single showPlaceholder flag is passed to
 * defaultPlaceholder on every text and on the thumbnail, so the same layout also serves as the
 * loading skeleton. Two previews render identical sample data with the flag off and on.
 */
package at.cyvovio.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import at.cyvovio.R
import at.cyvovio.business.model.data.Video
import at.cyvovio.extensions.defaultPlaceholder
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.formats.DefaultFormats
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

import coil.request.ImageRequest

/**
 * Stateless; every shown value comes from video, and showPlaceholder affects the four texts and
 * the thumbnail but not the play icon.
 */
@Composable
fun VideoView(
    video: Video,
    showPlaceholder: Boolean,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied only to this outer column, which puts spacingS between the
    // two rows.
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS),
        horizontalAlignment = Alignment.Start
    ) {
        // TOP ROW: date | category
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // publishedAt is turned into text by DefaultFormats.dateWithTimeFormat, so this row's
            // look depends on that shared formatter.
            Text(
                text = DefaultFormats.dateWithTimeFormat.format(video.publishedAt),
                modifier = Modifier.defaultPlaceholder(showPlaceholder),
                color = MaterialTheme.colors.secondary,
                style = MaterialTheme.textStyle.captionSemiBold
            )
            // The weighted spacer takes all free width between the two texts, so the category ends
            // flush with the right edge whatever the date's length.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = video.videoCategory,
                modifier = Modifier.defaultPlaceholder(showPlaceholder),
                color = MaterialTheme.colors.secondary,
                style = MaterialTheme.textStyle.captionSemiBold
            )
        }

        // BOTTOM ROW: title/duration (left) + image (right)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingXS),
            verticalAlignment = Alignment.Top
        ) {
            // LEFT COLUMN: title + duration (weight fills remaining space)
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Long titles are cut to four lines with an ellipsis, so the duration sits under
                // at most four lines of title.
                Text(
                    text = video.title,
                    modifier = Modifier.defaultPlaceholder(showPlaceholder),
                    color = MaterialTheme.colors.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4,
                    style = MaterialTheme.textStyle.textBlack
                        .copy(fontStyle = FontStyle.Italic)
                )

                // videoLength is split as a count of seconds, and a null length is treated as
                // zero, giving 00:00; for 75 this yields 1 minute and 15 seconds.
                val minutes = (video.videoLength ?: 0) / 60
                // Minutes are never wrapped into hours, so 3725 gives 62 minutes and 5 seconds,
                // shown as 62:05; the %02d pattern pads to two digits but never truncates.
                val seconds = (video.videoLength ?: 0) % 60
                // Formatting uses DefaultFormats.locale rather than the device default, so digits
                // follow that locale.
                val time = "%02d:%02d".format(DefaultFormats.locale, minutes, seconds)

                // The top padding separates the duration from the title, because this column sets
                // no spacing of its own.
                Text(
                    text = time,
                    modifier = Modifier
                        .padding(top = MaterialTheme.dimensions.spacingXS)
                        .defaultPlaceholder(showPlaceholder),
                    color = MaterialTheme.colors.secondary,
                    style = MaterialTheme.textStyle.captionSemiBold
                )
            }

            // RIGHT: fixed-size thumbnail with a play icon on top
            Box(contentAlignment = Alignment.Center) {
                // The context is read during composition because ImageRequest.Builder needs one to
                // build the request.
                val context = LocalContext.current
                // The thumbnail is fixed at 128 by 72 dp and cropped to fill it; clip comes before
                // defaultPlaceholder, so the placeholder is drawn inside the rounded corners.
                AppAsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(video.image)
                        .crossfade(true)
                        .build(),
                    modifier = Modifier
                        .size(128.dp, 72.dp)
                        .clip(RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusS))
                        .defaultPlaceholder(showPlaceholder),
                    scale = ContentScale.Crop
                )
                // The Box centers this 32 dp tinted icon over the thumbnail; it has no content
                // description and no placeholder, so it stays visible while loading.
                Image(
                    painter = painterResource(R.drawable.ic_play_circle),
                    contentDescription = null,
                    modifier = Modifier.size(size = 32.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.tint)
                )
            }
        }
    }
}

/**
 * Sample data with a 75-second length shows 01:15, and the long title shows the four-line
 * ellipsis.
 */
@Preview(showBackground = false)
@Composable
private fun VideoViewPreview() {
    Theme {
        VideoView(
            video = Video(
                videoCategory = "Category",
                title = "Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam erat, sed diam voluptua. At vero eos et accusam et justo duo dolores et ea rebum. Stet clita kasd gubergren, no sea takimata sanctus est Lorem ipsum dolor sit amet.",
                entityId = "VIDEO ID",
                image = "Image source",
                videoLength = 75
            ),
            showPlaceholder = false
        )
    }
}

/**
 * Same sample data with showPlaceholder true, to check the loading state of every element.
 */
@Preview(showBackground = false)
@Composable
private fun VideoViewLoadingPreview() {
    Theme {
        VideoView(
            video = Video(
                videoCategory = "Category",
                title = "Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam erat, sed diam voluptua. At vero eos et accusam et justo duo dolores et ea rebum. Stet clita kasd gubergren, no sea takimata sanctus est Lorem ipsum dolor sit amet.",
                entityId = "VIDEO ID",
                image = "Image source",
                videoLength = 75
            ),
            showPlaceholder = true
        )
    }
}
