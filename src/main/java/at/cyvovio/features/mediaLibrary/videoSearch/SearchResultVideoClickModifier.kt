/*
 * Gives a search result the same click handling as contentVideoClickModifier, building an
 * identical ContentVideoClickAction. Taps within the debounce interval of the last accepted one
 * are dropped, and an accepted tap navigates to the video's detail screen.
 */
package at.cyvovio.features.mediaLibrary.videoSearch

import androidx.compose.foundation.clickable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.navigation.NavController

import at.cyvovio.business.model.data.Video

fun Modifier.searchResultVideoClickModifier(
    navController: NavController,
    video: Video,
    enabled: Boolean = true,
    debounceInterval: Long = 500L,
): Modifier = composed {
    // Kept per element across recompositions, so the debounce spans taps on the same row.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    
    clickable(
        enabled = enabled,
        onClick = ContentVideoClickAction(debounceInterval, lastClickTime, navController, video)
    )
}
