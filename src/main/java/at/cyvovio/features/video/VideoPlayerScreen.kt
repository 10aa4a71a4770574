/*
 * Plays one video on a black background under a top bar showing its title. The entry point takes
 * the state and the event handler from a Hilt view model. Content is stateless: it reads the title
 * and videoId from UiState and reports player errors back as ShowError events. The back button
 * pops the back stack directly, without going through the view model.
 */
package at.cyvovio.features.video

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import at.cyvovio.ui.components.topbar.AppTopBar
import at.cyvovio.ui.components.topbar.TopBarBackButton
import at.cyvovio.ui.components.video.VideoPlayerView
import at.cyvovio.ui.theme.colors

/**
 * The full-screen player of ScreenRoutes.VideoPlayer: the video's title above the player.
 */
@Composable
fun VideoPlayerScreen(navController: NavController) {
    val model = hiltViewModel<VideoPlayerViewModel>()
    val uiState by model.uiState.collectAsState()
    Content(navController, uiState, model::onEvent)
}

@Composable
internal fun Content(
    navController: NavController,
    uiState: VideoPlayerViewModel.UiState,
    onEvent: (VideoPlayerViewModel.UiEvent) -> Unit,
) {
    // The Scaffold padding keeps the player below the top bar, and Alignment.Center centers the
    // full-width player vertically in the space left.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            AppTopBar(
                title = uiState.title,
                navigationIcon = { TopBarBackButton(onClick = { navController.popBackStack() }) },
            )
        },
        containerColor = MaterialTheme.colors.black,
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.Center,
        ) {
            // Player errors are passed unchanged to the view model as ShowError.
            VideoPlayerView(
                modifier = Modifier.fillMaxWidth(),
                onError = { onEvent(VideoPlayerViewModel.UiEvent.ShowError(it)) },
                videoId = uiState.videoId,
            )
        }
    }
}
