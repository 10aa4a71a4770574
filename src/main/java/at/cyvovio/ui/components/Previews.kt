/*
 * Bundles light and dark Compose previews: annotating a composable with PreviewThemes renders it
 * twice, once per night mode, each on a background.
 */
package at.cyvovio.ui.components

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

@Preview(name = "Light", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
annotation class PreviewLight

@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class PreviewDark

@PreviewLight
@PreviewDark
annotation class PreviewThemes
