/*
 * Shows text capped at a set number of lines, ending in a show-more label when it overflows, and
 * toggles to full length with a show-less link. A collapsed layout that overflows reports back
 * through onTextLayout and sets remembered state. On the next composition that state decides which
 * annotated string is built and whether the whole text is tappable, and it resets whenever the
 * text changes.
 */
package at.cyvovio.ui.components.text

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import at.cyvovio.ui.utils.LoremIpsum

const val DEFAULT_MINIMUM_TEXT_LINE = 3

@Composable
fun AppExpandableText(
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    fontStyle: FontStyle? = null,
    collapsedLines: Int = DEFAULT_MINIMUM_TEXT_LINE,
    showMoreText: String = "... Show More",
    showMoreStyle: SpanStyle = SpanStyle(fontWeight = FontWeight.W500),
    showLessText: String = " Show Less",
    showLessStyle: SpanStyle = showMoreStyle,
    textAlign: TextAlign? = null,
) {
    // All three are keyed on text, so a new string starts collapsed and must overflow again before
    // the toggle appears.
    var isExpanded: Boolean by remember(text) { mutableStateOf(false) }
    var clickable by remember(text) { mutableStateOf(false) }
    var lastCharIndex by remember(text) { mutableStateOf(0) }
    // Tapping anywhere only expands; collapsing goes through the link annotation in the expanded
    // string, so the tap handler is dropped once expanded.
    val clickableModifier = if (clickable && !isExpanded) {
        Modifier.clickable { isExpanded = true }
    } else {
        Modifier
    }
    val annotatedText = buildAnnotatedString {
        if (isExpanded && clickable) {
            append(text)
            append(" ")
            withLink(
                LinkAnnotation.Clickable(
                    tag = "showLess",
                    linkInteractionListener = {
                        isExpanded = false
                    }
                )
            ) {
                withStyle(showLessStyle) {
                    append(showLessText)
                }
            }
        } else if (clickable) {
            // Cuts at the end offset of the last visible line, then drops room for the label plus
            // a space and ellipsis: with the default 14-character label and an end offset of 120,
            // 18 characters go and 102 remain before trailing spaces and dots are trimmed.
            val adjustText = text.substring(startIndex = 0, endIndex = lastCharIndex)
                .dropLast(1 + showMoreText.length + 3)
                .dropLastWhile { it.isWhitespace() || it == '.' }
            append(adjustText)
            // The default label already begins with an ellipsis, so only custom labels get one
            // inserted here.
            if (!showMoreText.startsWith("...")) append("... ")
            withStyle(showMoreStyle) {
                append(showMoreText)
            }
        } else {
            // Before any overflow has been seen, or when the text fits, it is shown unchanged.
            append(text)
        }
    }
    Box(modifier = modifier) {
        Text(
            text = annotatedText,
            modifier = textModifier
                .fillMaxWidth()
                .animateContentSize()
                .then(clickableModifier),
            fontStyle = fontStyle,
            style = style,
            textAlign = textAlign,
            maxLines = if (isExpanded) Int.MAX_VALUE else collapsedLines,
            onTextLayout = { result ->
                if (!isExpanded &&
                    result.hasVisualOverflow
                ) {
                    // Set only from a layout that overflowed while collapsed; once true it resets
                    // only when the text changes, so the toggle stays available after collapsing again.
                    clickable = true
                    // End offset of the last line allowed while collapsed, used on the next
                    // composition to trim the collapsed string.
                    lastCharIndex = result.getLineEnd(collapsedLines - 1)
                }
            },
        )
    }
}

@Preview
@Composable
private fun AppExpandableTextPreview() {
    AppExpandableText(
        text = LoremIpsum.long(),
        style = TextStyle(
            fontSize = 16.sp
        ),
        collapsedLines = DEFAULT_MINIMUM_TEXT_LINE,
    )
}
