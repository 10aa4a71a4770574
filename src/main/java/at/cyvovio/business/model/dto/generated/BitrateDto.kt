/*
 * Defines four bitrate levels whose JSON name and string form are both the level name.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class BitrateDto(
    val value: String,
) {
    @Json(name = "Poor")
    Poor("Poor"),

    @Json(name = "Low")
    Low("Low"),

    @Json(name = "Medium")
    Medium("Medium"),

    @Json(name = "High")
    High("High");

    override fun toString() = value

    companion object {
        /**
         * Returns null for anything that is not a BitrateDto.
         */
        fun encode(data: Any?): String? =
            (data as? BitrateDto)?.toString()

        /**
         * Accepts the enum itself or anything whose toString matches a value when case is ignored,
         * e.g. "high" gives High; null or no match gives null.
         */
        fun decode(data: Any?): BitrateDto? {
            if (data == null) {
                return null
            }
            val dataString = data.toString().lowercase()
            values().forEach {
                if (data == it) {
                    return@decode it
                }
                if (dataString == it.toString().lowercase()) {
                    return@decode it
                }
            }
            return null
        }
    }
}
