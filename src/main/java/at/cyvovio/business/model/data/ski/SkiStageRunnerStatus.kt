/*
 * Maps a runner's status strings from JSON, through the @Json names, to constants that each carry
 * the drawable resource id of their icon.
 */
package at.cyvovio.business.model.data.ski

import at.cyvovio.R
import com.squareup.moshi.Json
import kotlinx.serialization.Serializable

@Suppress("EnumEntryName")
@Serializable
enum class SkiStageRunnerStatus constructor(val iconRes: Int) {
    /**
     * Not started and running share the circle icon, finished uses the filled circle, and the
     * other four share the cross.
     */
    @Json(name = "not_started") NOT_STARTED(R.drawable.circle),
    @Json(name = "running") RUNNING(R.drawable.circle),
    @Json(name = "finished") FINISHED(R.drawable.circle_fill),
    @Json(name = "dns") DNS(R.drawable.xmark),
    @Json(name = "dq") DQ(R.drawable.xmark),
    @Json(name = "dnf") DNF(R.drawable.xmark),
    @Json(name = "undefined") UNDEFINED(R.drawable.xmark)
}
