/*
 * Wraps an outlined text field as a search bar whose text and active flag both belong to the
 * caller, which must feed query and active back in. Gaining focus only ever reports activation.
 * Deactivation comes solely from the close button, which also drops focus.
 */
package at.cyvovio.ui.components.searchBar

import androidx.annotation.StringRes
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import at.cyvovio.R
import at.cyvovio.ui.components.text.AppTextFieldDefaults
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions

/**
 * Single-line search field. Focusing it reports active; the close icon, shown while active with a
 * query, clears the query and reports inactive. The keyboard's search action calls onSearch.
 */
@Composable
fun AppSearchBarCustom(
    query: String,
    onQueryChanged: (String) -> Unit,
    onSearch: () -> Unit,
    @StringRes placeholderText: Int,
    modifier: Modifier = Modifier,
    active: Boolean = false,
    onActivated: (Boolean) -> Unit = {},
) {
    // Captured here because the click handler runs outside composition and cannot read the
    // composition local itself.
    val focusManager = LocalFocusManager.current
    // The keyboard's search action only invokes onSearch; the caller reads the query from its own
    // state.
    OutlinedTextField(
        value = query,
        onValueChange = onQueryChanged,
        modifier = modifier.onFocusChanged { if (it.isFocused) onActivated(true) },
        placeholder = { Text(text = stringResource(id = placeholderText)) },
        leadingIcon = {
            Icon(
                painter = painterResource(id = R.drawable.ic_search),
                contentDescription = null,
                tint = MaterialTheme.colors.secondary,
            )
        },
        trailingIcon = if (active && query.isNotEmpty()) {
            {
                // Clears the text, reports inactive, then drops focus, so the caller sees an empty
                // query before focus is lost. The button then disappears, because showing it needs
                // both active and a non-empty query.
                IconButton(
                    onClick = {
                        onQueryChanged("")
                        onActivated(false)
                        focusManager.clearFocus()
                    },
                    content = appSearchBarLambda1,
                )
            }
        } else appSearchBarLambda2,
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearch() }),
        shape = RoundedCornerShape(MaterialTheme.dimensions.cornerRadius3S),
        colors = AppTextFieldDefaults.outlinedTextFieldColors(),
    )
}
