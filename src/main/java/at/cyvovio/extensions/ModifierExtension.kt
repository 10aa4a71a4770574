/*
 * Compose Modifier extensions for shimmer placeholders, conditional chaining, grouped-list cell
 * backgrounds and click handling. The cell helpers round corners based on where an item sits in
 * the list. The click helpers can drop repeat taps or hide the ripple. Most are built with
 * composed, so they can read theme values and hold remembered state separately at each place they
 * are used.
 */
package at.cyvovio.extensions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions

import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer

/**
 * Must be called from composition because the placeholder color comes from MaterialTheme.colors.
 */
@Composable
fun Modifier.defaultPlaceholder(
    visible: Boolean,
    shape: Shape = RectangleShape,
) = placeholder(
    visible = visible,
    color = MaterialTheme.colors.placeholder,
    highlight = PlaceholderHighlight.shimmer(),
    shape = shape,
)

/**
 * When condition is false, the receiver is returned unchanged. When true, the lambda builds on an
 * empty Modifier and the result is appended with then, so earlier modifiers in the chain are kept.
 */
fun Modifier.conditional(condition: Boolean, modifier: @Composable Modifier.() -> Modifier) = composed {
    if (condition) {
        then(modifier(Modifier))
    } else {
        this
    }
}

fun Modifier.cellBackground(currentIndex: Int, lastIndex: Int) = composed {
    val currentCount = lastIndex + 1
    // The single-item check comes first because index 0 is also the last index there. For example,
    // with lastIndex 3, index 0 gets top corners, index 3 gets bottom corners, and indices 1 and 2
    // stay rectangular.
    val shape: Shape = when {
        currentCount == 1 -> RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusS) // All four corners rounded for single item
        currentIndex == 0 -> RoundedCornerShape(topStart = MaterialTheme.dimensions.cornerRadiusS, topEnd = MaterialTheme.dimensions.cornerRadiusS) // Only top rounded for the first item
        currentIndex == lastIndex -> RoundedCornerShape(bottomStart = MaterialTheme.dimensions.cornerRadiusS, bottomEnd = MaterialTheme.dimensions.cornerRadiusS) // Only bottom rounded for the last item
        else -> RectangleShape // No rounding for items in between
    }
    // Clipping with the same shape keeps content drawn after this modifier inside the rounded
    // corners.
    background(color = MaterialTheme.colors.backgroundGroupedSecondary, shape = shape)
        .clip(shape)
}

fun Modifier.cellDraggableBackground(currentIndex: Int, lastIndex: Int, isDragging: Boolean) = composed {
    val currentCount = lastIndex + 1
    val shape: Shape = when {
        currentCount == 1 -> RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusS) // All four corners rounded for single item
        currentIndex == 0 -> RoundedCornerShape(topStart = MaterialTheme.dimensions.cornerRadiusS, topEnd = MaterialTheme.dimensions.cornerRadiusS) // Only top rounded for the first item
        currentIndex == lastIndex -> RoundedCornerShape(bottomStart = MaterialTheme.dimensions.cornerRadiusS, bottomEnd = MaterialTheme.dimensions.cornerRadiusS) // Only bottom rounded for the last item
        else -> RectangleShape // No rounding for items in between
    }
    // The shadow is added ahead of the background only while dragging, so a lifted cell casts
    // elevation that a resting cell does not.
    conditional(
        condition = isDragging,
        modifier = { shadow(elevation = 8.dp, shape = shape) }
    )
        .background(color = MaterialTheme.colors.backgroundGroupedSecondary, shape = shape)
        .clip(shape)
}


fun Modifier.debounceClickable(
    debounceInterval: Long = 500L,
    enabled: Boolean = true,
    onClick: () -> Unit,
): Modifier = composed {
    // The timestamp starts at 0, so the first click always passes the check. It is remembered per
    // call site, so it survives recomposition.
    val lastClickTime = remember { mutableLongStateOf(0L) }

    clickable(
        enabled = enabled,
        onClick = {
            val now = System.currentTimeMillis()
            if (now - lastClickTime.longValue < debounceInterval) return@clickable
            lastClickTime.longValue = now
            onClick()
        }
    )
}

fun Modifier.debounceClickableNoRippleEffect(
    debounceInterval: Long = 500L,
    enabled: Boolean = true,
    onClick: () -> Unit,
): Modifier = composed {
    val lastClickTime = remember { mutableLongStateOf(0L) }
    // A remembered interaction source together with null indication removes the ripple while
    // keeping the click behaviour.
    val interactionSource = remember { MutableInteractionSource() }

    clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClick = {
            val now = System.currentTimeMillis()
            if (now - lastClickTime.longValue < debounceInterval) return@clickable
            lastClickTime.longValue = now
            onClick()
        }
    )
}

fun Modifier.clickableNoRippleEffect(
    enabled: Boolean = true,
    onClick: () -> Unit,
): Modifier = composed {
    // Same no-ripple setup as the debounced variant, but every click reaches onClick.
    val interactionSource = remember { MutableInteractionSource() }

    clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClick = onClick
    )
}
