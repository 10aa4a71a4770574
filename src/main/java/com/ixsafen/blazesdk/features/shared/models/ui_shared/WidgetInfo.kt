/*
 * Bundles a widget's request data with its response data.
 */
package com.ixsafen.blazesdk.features.shared.models.ui_shared

 internal data class WidgetInfo(
    val requestData: WidgetRequestData,
    val responseData: WidgetResponseData
)
