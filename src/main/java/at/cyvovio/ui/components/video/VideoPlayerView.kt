/*
 * Shows an embedded video player. In Compose preview or inspection mode it draws only a fixed 300
 * dp green placeholder and returns. Otherwise it gets a Hilt view model and reports any error in
 * its state through onError. It then normalizes the video id and passes it, with the state's
 * consent string and the model's bridge, to the web view.
 */
package at.cyvovio.ui.components.video

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import at.cyvovio.extensions.tryFixBrokenNumericalId
import at.cyvovio.ui.components.webview.VideoPlayerWebView
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors

@Composable
fun VideoPlayerView(
    modifier: Modifier = Modifier,
    webViewModifier: Modifier = Modifier,
    onError: (throwable: Throwable) -> Unit,
    videoId: String
) {
    val isInEditMode = LocalInspectionMode.current
    // Returning here means hiltViewModel is never called while rendering in inspection mode.
    if (isInEditMode) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(300.dp)
                .background(MaterialTheme.colors.green),
        )
        return
    }
    val viewModel: VideoPlayerWebViewModel = hiltViewModel()
    val uiState by viewModel.uiState.collectAsState()
    // Keying on the error runs onError once per distinct error value rather than on every
    // recomposition, and a null error is skipped.
    LaunchedEffect(uiState.error) {
        uiState.error?.let { onError(it) }
    }
    // When the prefix is absent, substringAfter returns the fallback, so "video_123" becomes "123"
    // while "123" stays "123".
    val cleanVideoId = videoId.substringAfter("video_", videoId)
    // If tryFixBrokenNumericalId yields null, an empty id is passed to the web view.
    val sanitizedVideoId = cleanVideoId.tryFixBrokenNumericalId() ?: ""
    Box(modifier = modifier) {
        VideoPlayerWebView(
            modifier = webViewModifier,
            videoId = sanitizedVideoId,
            tcfString = uiState.tcfString,
            webViewBridge = viewModel.webViewBridge
        )
    }
}

@Preview
@Composable
private fun VideoPlayerViewPreview() {
    Theme {
        VideoPlayerView(
            onError = { },
            videoId = "video_123"
        )
    }
}
