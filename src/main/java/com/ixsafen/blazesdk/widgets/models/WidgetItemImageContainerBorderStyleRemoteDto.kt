package com.ixsafen.blazesdk.widgets.models

import com.google.gson.annotations.SerializedName

/**
 * Border style of the image container of a widget item.
 *
 * @property isVisible Determines if the border of the image container is visible.
 * @property liveUnreadState The image container border style for the unread state of a live item.
 * @property liveReadState The image container border style for the read state of a live item.
 * @property unreadState The image container border style for the unread state of an item.
 * @property readState The image container border style for the read state of an item.
 */
internal data class WidgetItemImageContainerBorderStyleRemoteDto(
    @SerializedName("isVisible") var isVisible: Boolean?,
    @SerializedName("liveUnreadState") var liveUnreadState: WidgetItemImageContainerBorderStateStyleRemoteDto?,
    @SerializedName("liveReadState") var liveReadState: WidgetItemImageContainerBorderStateStyleRemoteDto?,
    @SerializedName("unreadState") var unreadState: WidgetItemImageContainerBorderStateStyleRemoteDto?,
    @SerializedName("readState") var readState: WidgetItemImageContainerBorderStateStyleRemoteDto?,
)
