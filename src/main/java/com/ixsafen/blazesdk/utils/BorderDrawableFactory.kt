/*
 * Builds rectangular GradientDrawables with one radius on all corners, an optional fill and a
 * stroke whose width defaults to zero.
 */
package com.ixsafen.blazesdk.utils

import android.graphics.drawable.GradientDrawable

object BorderDrawableFactory {

    fun drawBorderShape(
        color: Int?,
        strokeColor: Int,
        cornerRadius: Float,
        strokeWidth: Int = 0,
    ) = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        // Eight values, an x and y radius per corner, all equal.
        cornerRadii = floatArrayOf(
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
        )

        // A null color leaves the fill unset.
        color?.let {
            setColor(it)
        }

        // Set border
        setStroke(strokeWidth, strokeColor)
    }
}
