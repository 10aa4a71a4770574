/*
 * Wraps the pager worm indicator in the app's colours: the worm uses the tint colour and follows
 * pagerState across dots drawn in systemGray4.
 */
package at.cyvovio.ui.components.pageIndicator

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import at.cyvovio.ui.theme.colors
import mx.pridabex.pagerindicator.PagerWormIndicator

/**
 * The pager's dots, with a tint worm moving to the current page.
 */
@Composable
fun AppPageIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
) {
    PagerWormIndicator(
        pagerState = pagerState,
        wormColor = MaterialTheme.colors.tint,
        dotColor = MaterialTheme.colors.systemGray4,
        modifier = modifier,
    )
}
