/*
 * Chooses a WSC section view from the config type: moments or stories. Each gets the title, or an
 * empty string when it is null, and uses the labels as section id, falling back to a per-type
 * default. Any other type renders nothing.
 */
package at.cyvovio.features.home.newsDetail.elements

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import at.cyvovio.business.model.data.NewsElementConfig
import at.cyvovio.ui.components.wsc.WscMomentsSectionView
import at.cyvovio.ui.components.wsc.WscStoriesSectionView
import at.cyvovio.ui.theme.Theme

@Composable
fun WscConfigElement(
    config: NewsElementConfig.WscConfig,
) {
    // The two fallback ids differ in separator: a hyphen for moments and an underscore for
    // stories.
    when (config.type) {
        NewsElementConfig.WscConfig.WscConfigType.MOMENT -> {
            WscMomentsSectionView(
                title = config.title ?: "",
                sectionId = config.labels ?: "home-moments"
            )
        }

        NewsElementConfig.WscConfig.WscConfigType.STORY -> {
            WscStoriesSectionView(
                title = config.title ?: "",
                sectionId = config.labels ?: "home_stories"
            )
        }

        else -> {
        }
    }
}

@Preview
@Composable
private fun WscConfigElementPreview() {
    Theme {
    }
}
