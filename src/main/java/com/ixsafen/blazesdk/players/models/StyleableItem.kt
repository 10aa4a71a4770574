/*
 * A contract for items that return a widget layout adjusted by per-item string overrides.
 */
package com.ixsafen.blazesdk.players.models

import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

/** An item whose widget cell may be styled by the item's own entities. */
internal interface StyleableItem {
    fun applyWidgetStyle(widgetLayout: BlazeWidgetLayout, perItemStyleOverrides: Map<String, String>): BlazeWidgetLayout
}
