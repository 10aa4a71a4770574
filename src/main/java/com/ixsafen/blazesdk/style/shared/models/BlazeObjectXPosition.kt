package com.ixsafen.blazesdk.style.shared.models

/**
 * The BlazeObjectXPosition class describes the X-axis positioning for an object in relation to its respective parent or anchor.
 */
enum class BlazeObjectXPosition {
    /**
     * Constant names are written to parcels, so renaming one changes the stored form.
     */
    START_TO_START,
    START_TO_END,
    END_TO_START,
    END_TO_END,
    CENTER_X,
    CENTER_TO_START,
    CENTER_TO_END,
}
