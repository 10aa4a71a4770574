/*
 * Picks a Compose painter for a drawable resource, rasterizing adaptive icons into a bitmap.
 */
package at.cyvovio.ui.components.image

import android.graphics.drawable.AdaptiveIconDrawable
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap

// Adaptive icons are rasterized into a bitmap painter; other drawables go through painterResource.
@Composable
fun adaptiveIconPainterResource(@DrawableRes id: Int): Painter {
    val context = LocalContext.current
    // The drawable is resolved with the current theme; a null result falls to the else branch, and
    // toBitmap uses the drawable's intrinsic size.
    return when (val drawable = ResourcesCompat.getDrawable(context.resources, id, context.theme)) {
        is AdaptiveIconDrawable -> BitmapPainter(drawable.toBitmap().asImageBitmap())
        else -> painterResource(id = id)
    }
}
