/*
 * Returned from a DisposableEffect: when that effect leaves composition or restarts, it detaches
 * the given pre-draw listener from the view's ViewTreeObserver.
 */
package at.cyvovio.features.mediaLibrary.videoSearch

import android.view.View
import android.view.ViewTreeObserver

import androidx.compose.runtime.DisposableEffectResult

internal class PreDrawListenerRemoval(
    private val view: View,
    private val listener: ViewTreeObserver.OnPreDrawListener
) : DisposableEffectResult {
    override fun dispose() {
        view.viewTreeObserver.removeOnPreDrawListener(listener)
    }
}
