package com.ixsafen.blazesdk.extentions

import android.text.BidiFormatter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

/// A [Runnable] to run after the TextView has been measured, because we need to know the width
/// to calculate text size
internal class EllipsizeTextRunnable(
    view: View,
    val textView: TextView,
    val text: String,
    val suffix: String,
    @ColorRes val colorRes: Int,
    @DimenRes val textSizeRes: Int,
) : Runnable {
    override fun run() {
        val paint = textView.paint

        var stringToDraw = BidiFormatter.getInstance().unicodeWrap(text)
        val stringWidth = paint.measureText(stringToDraw + "  " + suffix)

        val availableWidth =
            (textView.width - textView.paddingStart - textView.paddingEnd).toFloat()
        if (stringWidth > availableWidth) {
            // How much of the view we have left for the description text
            var leftWidth = availableWidth - paint.measureText("  $suffix")

            // The "..." we put at the end of the string should take some space away
            leftWidth -= paint.measureText("...")

            var truncated = ""
            var accumulatedWidth = 0f
            // Widths are summed per char, so one kerned run can differ a little from this total.
            for (c in stringToDraw.toCharArray()) {
                accumulatedWidth += paint.measureText(c.toString())
                // If the width argument is too small, at least display
                // a truncated version of the description
                if (accumulatedWidth > leftWidth) {
                    break
                }
                truncated += c
            }
            // If nothing fits, the text is just "...".
            stringToDraw = "$truncated..."
        }

        // Now we can draw text
        val str = stringToDraw + "  " + suffix
        val spannable = SpannableStringBuilder(str)
        val color =
            ContextCompat.getColor(textView.context, colorRes)
        val dimension =
            textView.resources.getDimensionPixelSize(textSizeRes)
        // The suffix starts after the two-space separator, so "ab" with suffix "xy" gives a span
        // from 4 to 6.
        val startIndex = stringToDraw.length + 2
        val endIndex = startIndex + suffix.length
        // The size and color spans cover only the suffix, not the text.
        spannable.setSpan(
            AbsoluteSizeSpan(dimension),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        spannable.setSpan(
            ForegroundColorSpan(color),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        textView.text = spannable
    }
}
