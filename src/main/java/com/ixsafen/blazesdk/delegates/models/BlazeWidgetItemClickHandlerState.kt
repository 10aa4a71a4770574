package com.ixsafen.blazesdk.delegates.models

/** Whether the host took over a tap on a widget item, or the SDK opens the player. */
enum class BlazeWidgetItemClickHandlerState {
    HANDLED_BY_APP,
    SDK_SHOULD_HANDLE,
}
