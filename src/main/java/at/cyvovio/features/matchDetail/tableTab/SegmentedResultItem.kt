/*
 * Bundles the result categories of one segment with the title resource that the tab row shows for
 * it through itemNameResource.
 */
package at.cyvovio.features.matchDetail.tableTab

import androidx.annotation.StringRes
import at.cyvovio.business.model.data.results.CompetitionResults
import at.cyvovio.ui.components.tabs.AppTabRowItem

internal data class SegmentedResultItem(
    val results: List<CompetitionResults.ResultCategory>,
    @StringRes val titleRes: Int,
) : AppTabRowItem {
    override fun itemNameResource(): Int = titleRes
}
