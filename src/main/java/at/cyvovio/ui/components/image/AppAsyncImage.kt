/*
 * Shows an image that Coil loads asynchronously, or a placeholder box instead. In Compose
 * inspection mode the placeholder is light gray; when the model is null or blank it is empty. Only
 * real models reach AsyncImage, which gets no content description.
 */
package at.cyvovio.ui.components.image

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import coil.compose.AsyncImage

@Composable
fun AppAsyncImage(
    model: Any?,
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Fit,
    filter: ColorFilter? = null,
    alignment: Alignment = Alignment.Center,
) {
    // Inspection mode is true in previews, so no image loading is attempted there.
    if (LocalInspectionMode.current) {
        Box(
            Modifier
                .then(modifier)
                .fillMaxSize()
                .background(Color.LightGray)
        )
    } else
        if (model == null || model.toString().isBlank())
            // The blank check uses toString(), so any model whose string form is blank counts as
            // missing. Placeholders add fillMaxSize after the caller's modifier, but the image
            // does not.
            Box(Modifier.then(modifier).fillMaxSize())
        else
            AsyncImage(
                model,
                null,
                alignment = alignment,
                modifier = modifier,
                colorFilter = filter,
                contentScale = scale
            )
}
