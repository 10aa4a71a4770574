/*
 * Describes one TV filter option that both Moshi's generated adapter and kotlinx.serialization can
 * read, plus a factory for preset instances.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON lacking a key still decodes, and each Moshi name equals
 * its property name.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class TvFilter(
    @Json(name = "type")
    val type: String = "",
    @Json(name = "label")
    val label: String = "",
    @Json(name = "highlightCount")
    val highlightCount: Int? = null,
    @Json(name = "icon")
    val icon: String? = null,
    @Json(name = "iconDark")
    val iconDark: String? = null,
    @Json(name = "isActive")
    val isActive: Boolean = false,
) {
    companion object {
        /**
         * Defaults type to "all" and label to "All" instead of empty strings; other defaults match
         * the constructor.
         */
        fun fixture(
            type: String = "all",
            label: String = "All",
            highlightCount: Int? = null,
            icon: String? = null,
            iconDark: String? = null,
            isActive: Boolean = false,
        ) = TvFilter(
            type = type,
            label = label,
            highlightCount = highlightCount,
            icon = icon,
            iconDark = iconDark,
            isActive = isActive,
        )
    }
}
