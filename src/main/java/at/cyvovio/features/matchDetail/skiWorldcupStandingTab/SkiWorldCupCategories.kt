/*
 * Lists the ski world cup standing filters, each pairing a gender key ("men", "women" or "all")
 * with a label string resource. Several entries share a key, so the key alone does not identify an
 * entry. The two predicates tell nation and brand entries apart, and fromGender maps a gender
 * value to an individual standing entry.
 */
package at.cyvovio.features.matchDetail.skiWorldcupStandingTab

import androidx.annotation.StringRes
import at.cyvovio.R

internal enum class SkiWorldCupCategories(
    val category: String,
    @StringRes val stringRes: Int
) {
    WELTCUP_HERREN("men", R.string.ski_category_filter_men),
    WELTCUP_DAMEN("women", R.string.ski_category_filter_women),

    NATIONEN_WELTCUP("all", R.string.ski_category_filter_nations),
    NATIONEN_HERREN("men", R.string.ski_category_filter_nations_men),
    NATIONEN_DAMEN("women", R.string.ski_category_filter_nations_women),

    MARKEN_WELTCUP("all", R.string.ski_category_filter_brands),
    MARKEN_HERREN("men", R.string.ski_category_filter_brands_man),
    MARKEN_DAMEN("women", R.string.ski_category_filter_brands_women),
    ;

    companion object {

        /**
         * Any value other than "women", including null, falls back to WELTCUP_HERREN.
         */
        fun fromGender(gender: String?): SkiWorldCupCategories {
            return when (gender) {
                "women" -> WELTCUP_DAMEN
                else -> WELTCUP_HERREN
            }
        }

    }

    fun isBrandCategory(): Boolean {
        return listOf(
            MARKEN_WELTCUP,
            MARKEN_HERREN,
            MARKEN_DAMEN
        ).contains(this)
    }

    fun isNationalCategory(): Boolean {
        return listOf(
            NATIONEN_WELTCUP,
            NATIONEN_HERREN,
            NATIONEN_DAMEN
        ).contains(this)
    }
}
