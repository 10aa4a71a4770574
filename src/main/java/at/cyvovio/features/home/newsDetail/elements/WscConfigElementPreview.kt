/*
 * Previews WscConfigElement with WscConfig.fixture() called without arguments, so every field
 * keeps its default.
 */
package at.cyvovio.features.home.newsDetail.elements

import androidx.compose.runtime.Composable
import at.cyvovio.business.model.data.NewsElementConfig

@PreviewPortraitLandscape
@Composable
fun WscConfigElementPreview() {
    WscConfigElement(
        config = NewsElementConfig.WscConfig.fixture()
    )
}
