/*
 * Debounces a tap and then opens one video's detail screen. A tap that comes less than
 * debounceInterval milliseconds after the last accepted one is dropped. Otherwise its time is
 * stored in the shared state, and the video is saved in the current back stack entry before
 * navigating.
 */
package at.cyvovio.features.mediaLibrary.videoSearch

import androidx.compose.runtime.MutableLongState
import androidx.navigation.NavController

import at.cyvovio.business.model.data.Video
import at.cyvovio.ui.navigation.ScreenRoutes

class ContentVideoClickAction(
    private val debounceInterval: Long,
    private val lastClickTime: MutableLongState,
    private val navController: NavController,
    private val video: Video,
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Ignore clicks that arrive within the debounce interval of the previous one
        if (currentTime - lastClickTime.longValue < debounceInterval) {
            return
        }
        // With a 500 interval and 1000 stored, a tap at 1300 returns early, while one at 1600 is
        // accepted and becomes the new reference.
        lastClickTime.longValue = currentTime

        navController.currentBackStackEntry?.savedStateHandle?.set("video", video)
        navController.navigate(ScreenRoutes.VideoDetail(video.id.toString()))
    }
}
