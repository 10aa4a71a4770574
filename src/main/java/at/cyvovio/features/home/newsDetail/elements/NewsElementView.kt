/*
 * Renders one element of a news detail screen by matching its type and handing its config to the
 * element composable for that type. A shared modifier is built first, and every branch except WSC
 * receives it. For all types but slideshow, that modifier adds medium spacing padding and a
 * placeholder switched by showPlaceholder. Each branch casts the config safely, so a config of the
 * wrong class for its type draws nothing.
 */
package at.cyvovio.features.home.newsDetail.elements

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import at.cyvovio.business.model.data.NewsElement
import at.cyvovio.business.model.data.NewsElementConfig
import at.cyvovio.business.model.data.NewsElementConfigType
import at.cyvovio.extensions.defaultPlaceholder
import at.cyvovio.extensions.tryFixBrokenNumericalId
import at.cyvovio.ui.components.webview.VideoPlayerWebView
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.dimensions

/**
 * newsId goes only to the text, text-image, HTML, table, slideshow and news elements. tcfString is
 * used only by the video player, and onPageChanged only by the slideshow.
 */
@Composable
fun NewsElementView(
    modifier: Modifier = Modifier,
    newsId: String,
    newsElement: NewsElement,
    showPlaceholder: Boolean,
    tcfString: String? = null,
    onPageChanged: () -> Unit
) {
    // Slideshows get neither the padding nor the placeholder
    val outerModifier = modifier.then(
        if (newsElement.type != NewsElementConfigType.SLIDESHOW) {
            // Because this is chained after the caller's modifier with then, any size or padding
            // the caller set applies outside this padding and placeholder.
            Modifier
                .padding(MaterialTheme.dimensions.spacingM)
                .defaultPlaceholder(showPlaceholder)
        } else {
            Modifier
        }
    )

    when (newsElement.type) {
        NewsElementConfigType.TEXT -> {
            // as? yields null when the config belongs to another class, and the let then skips
            // drawing; every branch below repeats this pattern.
            val config = newsElement.config as? NewsElementConfig.TextConfig
            config?.let {
                TextElement(
                    modifier = outerModifier,
                    newsId = newsId,
                    config = it
                )
            }
        }
        NewsElementConfigType.TEXT_IMAGE -> {
            val config = newsElement.config as? NewsElementConfig.TextImageConfig
            config?.let {
                TextImageElement(
                    modifier = outerModifier,
                    newsId = newsId,
                    config = it
                )
            }
        }
        NewsElementConfigType.HTML -> {
            val config = newsElement.config as? NewsElementConfig.HtmlConfig
            config?.let {
                HtmlElement(
                    modifier = outerModifier,
                    newsId = newsId,
                    config = it
                )
            }
        }
        NewsElementConfigType.TABLE -> {
            val config = newsElement.config as? NewsElementConfig.TableConfig
            config?.let {
                TableElement(
                    modifier = outerModifier,
                    newsId = newsId,
                    config = it
                )
            }
        }
        NewsElementConfigType.IMAGE -> {
            val config = newsElement.config as? NewsElementConfig.ImageConfig
            config?.let {
                ImageElement(
                    modifier = outerModifier,
                    config = it
                )
            }
        }
        NewsElementConfigType.QUOTE -> {
            val config = newsElement.config as? NewsElementConfig.QuoteConfig
            config?.let {
                QuoteElement(
                    modifier = outerModifier,
                    config = it
                )
            }
        }
        NewsElementConfigType.VIDEO -> {
            val config = newsElement.config as? NewsElementConfig.VideoConfig
            // The id is run through tryFixBrokenNumericalId before use. If the config or its
            // videoId is null, videoId ends up null and no player is shown.
            val videoId = config?.videoId?.tryFixBrokenNumericalId()
            videoId?.let {
                // The arguments are positional: the shared modifier, the adjusted id and the
                // optional tcfString, which stays null unless the caller passes one.
                VideoPlayerWebView(
                    outerModifier,
                    it,
                    tcfString
                )
            }
        }
        NewsElementConfigType.SLIDESHOW -> {
            val config = newsElement.config as? NewsElementConfig.SlideshowConfig
            config?.let {
                // showPlaceholder reaches the slideshow only as isLoading, because outerModifier
                // carries no placeholder for this type.
                SlideshowElement(
                    modifier = outerModifier,
                    newsId = newsId,
                    config = it,
                    isLoading = showPlaceholder,
                    onPageChanged = onPageChanged
                )
            }
        }
        NewsElementConfigType.NEWS -> {
            val config = newsElement.config as? NewsElementConfig.NewsConfig
            config?.let {
                NewsConfigElement(
                    modifier = outerModifier,
                    newsId = newsId,
                    config = it
                )
            }
        }
        NewsElementConfigType.WSC -> {
            val config = newsElement.config as? NewsElementConfig.WscConfig
            // Unlike every other branch, this one passes no modifier, so neither the caller's
            // modifier nor the padding or placeholder applies to the WSC element.
            config?.let {
                WscConfigElement(
                    config = it,
                )
            }
        }
        else -> {}
    }
}

@Preview
@Composable
private fun NewsElementViewPreview() {
    // The preview sets up Theme with empty content, so it draws no news element.
    Theme {
    }
}
