/*
 * Lists the kinds of news element, each mapped by @Json to the lowercase or camelCase string used
 * in JSON, with UNDEFINED as the type NewsElement falls back to by default.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import kotlinx.serialization.Serializable

@Serializable
enum class NewsElementConfigType {
    @Json(name = "news")
    NEWS,
    @Json(name = "text")
    TEXT,
    @Json(name = "textImage")
    TEXT_IMAGE,
    @Json(name = "image")
    IMAGE,
    @Json(name = "html")
    HTML,
    @Json(name = "table")
    TABLE,
    @Json(name = "quote")
    QUOTE,
    @Json(name = "video")
    VIDEO,
    @Json(name = "linkedTeaser")
    LINKED_TEASER,
    @Json(name = "linkedSlideshow")
    LINKED_SLIDESHOW,
    @Json(name = "slideshow")
    SLIDESHOW,
    @Json(name = "wsc")
    WSC,
    @Json(name = "undefined")
    UNDEFINED,
    /**
     * The semicolon ends the entries so that the companion object can follow.
     */
    ;

    /**
     * SUPPORTED_TYPES is written out by hand, so a new entry is not supported until it is added to
     * that list as well.
     */
    companion object {
        /**
         * Supported element types; LINKED_TEASER, LINKED_SLIDESHOW and UNDEFINED are not included.
         */
        val SUPPORTED_TYPES = listOf(NEWS, TEXT, TEXT_IMAGE, IMAGE, HTML, TABLE, QUOTE, VIDEO, SLIDESHOW, WSC)
    }
}
