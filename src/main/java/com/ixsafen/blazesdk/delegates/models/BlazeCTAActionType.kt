package com.ixsafen.blazesdk.delegates.models

/** How the link of a tapped call-to-action is meant to be opened. */
enum class BlazeCTAActionType {
    DEEPLINK,
    WEB,
}
