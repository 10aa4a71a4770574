/*
 * Renders an HTML string as Compose text. processHtml turns newlines into <br> and wraps the text
 * in a Mont font span. asHTML then parses it with HtmlCompat and copies each Android span it
 * recognizes onto an AnnotatedString as a SpanStyle, and HtmlText shows the result in either a
 * ClickableText or a plain Text. URL spans become string annotations under URL_TAG, which the
 * click handler looks up by character offset to call onUrlClick. Both display paths force the Mont
 * font family onto the given style.
 */
package at.cyvovio.ui.components.text

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import at.cyvovio.ui.theme.montFontFamily

/**
 * Html Text. If a [onUrlClick] is provided, it will make the url tags clickable, otherwise they will only
 * be styled according to [linkStyle].
 * To customize the way certain HTML tags are rendered use a [transform]:
 * ```
 * { spanned -> spanned.getSpans(0, spanned.length, Any::class.java)
 *     .forEach { when (it) {
 *          is UnderlineSpan -> /* Custom implementation */
 * }}}
 * ```
 */
@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onUrlClick: ((String) -> Unit)? = null,
    fontSize: TextUnit = 17.sp,
    flags: Int = HtmlCompat.FROM_HTML_MODE_COMPACT,
    linkStyle: SpanStyle = SpanStyle(
        color = Color.Blue,
        textDecoration = TextDecoration.Underline
    ),
    transform: ((Spanned) -> AnnotatedString)? = null
) {
    // Newlines are turned into <br> before parsing, since the HTML parser would otherwise treat
    // them as ordinary whitespace.
    val processedText: String = processHtml(text)

    val annotatedText = asHTML(processedText, fontSize, flags, linkStyle, transform)

    // The text becomes clickable only when a callback exists. Without one, links keep linkStyle
    // but taps do nothing.
    if (onUrlClick != null) {
        // The tapped character offset is used as both the start and the end of the annotation
        // query, so only a URL annotation covering that offset matches. A tap outside any link
        // finds nothing and is ignored.
        ClickableText(
            text = annotatedText,
            modifier = modifier,
            style = style.copy(fontFamily = montFontFamily),
            softWrap = softWrap,
            overflow = overflow,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            onClick = {
                annotatedText
                    .getStringAnnotations(URL_TAG, it, it)
                    .firstOrNull()
                    ?.let { annotation -> onUrlClick(annotation.item) }
            }
        )
    } else {
        Text(
            text = annotatedText,
            modifier = modifier,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            style = style.copy(fontFamily = montFontFamily)
        )
    }
}

/**
 * Styles are applied by position, so they line up only if transform's output keeps the same
 * characters and offsets as spanned. Any styles transform produces are kept, and the parsed ones
 * are added on top of them.
 */
@Composable
private fun asHTML(
    text: String,
    fontSize: TextUnit,
    flags: Int,
    linkStyle: SpanStyle,
    transform: ((Spanned) -> AnnotatedString)? = null
): AnnotatedString {
    val builder = AnnotatedString.Builder()

    val spanned = HtmlCompat.fromHtml(text, flags)
    // Asking for Any gathers every span of every kind over the whole text, so the kinds that are
    // not supported have to be filtered out below.
    val spans: Array<out Any> = spanned.getSpans(0, spanned.length, Any::class.java)

    if (transform != null) {
        builder.append(transform(spanned))
    } else {
        builder.append(spanned.toString())
    }

    // BulletSpan is dropped explicitly here. Any other unknown span falls to the else branch,
    // yields null and is skipped.
    spans
        .filterNot { it is BulletSpan }
        .forEach {
            // These are offsets into spanned's text, which is exactly the appended text when no
            // transform is given.
            val start: Int = spanned.getSpanStart(it)
            val end: Int = spanned.getSpanEnd(it)
            val spanStyle = when (it) {
                is RelativeSizeSpan -> it.spanStyle(fontSize)
                is StyleSpan -> it.spanStyle()
                is UnderlineSpan -> it.spanStyle()
                is ForegroundColorSpan -> it.spanStyle()
                is TypefaceSpan -> it.spanStyle()
                is StrikethroughSpan -> it.spanStyle()
                is SuperscriptSpan -> it.spanStyle()
                is SubscriptSpan -> it.spanStyle()
                is URLSpan -> run {
                    // A link gets both an annotation, used for the click lookup, and linkStyle.
                    // For example, <a href="x">Hi</a> at the start yields annotation "x" over
                    // offsets 0 to 2.
                    val tag = it.url
                    builder.addStringAnnotation(URL_TAG, tag, start, end)
                    linkStyle
                }
                else -> null
            }

            // A StyleSpan whose style is not bold, italic or bold-italic comes back as null, so no
            // style is added for it.
            if (spanStyle != null) {
                builder.addStyle(spanStyle, start, end)
            }
        }

    return builder.toAnnotatedString()
}

private fun UnderlineSpan.spanStyle() = SpanStyle(
    textDecoration = TextDecoration.Underline
)

private fun ForegroundColorSpan.spanStyle() = SpanStyle(
    color = Color(foregroundColor)
)

private fun StrikethroughSpan.spanStyle() = SpanStyle(
    textDecoration = TextDecoration.LineThrough
)

/**
 * This scales the fontSize parameter, not the style's size. For example, a sizeChange of 1.5 with
 * the default 17.sp gives 25.5.sp. Only fontSize.value is used, so the result is always expressed
 * in sp.
 */
private fun RelativeSizeSpan.spanStyle(fontSize: TextUnit) = SpanStyle(
    fontSize = fontSize.value.times(sizeChange).sp
)

/**
 * Any other style value, such as NORMAL, maps to null and leaves the range unstyled.
 */
private fun StyleSpan.spanStyle() = when (this.style) {
    Typeface.BOLD -> SpanStyle(
        fontWeight = FontWeight.Bold
    )
    Typeface.ITALIC -> SpanStyle(
        fontStyle = FontStyle.Italic
    )
    Typeface.BOLD_ITALIC -> SpanStyle(
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Italic
    )
    else -> null
}

private fun SubscriptSpan.spanStyle() = SpanStyle(
    baselineShift = BaselineShift.Subscript
)

private fun SuperscriptSpan.spanStyle() = SpanStyle(
    baselineShift = BaselineShift.Superscript
)

/**
 * Whatever family the span names is ignored, and the range always gets montFontFamily.
 */
private fun TypefaceSpan.spanStyle() = SpanStyle(
    fontFamily = montFontFamily
)

private fun processHtml(text: String): String {
    val newLineCorrectedText = text.replace("\n", "<br>")
    // The whole text is wrapped in one span, so every piece of content sits inside it.
    return "<span style=\"font-family: Mont\">$newLineCorrectedText</span>"
}

/**
 * This is the shared key that links addStringAnnotation in asHTML with the lookup in HtmlText's
 * click handler. Both places must use the same value.
 */
private const val URL_TAG = "url_tag"
