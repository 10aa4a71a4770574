/*
 * Renders one live-ticker entry as a two-column row. The narrow left column shows a team logo or a
 * type icon, with a dashed vertical line below it. The right column shows an optional
 * icon-and-minute header, the title, and the body text, either as plain text or in a web view,
 * plus an optional bottom divider. The right column's text block reports its measured height into
 * remembered state, and the left column's dashed line reads that state, so the line grows to match
 * the text after layout.
 */
package at.cyvovio.features.matchDetail.livetickerTab

import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import at.cyvovio.R
import at.cyvovio.business.model.data.LiveTicker
import at.cyvovio.business.model.data.LiveTickerType
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.components.divider.AppVerticalDashedDivider
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle
import timber.log.Timber

/**
 * Draws a single entry from data. hideDivider drops the trailing separator. webView and onWebView
 * are passed unchanged to LiveTickerWebView, so a caller can supply an existing WebView or receive
 * the one that gets created; they matter only when the entry is embedded.
 */
@Composable
fun LiveTickerView(
    data: LiveTickerViewData,
    modifier: Modifier = Modifier,
    hideDivider: Boolean = false,
    webView: WebView? = null,
    onWebView: ((WebView?) -> Unit)? = null,
) {
    val uriHandler = LocalUriHandler.current
    // Resolved once here because the header row uses it twice. It can be null, and then the header
    // row shows no icon.
    val iconResValue = data.liveTicker.type.iconRes(data.sport)
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.backgroundGroupedSecondary)
                .padding(horizontal = MaterialTheme.dimensions.spacingM)
                .padding(top = MaterialTheme.dimensions.spacingM),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingXS),
    ) {
        Row(
            modifier = Modifier.wrapContentHeight(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingM),
        ) {
            // Starts at 0.dp, so the dashed line has no height on the first frame. It reaches the
            // text block's height only after onGloballyPositioned writes the measured size and
            // triggers a recomposition.
            var columnHeight by remember { mutableStateOf(0.dp) }
            val localDensity = LocalDensity.current
            Column(
                modifier = Modifier.width(24.dp),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A logo replaces the icon only for non-neutral types that have a logoUrl. Every
                // other case falls through to the small icon branch.
                if (!data.liveTicker.type.isNeutralType && data.logoUrl != null) {
                    AppAsyncImage(
                        model = data.logoUrl,
                        modifier = Modifier.size(24.dp),
                    )
                } else {
                    // Neutral types use their own icon and fall back to ic_dot when iconRes
                    // returns null. Non-neutral types reach this branch only without a logo, and
                    // they always get ic_dot.
                    val icon =
                        if (data.liveTicker.type.isNeutralType) {
                            data.liveTicker.type.iconRes(data.sport) ?: R.drawable.ic_dot
                        } else {
                            R.drawable.ic_dot
                        }
                    // The dot is always tinted primary. Any other icon uses the type's
                    // iconResColor, which may be null; in that case no ColorFilter is applied and
                    // the drawable keeps its own colours.
                    val color =
                        if (icon == R.drawable.ic_dot) {
                            MaterialTheme.colors.primary
                        } else {
                            data.liveTicker.type.iconResColor
                        }
                    Image(
                        painter = painterResource(icon),
                        contentDescription = null,
                        modifier =
                            Modifier
                                .size(16.dp)
                                .padding(top = MaterialTheme.dimensions.spacing3XS),
                        colorFilter = color?.let { ColorFilter.tint(color = color) },
                    )
                }
                // The line's height comes from columnHeight, the measured height of the
                // title/text/divider block, not of the whole right column. The header row above
                // that block is therefore not counted.
                AppVerticalDashedDivider(
                    modifier = Modifier.height(columnHeight),
                    thickness = 1.dp,
                    dashLength = 5.dp,
                    gapLength = 4.dp,
                    color = MaterialTheme.colors.secondary,
                )
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS),
            ) {
                // The header row appears for a non-neutral type that has an icon, or whenever
                // minute info exists. For a neutral entry with minute info, the icon check inside
                // the row can still show the type icon here, beside the one in the left column.
                if ((!data.liveTicker.type.isNeutralType && iconResValue != null) || data.liveTicker.getMinuteInfo() != null) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS),
                    ) {
                        // This check tests only for null and ignores isNeutralType, so it follows
                        // iconResValue alone.
                        if (iconResValue != null) {
                            Image(
                                painter = painterResource(iconResValue),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                colorFilter = data.liveTicker.type.iconResColor?.let { ColorFilter.tint(color = it) },
                            )
                        }
                        // getMinuteInfo() is called again here rather than reused from the
                        // condition above. The text is drawn only when it returns non-null.
                        data.liveTicker.getMinuteInfo()?.let { minuteInfo ->
                            Text(
                                text = minuteInfo,
                                color = MaterialTheme.colors.primary,
                                style = MaterialTheme.textStyle.captionBlack,
                            )
                        }
                    }
                }
                // The measured height of this column drives the length of the dashed divider
                Column(
                    modifier =
                        Modifier.onGloballyPositioned { coordinates ->
                            columnHeight = with(localDensity) { coordinates.size.height.toDp() }
                        },
                    verticalArrangement =
                        Arrangement.Top,
                ) {
                    // The title is always shown. Its line height is fixed at 21.sp on top of
                    // subtitleBlack, so multi-line titles keep even spacing.
                    Text(
                        text = data.liveTicker.title,
                        color = MaterialTheme.colors.primary,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.textStyle.subtitleBlack.copy(lineHeight = 21.sp),
                    )
                    // An empty body skips both the web view and the plain text, leaving only the
                    // title in the measured block.
                    if (data.liveTicker.text.isNotEmpty()) {
                        // An embed value of true renders the body in LiveTickerWebView. False or
                        // null falls back to a plain Text.
                        if (data?.liveTicker?.embed == true) {
                            LiveTickerWebView(
                                data.liveTicker.text,
                                modifier,
                                onLinkClicked = { link ->
                                    try {
                                        // openUri can throw when no handler accepts the link. The
                                        // catch logs the failure with Timber instead of letting it
                                        // crash the composition's click handling.
                                        uriHandler.openUri(link)
                                    } catch (e: Throwable) {
                                        Timber.e(e, "Failed to open link: $link")
                                    }
                                },
                                view = webView,
                                onWebViewCreated = onWebView,
                            )
                        } else {
                            // Non-embedded bodies are shown as styled plain text, so any markup in
                            // them appears as literal characters.
                            Text(
                                text = data.liveTicker.text,
                                color = MaterialTheme.colors.primary,
                                textAlign = TextAlign.Start,
                                style = MaterialTheme.textStyle.subtitle,
                            )
                        }
                    }
                    // The divider sits inside the measured column, so its height and its
                    // spacingM/spacingS padding are added to columnHeight. With hideDivider set,
                    // the dashed line ends at the last line of text.
                    if (!hideDivider) {
                        AppHorizontalDivider(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        top = MaterialTheme.dimensions.spacingM,
                                        bottom = MaterialTheme.dimensions.spacingS,
                                    ),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Preview of a RED_CARD entry with no logo and embed set to false. The left column therefore takes
 * the icon branch, and the body renders as plain text.
 */
@Preview(showBackground = true)
@Composable
private fun LiveTickerViewPreview() {
    // Wrapping in Theme supplies the MaterialTheme.colors, dimensions and textStyle extensions
    // that LiveTickerView reads.
    Theme {
        // hideDivider, webView and onWebView keep their defaults, so the preview also draws the
        // bottom divider.
        LiveTickerView(
            data =
                LiveTickerViewData(
                    liveTicker =
                        LiveTicker(
                            text = "Paul Gruber egalisiert in der 49. Minute aus einem Freistob den deutlichen Rückstand von zwei Logistiktoren.",
                            type = LiveTickerType.RED_CARD,
                            title = "Rot für Kessler",
                            embed = false,
                        ),
                    logoUrl = null,
                    sport = Sport.FUSSBALL,
                ),
        )
    }
}
