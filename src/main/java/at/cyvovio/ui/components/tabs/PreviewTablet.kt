/*
 * Marks a composable for a tablet-sized preview drawn on a background.
 */
package at.cyvovio.ui.components.tabs

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

@Preview(name = "Tablet", showBackground = true, device = Devices.TABLET)
annotation class PreviewTablet
