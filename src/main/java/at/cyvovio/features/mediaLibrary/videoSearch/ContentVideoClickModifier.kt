/*
 * Makes an element open a video's detail screen when clicked, through ContentVideoClickAction. The
 * last accepted click time is remembered per modified element, so a second tap within the interval
 * (500 ms by default) is ignored.
 */
package at.cyvovio.features.mediaLibrary.videoSearch

import androidx.compose.foundation.clickable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.navigation.NavController

import at.cyvovio.business.model.data.Video

fun Modifier.contentVideoClickModifier(
    navController: NavController,
    video: Video,
    enabled: Boolean = true,
    debounceInterval: Long = 500L,
): Modifier = composed {
    // Starting at 0 lets the first tap pass the debounce check.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    
    clickable(
        enabled = enabled,
        onClick = ContentVideoClickAction(debounceInterval, lastClickTime, navController, video)
    )
}
