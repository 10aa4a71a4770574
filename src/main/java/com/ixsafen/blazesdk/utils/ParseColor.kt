package com.ixsafen.blazesdk.utils

/** The colour [colorString] names (RRGGBB or RRGGBBAA), or [default] when it names none. */
internal fun parseColor(colorString: String, default: Int): Int =
    ColorStringParser.rgbaToColorInt(colorString, default) ?: default
