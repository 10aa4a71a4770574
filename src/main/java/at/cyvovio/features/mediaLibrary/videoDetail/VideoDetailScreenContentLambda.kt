/*
 * Builds the two action buttons at the end of the video detail screen's top app bar: a comment
 * button and a share button. The class is given the current UI state plus the scroll, coroutine,
 * context and analytics handles, and passes them on to the click modifiers. Each button is a
 * circular, padded Box whose click handling is turned on or off from the loading state and the
 * video.
 */
package at.cyvovio.features.mediaLibrary.videoDetail

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import at.cyvovio.R
import at.cyvovio.business.analytics.Analytics
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle
import kotlinx.coroutines.CoroutineScope

/**
 * Holds one snapshot of the UI state, so the enabled flags and the comment count change only when
 * an instance is built with newer state.
 */
internal class VideoDetailScreenContentLambda(
    private val uiState: VideoDetailViewModel.UiState,
    private val coroutineScope: CoroutineScope,
    private val scrollState: ScrollState,
    private val commentSectionPosition: MutableFloatState,
    private val context: Context,
    private val analytics: Analytics,
) {
    @Composable
    fun RowScope.TopAppBar() {
        // Clicks are enabled as soon as the video has stopped loading, even when no video is
        // present.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                // Jumps down to the comment section
                .debounceClickable(!uiState.loadingVideo, 500L, coroutineScope, scrollState, commentSectionPosition)
                .padding(MaterialTheme.dimensions.spacingXS),
            contentAlignment = Alignment.Center,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The count is shown only when the video and its count are non-null and the count
                // is positive: with 0 or null only the bubble appears, and with 12 the row shows
                // "12" and then the bubble.
                uiState.video?.commentCount?.let {
                    if (it > 0) {
                        Text(
                            text = it.toString(),
                            modifier = Modifier.padding(end = MaterialTheme.dimensions.spacingS),
                            color = MaterialTheme.colors.tint,
                            style = MaterialTheme.textStyle.subtitleBlackItalic,
                        )
                    }
                }

                // Because the height is fixed at 22dp and the scale is FillHeight, the icon's
                // width follows its own aspect ratio.
                Image(
                    painter = painterResource(R.drawable.ic_text_bubble),
                    contentDescription = null,
                    modifier = Modifier.height(22.dp),
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.tint),
                )
            }
        }

        // Sharing also needs a non-null video. The padding applied before the clip adds space
        // outside the circle, and the padding applied after the clickable modifier makes the
        // circle larger than the icon.
        Box(
            modifier = Modifier
                .padding(start = MaterialTheme.dimensions.spacing3S, end = MaterialTheme.dimensions.spacingXS)
                .clip(CircleShape)
                .debounceShareClickable(!uiState.loadingVideo && uiState.video != null, 500L, uiState, context, analytics)
                .padding(MaterialTheme.dimensions.spacingXS),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_share),
                contentDescription = null,
                modifier = Modifier.height(22.dp),
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.tint(MaterialTheme.colors.tint),
            )
        }
    }
}
