/*
 * Renders a password input built on an outlined Material 3 text field, with a trailing icon button
 * that switches between masked and plain display and an optional error line underneath. The caller
 * owns the text through value and onValueChange, while the visibility flag is local remembered
 * state that starts masked. A non-null errorMessage both puts the field into its error look and
 * adds the message below it. The private previews show the field inside Theme with a normal, a
 * long, an empty and an error value.
 */
package at.cyvovio.ui.components.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import at.cyvovio.R
import at.cyvovio.ui.icons.LaolaIcons
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.ThemePreviews
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions

/**
 * The maxLines default is worked out from the singleLine argument, so singleLine = true gives 1
 * and false gives Int.MAX_VALUE unless maxLines is passed explicitly.
 */
@Composable
fun OutlinedPasswordTextField(
    modifier: Modifier = Modifier,
    value: String,
    errorMessage: String? = null,
    onValueChange: (String) -> Unit,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    minLines: Int = 1,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
) {
    // remember keeps the flag across recompositions, but it resets to false, and the text is
    // masked again, whenever this composable leaves and re-enters composition.
    var isPasswordReadable by remember { mutableStateOf(false) }
    // Only the display changes: PasswordVisualTransformation masks each character on screen, while
    // the string given to onValueChange stays the real text.
    val visualTransformation: VisualTransformation =
        if (isPasswordReadable) VisualTransformation.None else PasswordVisualTransformation()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // fillMaxWidth makes the field span the Column, whose width comes from the caller's
        // modifier; every container state uses the surface colour and every placeholder state the
        // secondary colour.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            label = label,
            placeholder = placeholder,
            isError = errorMessage != null,
            visualTransformation = visualTransformation,
            singleLine = singleLine,
            colors = OutlinedTextFieldDefaults.colors(
                disabledContainerColor = MaterialTheme.colors.surface,
                unfocusedContainerColor = MaterialTheme.colors.surface,
                focusedContainerColor = MaterialTheme.colors.surface,
                errorContainerColor = MaterialTheme.colors.surface,
                disabledPlaceholderColor = MaterialTheme.colors.secondary,
                errorPlaceholderColor = MaterialTheme.colors.secondary,
                unfocusedPlaceholderColor = MaterialTheme.colors.secondary,
                focusedPlaceholderColor = MaterialTheme.colors.secondary,
                unfocusedLabelColor = MaterialTheme.colors.secondary,
            ),
            trailingIcon = {
                if (isPasswordReadable) {
                    // Clearing the flag triggers a recomposition that swaps both the
                    // transformation and this icon, so icon and masking always match.
                    IconButton(onClick = { isPasswordReadable = false }) {
                        Icon(
                            imageVector = LaolaIcons.PasswordEyeOn,
                            contentDescription = stringResource(R.string.password_toggle_vision_content_description),
                        )
                    }
                } else {
                    // Both branches share one content description, so only the icon shows which
                    // state is active.
                    IconButton(onClick = { isPasswordReadable = true }) {
                        Icon(
                            imageVector = LaolaIcons.PasswordEyeOff,
                            contentDescription = stringResource(R.string.password_toggle_vision_content_description),
                        )
                    }
                }
            },
            maxLines = maxLines,
            minLines = minLines,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions
        )
        // Any non-null message counts as an error, so an empty string still gives the red outline
        // and an empty text line.
        if (errorMessage != null) {
            Text(
                modifier = Modifier.padding(
                    start = MaterialTheme.dimensions.spacingM,
                    top = MaterialTheme.dimensions.spacingXS
                ),
                text = errorMessage,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

@Composable
@ThemePreviews
private fun OutlinedPasswordTextFieldPreview() {
    Theme {
        OutlinedPasswordTextField(
            value = "Testwert",
            onValueChange = {},
            placeholder = { Text("Value") },
            label = { Text("Label") }
        )
    }
}

@Composable
@ThemePreviews
private fun OutlinedPasswordTextFieldLongTextPreview() {
    Theme {
        OutlinedPasswordTextField(
            value = "Test_".repeat(50),
            onValueChange = {},
            placeholder = { Text("Value") },
            label = { Text("Label") }
        )
    }
}

@Composable
@ThemePreviews
private fun OutlinedPasswordTextFieldEmptyPreview() {
    Theme {
        // The empty value shows how the label and placeholder look before any input.
        OutlinedPasswordTextField(
            value = "",
            onValueChange = {},
            placeholder = { Text("Value") },
            label = { Text("Label") }
        )
    }
}

@Composable
@ThemePreviews
private fun OutlinedPasswordTextFieldErrorPreview() {
    Theme {
        // Passing errorMessage shows the error outline and the red message text below the field.
        OutlinedPasswordTextField(
            value = "Testwert",
            onValueChange = {},
            placeholder = { Text("Value") },
            errorMessage = "error",
            label = { Text(text = "Label") },
        )
    }
}
