/*
 * Pairs a BlazeWidgetLayout with a BlazeDataSourceType, as the response-side counterpart of
 * WidgetRequestData.
 */
package com.ixsafen.blazesdk.features.shared.models.ui_shared

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

internal data class WidgetResponseData(
    val widgetLayout: BlazeWidgetLayout,
    val dataSource: BlazeDataSourceType,
)
