package at.cyvovio.ui.components.topbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import at.cyvovio.ui.theme.LocalAppResources

/**
 * The hyphenated member names break lint naming rules, so those checks are suppressed here. The
 * name without a dollar sign keeps clear of the class the Compose compiler makes for TopBar.kt.
 */
@Suppress("ObjectPropertyName", "ObjectPropertyNaming", "ClassName")
internal object ComposableSingletonsTopBarKt {

    /**
     * An empty slot that draws nothing. Sharing one stored instance means callers always pass the
     * same lambda, so a recomposition sees this parameter as unchanged.
     */
    internal val `lambda-1`: @Composable () -> Unit = {}

    /**
     * The RowScope receiver lets these fill row-based slots. Being empty, they place no children.
     */
    internal val `lambda-2`: @Composable RowScope.() -> Unit = {}

    internal val `lambda-3`: @Composable () -> Unit = {}

    internal val `lambda-4`: @Composable RowScope.() -> Unit = {}

    internal val `lambda-5`: @Composable RowScope.() -> Unit = {}

    internal val `lambda-6`: @Composable RowScope.() -> Unit = {}

    internal val `lambda-7`: @Composable () -> Unit = {}

    internal val `lambda-8`: @Composable RowScope.() -> Unit = {}

    // Full app logo, scaled to a fixed height.
    internal val `lambda-9`: @Composable () -> Unit = {
        Image(
            painter = painterResource(LocalAppResources.current.logoFull),
            contentDescription = null,
            modifier = Modifier.height(16.dp),
            alignment = Alignment.Center,
            contentScale = ContentScale.FillHeight
        )
    }
}
