/*
 * Lists the sports the app knows, each with the display string that the Moshi JSON names also use
 * and a drawable resource for its icon. Per-constant facts are derived lazily from `when` blocks
 * over `this`: whether matches are grouped, whether it is a team sport, a tracking category string
 * and which liveticker filters apply. Parcelling writes only the constant's name and `CREATOR`
 * restores it with `valueOf`, so the write and read sides depend on constant names staying stable.
 * `fromValue` maps a display string back to a constant and falls back to `UNDEFINED`.
 */
package at.cyvovio.business.model.data.results

import android.os.Parcel
import android.os.Parcelable
import at.cyvovio.R
import at.cyvovio.business.model.data.LivetickerFilter
import com.squareup.moshi.Json

@kotlinx.serialization.Serializable
enum class Sport(val value: String, val imageResource: Int) : Parcelable {

    @Json(name = "American Football")
    AMERICAN_FOOTBALL("American Football", R.drawable.ic_american_football),

    @Json(name = "Basketball")
    BASKETBALL("Basketball", R.drawable.ic_basketball),

    @Json(name = "Beach Volleyball")
    BEACH_VOLLEYBALL("Beach Volleyball", R.drawable.ic_beach_volleyball),

    /**
     * All snow and ski disciplines share the same `ic_wintersport` icon.
     */
    @Json(name = "Biathlon")
    BIATHLON("Biathlon", R.drawable.ic_wintersport),

    @Json(name = "Darts")
    DARTS("Darts", R.drawable.ic_darts),

    @Json(name = "Eishockey")
    EISHOCKEY("Eishockey", R.drawable.ic_eishockey),

    @Json(name = "Fussball")
    FUSSBALL("Fussball", R.drawable.ic_fussball),

    @Json(name = "Golf")
    GOLF("Golf", R.drawable.ic_golf),

    @Json(name = "Handball")
    HANDBALL("Handball", R.drawable.ic_handball),

    @Json(name = "Langlauf")
    LANGLAUF("Langlauf", R.drawable.ic_wintersport),

    @Json(name = "Motorsport")
    MOTORSPORT("Motorsport", R.drawable.ic_motorsport),

    @Json(name = "Nordische Kombination")
    NORDISCHE_KOMBINATION("Nordische Kombination", R.drawable.ic_wintersport),

    @Json(name = "Ski Alpin")
    SKI_ALPIN("Ski Alpin", R.drawable.ic_wintersport),

    @Json(name = "Ski Freestyle")
    SKI_FREESTYLE("Ski Freestyle", R.drawable.ic_wintersport),

    @Json(name = "Skilanglauf")
    SKILANGLAUF("Skilanglauf", R.drawable.ic_wintersport),

    @Json(name = "Skispringen")
    SKISPRINGEN("Skispringen", R.drawable.ic_wintersport),

    @Json(name = "Snowboard")
    SNOWBOARD("Snowboard", R.drawable.ic_wintersport),

    @Json(name = "Tennis")
    TENNIS("Tennis", R.drawable.ic_tennis),

    @Json(name = "Volleyball")
    VOLLEYBALL("Volleyball", R.drawable.ic_volleyball),

    @Json(name = "Wintersport")
    WINTERSPORT("Wintersport", R.drawable.ic_wintersport),

    /**
     * `value` is "Undefined", which is what `fromValue` matches, while Moshi reads and writes the
     * lowercase "undefined".
     */
    @Json(name = "undefined")
    UNDEFINED("Undefined", R.drawable.ic_sport_mix);

    /**
     * Whether or not to group matches. True by default, false for motorsport and the single ski and snowboard disciplines
     */
    val shouldGroupMatches: Boolean by lazy {
        // The `else` branch means any constant added later groups its matches unless it is listed
        // here.
        when (this) {
            MOTORSPORT, SKI_ALPIN, SKILANGLAUF, NORDISCHE_KOMBINATION,
            SKI_FREESTYLE, SNOWBOARD, SKISPRINGEN, LANGLAUF -> false
            else -> true
        }
    }

    /**
     * Whether this sport is a team sport, e.g. football, basketball, handball
     */
    private val teamSport: Boolean by lazy {
        // With no `else` branch this `when` must stay exhaustive, so a new constant will not
        // compile until it is classified here.
        when (this) {
            AMERICAN_FOOTBALL, BASKETBALL, BEACH_VOLLEYBALL, EISHOCKEY, FUSSBALL,
            HANDBALL, VOLLEYBALL -> true

            BIATHLON, DARTS, GOLF, NORDISCHE_KOMBINATION,
            SKI_ALPIN, SKI_FREESTYLE, SKILANGLAUF,
            SKISPRINGEN, LANGLAUF, SNOWBOARD, TENNIS,
            MOTORSPORT, UNDEFINED, WINTERSPORT -> false
        }
    }

