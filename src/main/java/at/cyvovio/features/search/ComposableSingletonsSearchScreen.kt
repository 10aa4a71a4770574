/*
 * Holds two composable lambdas typed as LazyItemScope extensions, so a lazy list can emit them
 * directly as items. Both read only string resources and MaterialTheme values, so they must run
 * inside a composition where the app theme is provided. They share no state and can be used in any
 * order.
 */
package at.cyvovio.features.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import at.cyvovio.R
import at.cyvovio.ui.components.EmptyPlaceholder
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle
import java.util.Locale

/** List items of the search screen: the empty-result placeholder and the competitions header. */
object ComposableSingletonsSearchScreenKt {
    /**
     * Title and message are looked up at composition time, so they follow the current locale; the
     * icon is handed over as a drawable resource id.
     */
    internal var lambda1: @Composable LazyItemScope.() -> Unit = {
        EmptyPlaceholder(
            title = stringResource(id = R.string.search_empty_title),
            message = stringResource(id = R.string.search_empty_text),
            icon = R.drawable.ic_search
        )
    }

    /**
     * Uppercasing with Locale.ROOT keeps the header the same on every device locale, e.g. no
     * Turkish dotted I. Long text is cut to one line with an ellipsis.
     */
    internal var lambda2: @Composable LazyItemScope.() -> Unit = {
        val text = stringResource(R.string.competitions).uppercase(Locale.ROOT)
        val textStyle = MaterialTheme.textStyle.subtitleBlackItalic
        val color = MaterialTheme.colors.primary
        val modifier = Modifier.padding(
            end = MaterialTheme.dimensions.spacingM,
            bottom = MaterialTheme.dimensions.spacingS
        )
        Text(
            text = text,
            modifier = modifier,
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle
        )
    }
}
