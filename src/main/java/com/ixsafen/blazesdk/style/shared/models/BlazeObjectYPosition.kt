package com.ixsafen.blazesdk.style.shared.models

/**
 * The BlazeObjectYPosition class describes the Y-axis positioning for an object in relation to its respective parent or anchor.
 *
 */
enum class BlazeObjectYPosition {
    /**
     * Constant names are written to parcels, so renaming one changes the stored form.
     */
    BOTTOM_TO_TOP,
    TOP_TO_TOP,
    BOTTOM_TO_BOTTOM,
    TOP_TO_BOTTOM,
    CENTER_TO_TOP,
    CENTER_Y,
    CENTER_TO_BOTTOM,
}
