/*
 * Shows a body text limited to COLLAPSED_LINES lines, and each tap of the view switches between
 * unlimited lines and that limit. setLinksConfig installs each new text: every web URL match
 * becomes a clickable span that calls linkCallback with the matched string. It then resets the
 * expanded flag, the line limit and the scroll, so a reused view starts collapsed at the top.
 */
package com.ixsafen.blazesdk.custom_views

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.Patterns
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ixsafen.blazesdk.players.models.BlazePlayableItem

/**
 * The moments body text: collapsed to a few lines, a tap expands it (and it scrolls when longer
 * than its space); web links in it are handed to the link callback.
 */
internal class BlazeExpandableAndScrollableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var isExpanded = false

    init {
        maxLines = COLLAPSED_LINES
        setOnClickListener { toggleExpanded() }
    }

    fun setLinksConfig(playable: BlazePlayableItem, text: String, linkCallback: (String) -> Unit) {
        val spannable = SpannableString(text)
        val matcher = Patterns.WEB_URL.matcher(text)
        while (matcher.find()) {
            val link = matcher.group()
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = linkCallback(link)
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tag = playable.playableId
        // LinkMovementMethod passes touches on the spans to their onClick and also lets the text
        // scroll inside the view.
        movementMethod = LinkMovementMethod.getInstance()
        isExpanded = false
        maxLines = COLLAPSED_LINES
        setText(spannable)
        scrollTo(0, 0)
    }

    /**
     * Flips the flag, then sets maxLines to Int.MAX_VALUE when expanding or to 2 when collapsing.
     * The scroll request is posted, so it runs on a later turn of the UI thread, after this click
     * handler returns.
     */
    private fun toggleExpanded() {
        isExpanded = !isExpanded
        maxLines = if (isExpanded) Int.MAX_VALUE else COLLAPSED_LINES
        // Collapsing goes back to the start of the text.
        post(ScrollToFractionRunnable(this, this, 0f))
    }

    private companion object {
        const val COLLAPSED_LINES = 2
    }
}
