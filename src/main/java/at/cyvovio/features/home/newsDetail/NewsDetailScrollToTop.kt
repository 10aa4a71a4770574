/*
 * A suspend function object that, when called in a coroutine, animates the held scroll state back
 * to offset zero.
 */
package at.cyvovio.features.home.newsDetail

import androidx.compose.foundation.ScrollState

import kotlinx.coroutines.CoroutineScope

internal class NewsDetailScrollToTop(private val scrollState: ScrollState) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        scrollState.animateScrollTo(0)
    }
}
