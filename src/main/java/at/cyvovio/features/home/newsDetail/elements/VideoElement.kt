/*
 * Renders one video block of a news detail page and chooses how to show it from the video type in
 * the config. A config whose type is "youtube" is passed to YoutubeVideoElement, and the loaded
 * video data and click callback are not used on that path. Any other type shows a thumbnail with a
 * play icon and an optional title, and tapping it calls onVideoClick. Tooling previews get a plain
 * box instead, so the two preview functions at the end only reach the youtube call or that box.
 */
package at.cyvovio.features.home.newsDetail.elements

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import at.cyvovio.R
import at.cyvovio.business.model.data.NewsElementConfig
import at.cyvovio.business.model.data.SingleVideoData
import at.cyvovio.extensions.debounceClickable
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle
import coil.request.ImageRequest

/**
 * The caller loads data and handles the click, so this function only draws; data may be null while
 * it is still missing.
 */
@Composable
fun VideoElement(
    modifier: Modifier = Modifier,
    config: NewsElementConfig.VideoConfig,
    data: SingleVideoData?,
    onVideoClick: () -> Unit,
) {
    // The match is exact and case-sensitive, so "YouTube" or a missing type falls through to the
    // thumbnail branch.
    if (config.videoType == "youtube") {
        YoutubeVideoElement(modifier, config)
    } else {
        val inspectionMode = LocalInspectionMode.current
        // The caller's modifier is not applied here, so any padding it carries is absent in
        // previews.
        if (inspectionMode) {
            // Plain placeholder box in inspection mode
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp)
                    .background(MaterialTheme.colors.background),
            )
        } else {
            // The whole 220dp area is one debounced click target, so taps on the icon or title
            // also reach onVideoClick.
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .height(220.dp)
                    .background(MaterialTheme.colors.black).debounceClickable(
                        enabled = true,
                        onClick = onVideoClick
                    ),
                contentAlignment = Alignment.Center,
            ) {
                val context = LocalContext.current
                // The image source is data?.image, which is null whenever data is null; crossfade
                // fades the image in once it loads.
                AppAsyncImage(
                    model = ImageRequest.Builder(context).data(data?.image).crossfade(true).build(),
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusS)),
                    contentScale = ContentScale.Crop,
                )
                // The contentAlignment of the Box centres the icon over the thumbnail; its content
                // description is null, so accessibility services skip it.
                Image(
                    painter = painterResource(R.drawable.ic_play_circle),
                    contentDescription = null,
                    modifier = Modifier.size(64.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.tint),
                )
                val title = data?.title
                // A null, empty or whitespace-only title draws no label at all, so no empty black
                // strip appears.
                if (!title.isNullOrBlank()) {
                    Text(
                        modifier = Modifier
                            .background(Color.Black.copy(alpha = 0.5f))
                            .padding(MaterialTheme.dimensions.spacingXS).align(Alignment.TopStart),
                        text = title,
                        textAlign = TextAlign.Start,
                        color = Color.White,
                        style = MaterialTheme.textStyle.labelSemiBold,
                    )
                }
            }
        }
    }
}

/**
 * LocalInspectionMode is true in a preview, so this preview shows the 180dp placeholder box, not
 * the thumbnail and title.
 */
@Preview(showBackground = true)
@Composable
private fun VideoElementPreview() {
    Theme {
        VideoElement(
            config = NewsElementConfig.VideoConfig(
                infrontoId = "47103668",
                videoType = "infronto",
            ),
            data = SingleVideoData(
                id = "47103668",
                title = "13 Mio. Euro teuer: FC Red Bull Salzburg holt Nicolas Seiwald",
                image = "https://media.example/video-thumbnail.jpg",
                playerId = "1234",
            ),
            onVideoClick = {},
        )
    }
}

/**
 * Here data is null and the type is "youtube", so only YoutubeVideoElement is drawn.
 */
@Preview
@Composable
private fun YoutubeVideoElementPreview() {
    Theme {
        VideoElement(
            onVideoClick = {},
            config = NewsElementConfig.VideoConfig(
                youtubeUrl = "https://youtu.be/2muIm0Q5dF4",
                videoType = "youtube",
            ),
            data = null,
        )
    }
}
