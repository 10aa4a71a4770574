/*
 * UI text held as a literal string or a string resource with format arguments, resolved to a
 * String either inside composition or through an explicit Context.
 */
package at.cyvovio.ui.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kotlinx.serialization.Serializable

@Serializable
sealed class UiText {

    class StringResource(val resId: Int, vararg val args: Any) : UiText()

    data class DynamicString(val value: String) : UiText()

    @Composable
    fun asString(): String = when (this) {
        is DynamicString -> value
        is StringResource -> stringResource(resId, *args)
    }

    fun asString(context: Context): String = when (this) {
        is DynamicString -> value
        is StringResource -> context.getString(resId, *args)
    }
}
