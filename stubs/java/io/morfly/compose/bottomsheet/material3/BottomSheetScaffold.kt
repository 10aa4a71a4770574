// Stand-in for the advanced bottom sheet library (no registry serves it): a bottom sheet that rests at heights the app defines, dragged between them.
package io.morfly.compose.bottomsheet.material3

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The heights a sheet may rest at, one per value. */
class BottomSheetValuesConfig<T> {
    internal val heights = LinkedHashMap<T, Dp>()

    fun at(value: T, height: Dp) {
        heights[value] = height
    }

    fun height(height: Dp): Dp = height
}

class BottomSheetState<T>(initialValue: T, internal val heights: Map<T, Dp>) {
    var currentValue by mutableStateOf(initialValue)
    internal var dragOffset by mutableStateOf(0.dp)

    /** Settles at the value whose height is nearest to where the drag left the sheet. */
    internal fun settle() {
        val target = heights.getValue(currentValue) - dragOffset
        // Unlike the library's sheet, which animates to its target and takes fling speed into
        // account, this stub jumps at once to the nearest height; e.g. with heights 100dp and
        // 400dp, a sheet resting at 100dp and dragged up 200dp has a dragOffset of -200dp, so its
        // target is 300dp and it settles at 400dp.
        currentValue = heights.minBy { (it.value - target).value * (it.value - target).value }.key
        dragOffset = 0.dp
    }
}

/** The height of the sheet as it shows now. */
val BottomSheetState<*>.sheetVisibleHeightDp: Dp
    get() = (heights.getValue(currentValue) - dragOffset).coerceIn(0.dp, heights.values.max())

@Composable
fun <T> rememberBottomSheetState(initialValue: T, defineValues: BottomSheetValuesConfig<T>.() -> Unit): BottomSheetState<T> {
    val heights = BottomSheetValuesConfig<T>().apply(defineValues).heights
    return remember(heights) { BottomSheetState(initialValue, heights) }
}

class BottomSheetScaffoldState<T>(val sheetState: BottomSheetState<T>)

@Composable
fun <T> rememberBottomSheetScaffoldState(sheetState: BottomSheetState<T>) = remember(sheetState) { BottomSheetScaffoldState(sheetState) }

@Composable
fun <T> BottomSheetScaffold(
    scaffoldState: BottomSheetScaffoldState<T>,
    sheetContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    sheetBackgroundColor: Color = Color.Unspecified,
    sheetDragHandle: (@Composable () -> Unit)? = null,
    containerColor: Color = Color.Unspecified,
    topBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    val state = scaffoldState.sheetState
    val density = LocalDensity.current
    val drag = rememberDraggableState { delta -> state.dragOffset += with(density) { delta.toDp() } }
    Scaffold(modifier = modifier, topBar = topBar, containerColor = containerColor) { padding ->
        Box(Modifier.fillMaxSize()) {
            content(padding)
            Column(
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(state.sheetVisibleHeightDp)
                    .background(sheetBackgroundColor, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .draggable(drag, Orientation.Vertical, onDragStopped = { state.settle() }),
            ) {
                sheetDragHandle?.invoke()
                sheetContent()
            }
        }
    }
}
