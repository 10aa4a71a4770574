/*
 * Lists the MRAID display states an ad's web view can be in; DEFAULT is the only one.
 */
package com.velrolia.sdk_core

/**
 * MRAID display state of an ad's web view.
 */
internal enum class DisplayState {
    DEFAULT,
}
