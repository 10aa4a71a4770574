/*
 * Renders a string in which segments wrapped in a separator become styled, clickable spans. The
 * resource overload resolves the string and delegates to the text overload. The text overload
 * splits on the separator, annotates every odd-indexed segment with a numbered tag, and maps a tap
 * back to the action at that number.
 */
package at.cyvovio.ui.components.text

import androidx.annotation.StringRes
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle

/**
 * Only resolves the string resource, so both overloads share the same parsing and click behaviour.
 */
@Composable
fun AppClickableText(
    modifier: Modifier = Modifier,
    @StringRes stringId: Int,
    separator: String = "**",
    style: TextStyle = TextStyle.Default,
    spanStyle: SpanStyle = SpanStyle(
        textDecoration = TextDecoration.Underline
    ),
    singleAction: Boolean = false,
    vararg onClickActions: () -> Unit
) {
    AppClickableText(
        modifier = modifier,
        text = stringResource(id = stringId),
        separator = separator,
        style = style,
        spanStyle = spanStyle,
        singleAction = singleAction,
        onClickActions = onClickActions
    )
}

@Composable
fun AppClickableText(
    modifier: Modifier = Modifier,
    text: String,
    separator: String = "**",
    style: TextStyle = TextStyle.Default,
    spanStyle: SpanStyle = SpanStyle(
        textDecoration = TextDecoration.Underline
    ),
    singleAction: Boolean = false,
    vararg onClickActions: () -> Unit // Liste der Aktionen der Reihe nach
) {
    // Text parsen
    val parts = text.split(separator)

    val annotatedString = buildAnnotatedString {
        // Counts only the highlighted segments. For "Accept **terms** and **privacy**", the split
        // gives five parts; parts 1 and 3 become click0 and click1.
        var annotationIndex = 0
        parts.forEachIndexed { index, part ->
            if (index % 2 == 1) {
                // Hervorgehobener Text
                pushStringAnnotation(tag = "click$annotationIndex", annotation = "clickablePart")
                withStyle(spanStyle) {
                    append(part)
                }
                // withStyle closes its own style, so this pop closes the string annotation pushed
                // above.
                pop()
                annotationIndex++
            } else {
                // Normaler Text
                append(part)
            }
        }
    }

    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = style,
        onClick = { offset ->

            if (singleAction) {
                // Ignores the offset, so a tap anywhere in the text runs the first action. Nothing
                // runs if no actions were passed.
                onClickActions.firstOrNull()?.invoke()
            } else {
                // Die angeklickte Position identifizieren
                annotatedString.getStringAnnotations(offset, offset).forEach { annotation ->
                    val actionIndex = annotation.tag.removePrefix("click").toInt()
                    // With getOrNull, a highlighted segment that has no matching action does
                    // nothing when tapped.
                    onClickActions.getOrNull(actionIndex)?.invoke()
                }
            }
        }
    )
}
