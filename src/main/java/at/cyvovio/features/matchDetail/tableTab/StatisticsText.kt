/*
 * Holds a statistics cell's text plus its layout width and alignment.
 */
package at.cyvovio.features.matchDetail.tableTab

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp

internal data class StatisticsText(
    val text: String,
    val width: Dp,
    val alignment: Alignment,
)
