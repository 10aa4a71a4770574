/*
 * Lists the discipline filters for the ski world cup standing, each with a German discipline label
 * in category and a string resource for the shown name.
 */
package at.cyvovio.features.matchDetail.skiWorldcupStandingTab

import androidx.annotation.StringRes
import at.cyvovio.R

internal enum class SkiWorldCupDisciplines(
    val category: String,
    @StringRes val stringRes: Int
) {
    GESAMT("Gesamt", R.string.ski_disciplines_filter_overall),
    SLALOM("Slalom", R.string.ski_disciplines_filter_slalom),
    RTL("Riesenslalom", R.string.ski_disciplines_filter_rtl),
    SUPER_G("Super G", R.string.ski_disciplines_filter_super_g),
    ABFAHRT("Abfahrt", R.string.ski_disciplines_filter_downhill),
}
