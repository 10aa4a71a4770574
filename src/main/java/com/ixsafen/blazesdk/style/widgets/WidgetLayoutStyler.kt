/*
 * Recolours a layout for one item: the first of its entity values that the colour map knows sets
 * the unread and live-unread ring borders and the live-unread badge background.
 */
package com.ixsafen.blazesdk.style.widgets

import com.ixsafen.blazesdk.extentions.blazeDeepCopy
import com.ixsafen.blazesdk.utils.ColorStringParser

/**
 * Styles one item's cell by its entities: [entities] maps an entity value (a team, a league) to
 * the colour its items' status ring and badge take; [globalStyles] are the item's own entities.
 */
internal object WidgetLayoutStyler {
    fun applyStyle(
        widgetLayout: BlazeWidgetLayout,
        entities: Map<String, String>,
        globalStyles: Map<String, String>,
    ): BlazeWidgetLayout {
        // Values are tried in globalStyles' order; with no match, or a null parse, the same layout
        // object comes back, not a copy.
        val color = globalStyles.values.firstNotNullOfOrNull { entities[it] }
            ?.let { ColorStringParser.rgbaToColorInt(it) } ?: return widgetLayout
        return widgetLayout.blazeDeepCopy().apply {
            widgetItemStyle.statusIndicator.unreadState.borderColor = color
            widgetItemStyle.statusIndicator.liveUnreadState.borderColor = color
            widgetItemStyle.badge.liveUnreadState.backgroundColor = color
        }
    }
}
