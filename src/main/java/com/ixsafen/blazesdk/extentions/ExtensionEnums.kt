package com.ixsafen.blazesdk.extentions

/** How a player button that is not shown is hidden: keeping its space, or not. */
internal enum class ButtonVisibility {
    HIDE,
    GONE,
}

/** What a view becomes when it has faded out. */
internal enum class FadeOutBehavior {
    Gone,
    Invisible,
    ;

    companion object {
        /** Hidden, keeping its space: [Invisible]. */
        val HIDE = Invisible

        /** Out of the layout: [Gone]. */
        val GONE = Gone
    }
}

/** Direction of a fake drag of a pager; [value] is the sign of the drag. */
internal enum class SwipeDirection(val value: Int) {
    FORWARD(-1),
    BACKWARD(1),
}
