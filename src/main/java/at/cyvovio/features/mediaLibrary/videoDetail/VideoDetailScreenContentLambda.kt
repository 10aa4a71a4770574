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
import kotlinx.coroutines.launch

/**
 * Holds the screen state and handles the top bar needs so the bar's click handlers can reach them.
 */
private class VideoDetailScreenContentLambda(
    private val uiState: VideoDetailViewModel.UiState,
    private val coroutineScope: CoroutineScope,
    private val scrollState: ScrollState,
    private val commentSectionPosition: MutableFloatState,
    private val context: Context,
    private val analytics: Analytics,
) {
    /**
     * Adds two round tap targets to the bar: one scrolls to the comments, one shares the video.
     * Both are disabled while the video is loading.
     */
    @Composable
    fun RowScope.TopAppBar() {
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .debounceClickable(enabled = !uiState.loadingVideo) {
                    // Jumps down to the comment section
                    coroutineScope.launch {
                        // The offset is read at click time, not at composition, so it uses the
                        // latest position recorded for the comment section; the Float is truncated
                        // to whole pixels because animateScrollTo takes an Int.
                        scrollState.animateScrollTo(commentSectionPosition.floatValue.toInt())
                    }
                }.padding(MaterialTheme.dimensions.spacingXS),
            contentAlignment = Alignment.Center,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // No count is shown when commentCount is null or zero, leaving only the bubble
                // icon; a count of 3 renders "3" before it.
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

                // The icon has no content description, so screen readers get no label for either
                // button.
                Image(
                    painter = painterResource(R.drawable.ic_text_bubble),
                    contentDescription = null,
                    modifier = Modifier.height(22.dp),
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.tint),
                )
            }
        }

        Box(
            modifier = Modifier
                .padding(start = MaterialTheme.dimensions.spacing3S, end = MaterialTheme.dimensions.spacingXS)
                .clip(CircleShape)
                .debounceClickable(enabled = !uiState.loadingVideo && uiState.video != null) {
                    // The enabled flag already requires a non-null video, but the click lambda
                    // re-reads uiState.video, so the null check keeps a tap that races a state
                    // change from sharing nothing.
                    uiState.video?.let { shareVideo(context, analytics, it) }
                }.padding(MaterialTheme.dimensions.spacingXS),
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
