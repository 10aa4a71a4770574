/*
 * Shows a native row videos widget in Compose. It follows the grid widget's pattern of reusing one
 * view kept on the state handler, creating and initializing that view on first composition only.
 * The public composable passes its arguments unchanged to a private one. The private composable
 * can also let the parent control the widget's height before handing the view to AndroidView.
 */
package com.ixsafen.blazesdk.features.videos.widgets.compose.row

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.ixsafen.blazesdk.features.videos.widgets.compose.BlazeComposeWidgetVideosStateHandler
import com.ixsafen.blazesdk.features.videos.widgets.row.BlazeVideosWidgetRowView
import com.ixsafen.blazesdk.widgets.ui.compose.applyWidgetHeightInParent

@Composable
internal fun BlazeComposeVideosWidgetRowView(
    modifier: Modifier = Modifier,
    widgetVideosStateHandler: BlazeComposeWidgetVideosStateHandler,
    isWidgetControlledByHeightInParent: Boolean = false,
) {
    // When the height flag is left at its default of false, the caller's modifier reaches
    // AndroidView unchanged.
    CreateWidgetCompose(modifier = modifier, handler = widgetVideosStateHandler, isWidgetControlledByHeightInParent = isWidgetControlledByHeightInParent)
}

@Composable
private fun CreateWidgetCompose(
    modifier: Modifier,
    handler: BlazeComposeWidgetVideosStateHandler,
    isWidgetControlledByHeightInParent: Boolean
) {
    // Reuse the native widget kept by the handler, or create and initialize a new one
    val rowWidget = handler.widgetNativeView as? BlazeVideosWidgetRowView
        ?: BlazeVideosWidgetRowView(context = LocalContext.current).also { rowWidget ->
            handler.widgetNativeView = rowWidget
            // Initialization happens only when no row view is stored yet. A widgetNativeView of
            // another type is replaced by a new row view.
            rowWidget.initWidget(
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
    var widgetModifier = modifier
    // Only when the flag is true is the modifier extended by applyWidgetHeightInParent. That call
    // gets both the widget instance and the handler's layout, so the height logic can read from
    // the view itself.
    if (isWidgetControlledByHeightInParent) {
        val layout = handler.widgetLayout
        widgetModifier = modifier.applyWidgetHeightInParent(widget = rowWidget, widgetLayout = layout)
    }
    // The factory hands back the handler-held instance, and the empty update block leaves the view
    // untouched on recomposition.
    AndroidView(
        factory = { context -> rowWidget },
        modifier = widgetModifier,
        update = { widget -> }
    )
}
