package com.ixsafen.blazesdk.features.videos.widgets.compose

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.delegates.models.BlazeWidgetItemClickHandlerState
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

/**
 * A videos widget for Compose: what it shows and how, kept across recompositions together with
 * the widget view made for it. [onWidgetItemClickHandler] hears the id of a tapped video first and
 * tells whether the host took the tap over or the SDK opens the player.
 */
class BlazeComposeWidgetVideosStateHandler(
    val widgetId: String,
    val widgetLayout: BlazeWidgetLayout,
    val playerStyle: BlazeVideosPlayerStyle?,
    val dataSourceType: BlazeDataSourceType,
    val cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel,
    val shouldOrderWidgetByReadStatus: Boolean = false,
    val widgetDelegate: BlazeWidgetDelegate = object : BlazeWidgetDelegate {},
    val perItemStyleOverrides: Map<String, String> = emptyMap(),
    val onWidgetItemClickHandler: ((videoId: String) -> BlazeWidgetItemClickHandlerState)? = null,
) {
    /** The widget view, made on the first composition. */
    internal var widgetNativeView: Any? = null
}
