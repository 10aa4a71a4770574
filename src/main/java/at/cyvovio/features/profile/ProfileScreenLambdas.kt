/*
 * Holds composable lambdas for the profile screen: a top bar titled with the uppercased account
 * string, and a header card that overlays a title on a placeholder image. accountTitle is private
 * and reaches callers only through profileTopBar. WinzoneCardItem has a ColumnScope receiver, so
 * it can only be invoked where such a scope is in effect.
 */
package at.cyvovio.features.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import at.cyvovio.R
import at.cyvovio.ui.components.topbar.AppTopBar
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

/**
 * Uppercasing happens at render time, so the string resource keeps its normal casing; maxLines = 1
 * holds the title to one line.
 */
private val accountTitle = @Composable {
    Text(
        text = stringResource(id = R.string.account).uppercase(),
        color = MaterialTheme.colors.primary,
        maxLines = 1,
        style = MaterialTheme.textStyle.titleBlackItalic,
    )
}

internal val profileTopBar = @Composable {
    AppTopBar(
        title = accountTitle,
    )
}

internal val WinzoneCardItem: @Composable ColumnScope.() -> Unit = {
    Box(contentAlignment = Alignment.BottomCenter) {
        // Declared first, so the following Text draws over it; FillWidth scales the image to the
        // Box width.
        Image(
            painter = painterResource(id = R.drawable.winzone_placeholder),
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
        )
        // Because the Box aligns to BottomCenter, this full-width header sits along the image's
        // bottom edge.
        Text(
            text = stringResource(id = R.string.winzone_header).uppercase(),
            style = MaterialTheme.textStyle.largeTitleHeavyItalic,
            color = Color.White,
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.dimensions.spacingM),
        )
    }
}
