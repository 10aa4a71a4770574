/*
 * Records a widget's remote id and the data source type it was originally requested with.
 */
package com.ixsafen.blazesdk.features.shared.models.ui_shared

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType

internal data class WidgetRequestData(
    val widgetRemoteId: String,
    val originalDataSourceType: BlazeDataSourceType
)
