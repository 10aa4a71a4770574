package at.cyvovio.ui.components.text

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldLabelScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions

/**
 * A composable function that displays an outlined text field.
 *
 * @param modifier The modifier to be applied to the text field.
 * @param errorText The error text to be displayed below the text field.
 * @param state [TextFieldState] the state of the text. The inputs could be text only.
 * @param paddingValues The padding values to be applied to the content.
 * @param label A composable function that defines the label for the text field.
 * @param placeholder A composable function that defines the placeholder for the text field.
 * @param keyboardOptions The keyboard options to be applied to the text field.
 * @param trailingIconId The id of the trailing icon to be displayed in the text field.
 * @param leadingIconId The id of the leading icon to be displayed in the text field.
 * @param shape The shape of the text field.
 * @param enabled Whether the text field is enabled or not.
 * @param keyboardActionHandler The keyboard action to be handled.
 * @param colors The colors to be applied to the text field.
 * @param iconTint The tint color to be applied to both leading and trailing icons.
 * @param textStyle The style of the text.
 */
@Composable
fun AppOutlinedTextField(
    modifier: Modifier = Modifier,
    errorText: String? = null,
    state: TextFieldState,
    paddingValues: PaddingValues = OutlinedTextFieldDefaults.contentPadding(),
    label: (@Composable TextFieldLabelScope.() -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    @DrawableRes trailingIconId: Int? = null,
    @DrawableRes leadingIconId: Int? = null,
    shape: Shape = RoundedCornerShape(MaterialTheme.dimensions.cornerRadius3S),
    enabled: Boolean = true,
    keyboardActionHandler: KeyboardActionHandler? = null,
    colors: TextFieldColors = AppTextFieldDefaults.outlinedTextFieldColors(),
    iconTint: Color = MaterialTheme.colors.tint,
    textStyle: TextStyle = LocalTextStyle.current,
) {
    // The caller's modifier goes on the Column, not on the field, so size and padding from outside
    // cover the field and its error line together.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This overload always uses TextFieldLineLimits.SingleLine, so multi-line input needs the
        // String-based overloads with singleLine = false.
        OutlinedTextField(
            state = state,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            textStyle = textStyle,
            label = label,
            placeholder = placeholder,
            trailingIcon = trailingIconId?.let { iconId ->
                {
                    // A null contentDescription marks the icon as decorative, so screen readers
                    // skip it. Any meaning it carries must also come from the label or the text.
                    Icon(
                        painter = painterResource(id = iconId),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = iconTint
                    )
                }
            },
            leadingIcon = leadingIconId?.let { iconId ->
                {
                    // Leading and trailing icons share the same 24.dp size and iconTint, so one
                    // tint value colours both.
                    Icon(
                        painter = painterResource(id = iconId),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = iconTint
                    )
                }
            },
            isError = errorText != null,
            shape = shape,
            colors = colors,
            contentPadding = paddingValues,
            keyboardOptions = keyboardOptions,
            onKeyboardAction = keyboardActionHandler,
            lineLimits = TextFieldLineLimits.SingleLine,
        )
        // Only null hides the message; an empty string still sets the error state and adds an
        // empty Text line, as the preview with errorText "" shows.
        if (errorText != null) {
            // This is placed below the field inside the same Column. The start inset of spacingM
            // lines the message up with the text inside the outline rather than with the border.
            Text(
                text = errorText,
                modifier = Modifier.padding(start = MaterialTheme.dimensions.spacingM, top = MaterialTheme.dimensions.spacingXS),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * A composable function that displays an outlined text field.
 *
 * @param value The current value of the text field.
 * @param onValueChange A function to be called when the value of the text field changes.
 * @param modifier The modifier to be applied to the text field.
 * @param errorText The error text to be displayed below the text field.
 * @param label A composable function that displays the label of the text field.
 * @param placeholder A composable function that displays the placeholder of the text field.
 * @param keyboardOptions The keyboard options to be applied to the text field.
 * @param keyboardActions Callback that defines behavior when User perform actions like `Done`, `Next`, `Search`, etc.
 * @param trailingIconId The id of the trailing icon to be displayed at the end of the text field.
 * @param enabled Whether the text field is enabled or not.
 * @param singleLine Whether the text field should be a single line or not.
 * @param maxLines The maximum number of lines to be displayed in the text field.
 * @param minLines The minimum number of lines to be displayed in the text field.
 * @param colors The colors to be applied to the text field.
 */
@Composable
fun AppOutlinedTextField(
    modifier: Modifier = Modifier,
    value: String,
    errorText: String? = null,
    onValueChange: (String) -> Unit,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    @DrawableRes trailingIconId: Int? = null,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    colors: TextFieldColors = AppTextFieldDefaults.outlinedTextFieldColors()
) {
    // This forwards to the overload that takes a composable trailing icon. The icon tint here is
    // fixed to the theme tint and cannot be overridden by the caller.
    AppOutlinedTextField(
        modifier = modifier,
        value = value,
        errorText = errorText,
        onValueChange = onValueChange,
        label = label,
        placeholder = placeholder,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        trailingIcon = {
            trailingIconId?.let {
                // The trailingIcon lambda passed above is never null, even when trailingIconId is
                // null. In that case it simply emits nothing, so the field is always given a
                // trailing icon slot.
                Icon(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colors.tint
                )
            }
        },
        enabled = enabled,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        colors = colors
    )
}

/**
 * A composable function that displays an outlined text field with a given value, error text, on value
 * change callback, label, placeholder, keyboard options, keyboard actions, visual transformation,
 * trailing icon, enabled state, single line state, max lines, min lines, and text field colors.
 *
 * @param value The value to be displayed in the text field.
 * @param onValueChange The callback to be called when the value of the text field changes.
 * @param modifier The modifier to be applied to the text field.
 * @param errorText The error text to be displayed below the text field.
 * @param label The label to be displayed in the text field.
 * @param placeholder The placeholder to be displayed in the text field.
 * @param keyboardOptions The keyboard options to be applied to the text field.
 * @param keyboardActions The keyboard actions to be applied to the text field.
 * @param visualTransformation The visual transformation to be applied to the text field.
 * @param trailingIcon The trailing icon to be displayed in the text field.
 * @param enabled The enabled state of the text field.
 * @param singleLine The single line state of the text field.
 * @param maxLines The maximum number of lines to be displayed in the text field.
 * @param minLines The minimum number of lines to be displayed in the text field.
 * @param colors The colors to be applied to the text field.
 */
@Composable
fun AppOutlinedTextField(
    modifier: Modifier = Modifier,
    value: String,
    errorText: String? = null,
    onValueChange: (String) -> Unit,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: @Composable () -> Unit,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    colors: TextFieldColors = AppTextFieldDefaults.outlinedTextFieldColors()
) {
    // As in the state-based overload, the Column owns the outer modifier, and the field fills its
    // width.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // maxLines defaults to 1 when singleLine is true and to Int.MAX_VALUE otherwise. For
        // example, singleLine = false with no maxLines lets the field grow without a line limit.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth(),
            enabled = enabled,
            label = label,
            placeholder = placeholder,
            trailingIcon = trailingIcon,
            isError = errorText != null,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            minLines = minLines,
            shape = RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusS),
            colors = colors
        )
        // As above, the check is for null and not for emptiness, and isError uses the same test,
        // so the outline colour and the message always appear together.
        if (errorText != null) {
            // The styling matches the state-based overload, so both kinds of field show errors the
            // same way.
            Text(
                text = errorText,
                modifier = Modifier.padding(start = MaterialTheme.dimensions.spacingM, top = MaterialTheme.dimensions.spacingXS),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * A composable function that displays an outlined text field in with error text and without.
 */
@Preview(showBackground = true)
@Composable
private fun AppOutlinedTextFieldPreview() {
    // The previews wrap content in Theme because MaterialTheme.dimensions and MaterialTheme.colors
    // are read when defaults are resolved.
    Theme {
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // This preview pairs a field with a null errorText against one with an errorText, to
            // compare the normal and error looks.
            AppOutlinedTextField(value = "Text", onValueChange = {})

            AppOutlinedTextField(
                value = "Error Text",
                errorText = "Error Text",
                onValueChange = {}
            )
        }
    }
}

/**
 * A preview of an outlined text field.
 */
@Preview(showBackground = true)
@Composable
private fun AppOutlinedTextFieldPreviewLong() {
    Theme {
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The long value checks single-line behaviour, since singleLine defaults to true and
            // maxLines is then 1, so the text scrolls rather than wraps.
            AppOutlinedTextField(
                value = "Text and more, much more, much longer Text and more, much more, much longer",
                onValueChange = {}, modifier = Modifier.fillMaxWidth()
            )

            AppOutlinedTextField(
                value = "Error Text",
                errorText = "Error Text",
                onValueChange = {}
            )
        }
    }
}

/**
 * Preview for the [AppOutlinedTextField] composable with an empty value.
 */
@Preview(showBackground = true)
@Composable
private fun AppOutlinedTextFieldPreviewEmpty() {
    Theme {
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // An empty value with no label or placeholder shows only the outline.
            AppOutlinedTextField(
                value = "",
                onValueChange = {}
            )

            // This shows the error state with an empty value, which confirms the error depends on
            // errorText and not on the content.
            AppOutlinedTextField(
                value = "",
                errorText = "Error Text",
                onValueChange = {}
            )
        }
    }
}

/**
 * A preview for the [AppOutlinedTextField] composable with an empty placeholder.
 */
@Preview(showBackground = true)
@Composable
private fun AppOutlinedTextFieldPreviewEmptyPlaceholder() {
    Theme {
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The placeholder is only shown while the value is empty, so in this first field it
            // does not appear.
            AppOutlinedTextField(
                value = "Text",
                placeholder = { Text("Placeholder") },
                onValueChange = {}
            )

            // This shows the placeholder and the error message at the same time.
            AppOutlinedTextField(
                value = "",
                placeholder = { Text("Placeholder") },
                errorText = "Error Text",
                onValueChange = {}
            )
        }
    }
}

/**
 * A preview of the [AppOutlinedTextField] composable with an empty error text.
 */
@Preview(showBackground = true)
@Composable
private fun AppOutlinedTextFieldPreviewError() {
    Theme {
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // errorText is "" here, which still turns on the error state but shows no visible
            // message.
            AppOutlinedTextField(
                value = "Text",
                errorText = "",
                onValueChange = {}
            )

            AppOutlinedTextField(
                value = "",
                errorText = "Error Text",
                onValueChange = {}
            )
        }
    }
}
