/*
 * Shows a native grid videos widget inside Compose through AndroidView, keeping a single instance
 * on the state handler so that recompositions reuse it. On first composition the view is built
 * with the current context, stored in handler.widgetNativeView and then initialized from the
 * handler's settings. Later compositions find the stored view and skip creation and
 * initialization.
 */
package com.ixsafen.blazesdk.features.videos.widgets.compose.grid

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.ixsafen.blazesdk.features.videos.widgets.compose.BlazeComposeWidgetVideosStateHandler
import com.ixsafen.blazesdk.features.videos.widgets.grid.BlazeVideosWidgetGridView

@Composable
internal fun BlazeComposeVideosWidgetGridView(
    modifier: Modifier,
    widgetVideosStateHandler: BlazeComposeWidgetVideosStateHandler
) {
    val handler = widgetVideosStateHandler
    // Reuse the native widget kept by the handler, or create and initialize a new one
    val gridWidget = handler.widgetNativeView as? BlazeVideosWidgetGridView
        ?: BlazeVideosWidgetGridView(context = LocalContext.current).also { gridWidget ->
            handler.widgetNativeView = gridWidget
            // Runs only on the creation path, so handler settings changed after the first
            // composition never reach an existing widget.
            gridWidget.initWidget(
                widgetLayout = handler.widgetLayout,
                playerDesignConfig = handler.playerStyle,
                dataSource = handler.dataSourceType,
                cachingLevel = handler.cachingLevel,
                widgetId = handler.widgetId,
                shouldOrderWidgetByReadStatus = handler.shouldOrderWidgetByReadStatus,
                blazeWidgetDelegate = handler.widgetDelegate,
                perItemStyleOverrides = handler.perItemStyleOverrides,
                onWidgetItemClickHandler = handler.onWidgetItemClickHandler
            )
        }
    // The factory returns the prepared instance instead of building one from its context, and the
    // empty update block pushes no state into the view on recomposition.
    AndroidView(
        factory = { context -> gridWidget },
        modifier = modifier,
        update = { widget -> }
    )
}
