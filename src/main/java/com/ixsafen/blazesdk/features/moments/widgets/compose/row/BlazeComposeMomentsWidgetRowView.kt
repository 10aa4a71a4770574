/*
 * Hosts a BlazeMomentsWidgetRowView in Compose through AndroidView. The view is kept in the state
 * handler, so a later composition reuses it instead of building and loading a new one.
 */
package com.ixsafen.blazesdk.features.moments.widgets.compose.row

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.ixsafen.blazesdk.features.moments.widgets.compose.BlazeComposeWidgetMomentsStateHandler
import com.ixsafen.blazesdk.features.moments.widgets.row.BlazeMomentsWidgetRowView

/** A row of moments in Compose; one widget view per handler, made on first composition. */
@Composable
fun BlazeComposeMomentsWidgetRowView(
    modifier: Modifier = Modifier,
    widgetStateHandler: BlazeComposeWidgetMomentsStateHandler,
) {
    // Read during composition, because the factory lambda is not composable and cannot read
    // composition locals itself.
    val context = LocalContext.current
    // The factory runs when AndroidView creates its view; a handler that already holds a row view
    // gets that view back, set up as before.
    AndroidView(
        factory = {
            val rowWidget = widgetStateHandler.widgetNativeView as? BlazeMomentsWidgetRowView
                ?: BlazeMomentsWidgetRowView(context).also { rowWidget ->
                    widgetStateHandler.widgetNativeView = rowWidget
                    // Runs only for a new view, after the view is stored in the handler, so the
                    // handler's reloadData reaches it from then on.
                    rowWidget.initWidget(
                        widgetLayout = widgetStateHandler.widgetLayout,
                        playerStyle = widgetStateHandler.momentsPlayerStyle,
                        dataSource = widgetStateHandler.dataSourceType,
                        cachingLevel = widgetStateHandler.cachingLevel,
                        widgetId = widgetStateHandler.widgetId,
                        shouldOrderWidgetByReadStatus = widgetStateHandler.shouldOrderWidgetByReadStatus,
                        widgetDelegate = widgetStateHandler.delegate,
                        perItemStyleOverrides = widgetStateHandler.perItemStyleOverrides,
                    )
                }
            // A view kept from an earlier composition leaves its old parent first.
            (rowWidget.parent as? android.view.ViewGroup)?.removeView(rowWidget)
            rowWidget
        },
        modifier = modifier,
    )
}
