/*
 * Holds one news element as an id, a type tag and its config payload, readable and writable both
 * by Moshi (through the @Json names) and by kotlinx.serialization; with no arguments it is an
 * UNDEFINED element with a NotSupported config.
 */
package at.cyvovio.business.model.data

import at.cyvovio.ui.utils.LoremIpsum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class NewsElement(
    @Json(name = "id")
    val id: Long = 0,
    @Json(name = "type")
    val type: NewsElementConfigType = NewsElementConfigType.UNDEFINED,
    @Json(name = "config")
    val config: NewsElementConfig = NewsElementConfig.NotSupported,
) {
    companion object {
        /**
         * Builds a TEXT element whose config carries LoremIpsum.medium() text; any argument can be
         * overridden.
         */
        fun fixture(
            id: Long = 0,
            type: NewsElementConfigType = NewsElementConfigType.TEXT,
            config: NewsElementConfig = NewsElementConfig.TextConfig(
                LoremIpsum.medium(),
            ),
        ) = NewsElement(id, type, config)
    }
}