    /**
     * Exposes the private lazy flag as a function; it is computed once per constant on first call.
     */
    fun isTeamSport() = teamSport

    val oewaTrackingCategory: String by lazy {
        // Exhaustive like `teamSport`, so each constant needs a category. Several disciplines
        // collapse onto one string, e.g. `SNOWBOARD` and `WINTERSPORT` both give
        // "RedCont/Sport/SkiAlpin", while `NORDISCHE_KOMBINATION` alone gives
        // "RedCont/Sport/SkiNordisch".
        when (this) {
            MOTORSPORT -> "RedCont/Sport/Motorsport"
            SKI_ALPIN,
            SKILANGLAUF -> "RedCont/Sport/SkiAlpin"

            NORDISCHE_KOMBINATION -> "RedCont/Sport/SkiNordisch"
            SKI_FREESTYLE,
            SNOWBOARD,
            SKISPRINGEN,
            LANGLAUF -> "RedCont/Sport/SkiAlpin"

            AMERICAN_FOOTBALL -> "RedCont/Sport/USsport"
            BASKETBALL -> "RedCont/Sport/Basketball"
            // These sports and `UNDEFINED` share the catch-all "RedCont/Sport/Sonstiges" category.
            BEACH_VOLLEYBALL,
            HANDBALL,
            VOLLEYBALL,
            BIATHLON,
            DARTS,
            GOLF,
            UNDEFINED -> "RedCont/Sport/Sonstiges"
            EISHOCKEY -> "RedCont/Sport/Eishockey"
            FUSSBALL -> "RedCont/Sport/Fussball"
            TENNIS -> "RedCont/Sport/Tennis"
            WINTERSPORT -> "RedCont/Sport/SkiAlpin"
        }
    }

    val livetickerFilterTypes: List<LivetickerFilter> by lazy {
        // Every non-empty list begins with `ALL`. Sports reaching `else`, e.g. `TENNIS`,
        // `HANDBALL` or `UNDEFINED`, get an empty list rather than null.
        when (this) {
            BASKETBALL -> listOf(LivetickerFilter.ALL, LivetickerFilter.HIGHLIGHTS, LivetickerFilter.BASKET)
            EISHOCKEY -> listOf(LivetickerFilter.ALL, LivetickerFilter.HIGHLIGHTS, LivetickerFilter.ICEHOCKEY_GOAL, LivetickerFilter.ICEHOCKEY_TIME_PENALTY, LivetickerFilter.ICEHOCKEY_PENALTY)
            FUSSBALL -> listOf(LivetickerFilter.ALL, LivetickerFilter.HIGHLIGHTS, LivetickerFilter.SOCCER_GOAL, LivetickerFilter.KARTS, LivetickerFilter.SUBSTITUTION)

            MOTORSPORT -> listOf(LivetickerFilter.ALL, LivetickerFilter.HIGHLIGHTS, LivetickerFilter.SAFETY_CAR, LivetickerFilter.CRASH)

            SKI_ALPIN,
            SKILANGLAUF,
            NORDISCHE_KOMBINATION,
            SKI_FREESTYLE,
            SNOWBOARD,
            SKISPRINGEN,
            LANGLAUF -> listOf(LivetickerFilter.ALL, LivetickerFilter.OESV)

            WINTERSPORT -> listOf(LivetickerFilter.ALL, LivetickerFilter.OESV)
            else -> emptyList()
        }
    }

    /**
     * Returns 0 because the parcel holds only a string and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the constant name is written and `flags` are ignored; `createFromParcel` reads
        // exactly this one string back.
        dest.writeString(name)
    }

    companion object {

        /**
         * Scans all constants and compares against `value`, not `name`, case-sensitively. For
         * example, "Fussball" gives `FUSSBALL`, while "FUSSBALL" or "" give `UNDEFINED`.
         */
        fun fromValue(value: String): Sport = values().firstOrNull { it.value == value } ?: UNDEFINED

        @JvmField
        val CREATOR: Parcelable.Creator<Sport> = object : Parcelable.Creator<Sport> {
            override fun createFromParcel(parcel: Parcel): Sport {
                // Reads the name written by `writeToParcel`. `!!` throws if the string is null,
                // and `valueOf` throws `IllegalArgumentException` for a name that matches no
                // constant.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Sport?> {
                return arrayOfNulls(size)
            }
        }
    }
}
