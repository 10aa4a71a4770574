package com.ixsafen.blazesdk.utils

import android.graphics.Color

object ColorStringParser {
    /**
     * Convert user-specified color to Android color type (which is 0xAARRGGBB, as opposed
     * to user CSS format which is 0xRRGGBBAA).
     * The parsing rules are:
     * a. surrounding whitespace and any leading # characters are ignored.
     * b. if 8 hex digits remain (RRGGBBAA), move AA to the 1st byte.
     * c. if 6 hex digits remain (RRGGBB), full opacity (FF) is prepended.
     * d. return the default color for any other format or unparsable value.
     *
     * @param[colorString] user-specified color
     * @param[default] color to be used if the color is not in a supported format (defaults to null)
     * @return Android color int
     */
    fun rgbaToColorInt(colorString: String, default: Int? = null): Int? {
        return try {
            // Surrounding whitespace is removed first so that leading # marks after spaces are
            // still stripped.
            val hex = colorString.trim().trimStart('#')
            when (hex.length) {
                // RRGGBBAA to AARRGGBB: "11223344" becomes "#44112233".
                8 ->
                    Color.parseColor("#" + hex.takeLast(2) + hex.dropLast(2))
                // parseColor throws IllegalArgumentException on non-hex digits, which the catch
                // below maps to the default.
                6 -> Color.parseColor("#FF" + hex)
                else -> default
            }
        } catch (iae: IllegalArgumentException) {
            default
        }
    }
}
