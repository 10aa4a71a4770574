/*
 * Makes a news item clickable with debouncing. Each call site remembers its own last-click
 * timestamp, starting at 0, across recompositions. That timestamp is handed to DebouncedNewsClick,
 * which opens the item's detail screen.
 */
package at.cyvovio.features.search

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import at.cyvovio.business.model.data.News

@Composable
fun Modifier.debounceClickable(
    enabled: Boolean,
    debounceInterval: Long,
    navController: NavController,
    news: News
): Modifier {
    // A fresh handler is built on every recomposition, but the remembered state carries the
    // timestamp between them.
    return this.clickable(
        enabled = enabled,
        onClick = DebouncedNewsClick(
            debounceInterval = debounceInterval,
            lastClickTime = remember { mutableLongStateOf(0L) },
            navController = navController,
            news = news
        )
    )
}
