package com.velrolia.sdk_core.api.entities.request

/**
 * Entries go from unable to committed rendering; reordering changes ordinals.
 */
enum class DSAPubRender {
    // Can't render targeted advertising
    CANT_RENDER,

    // Can render targeted advertising
    CAN_RENDER,

    // Will render targeted advertising
    WILL_RENDER,
}
