/*
 * Models one lineup event, with every field nullable and defaulting to null, and builds the minute
 * label shown for it.
 */
package at.cyvovio.business.model.data.lineup

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class Event(
    @Json(name = "match_time") val matchTime: Int? = null,
    @Json(name = "stoppage_time") val stoppageTime: Int? = null,
    @Json(name = "type") val type: EventType? = null,
    @Json(name = "method") val method: String? = null,
) {
    /**
     * Example: 45 and 2 give 45'+2, while a null or 0 stoppage time gives 45'.
     */
    val minuteInfo: String get() = if (stoppageTime != null && stoppageTime > 0) "$matchTime'+$stoppageTime" else "$matchTime'"

    companion object {
        fun fixture() = Event(45, 2, EventType.YELLOW_CARD)
    }
}
