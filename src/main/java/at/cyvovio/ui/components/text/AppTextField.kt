/*
 * Adapts a Material 3 filled TextField to the app's AppTextFieldColors, mapping its few colours
 * onto the many slots Material expects.
 */
package at.cyvovio.ui.components.text

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

/**
 * Filled single-colour text field. The hint shows as a floating label when hasLabel is set, else as
 * a placeholder while the field is empty.
 */
@Composable
fun AppTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    hasLabel: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    placeholder: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    colors: AppTextFieldColors = AppTextFieldDefaults.transparentTextFieldColors(),
    shape: Shape = TextFieldDefaults.shape,
) {
    // Read as state and used for focused, unfocused and disabled text alike, so the text colour
    // depends only on enabled.
    val textColor by colors.textColor(enabled)
    // label and placeholder are mutually exclusive: the same content goes to label when hasLabel
    // is true and to placeholder otherwise. Both enabled container slots share one colour, so
    // focus never changes the background. The indicator colours equal the container colours, so
    // the underline blends into the background in every state.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        textStyle = textStyle,
        label = placeholder.takeIf { hasLabel },
        placeholder = placeholder.takeUnless { hasLabel },
        singleLine = singleLine,
        maxLines = maxLines,
        shape = shape,
        colors = TextFieldDefaults.colors(
            focusedTextColor = textColor,
            unfocusedTextColor = textColor,
            disabledTextColor = textColor,
            focusedContainerColor = colors.containerColor,
            unfocusedContainerColor = colors.containerColor,
            disabledContainerColor = colors.containerColorDisabled,
            focusedLabelColor = colors.focusedLabelColor,
            unfocusedLabelColor = colors.unfocusedLabelColor,
            focusedPlaceholderColor = colors.placeholderColor,
            unfocusedPlaceholderColor = colors.placeholderColor,
            focusedIndicatorColor = colors.containerColor,
            unfocusedIndicatorColor = colors.containerColor,
            disabledIndicatorColor = colors.containerColorDisabled,
        ),
    )
}
