/*
 * Holds one slideshow page as five optional strings, all null by default, mapped to the same JSON
 * keys for kotlinx.serialization and Moshi; the companion builds sample pages from placeholder
 * text.
 */
package at.cyvovio.business.model.data

import at.cyvovio.ui.utils.LoremIpsum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class SlideshowPage(
    @Json(name = "html") val html: String? = null,
    @Json(name = "text") val text: String? = null,
    @Json(name = "image") val image: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "imageCopyright") val imageCopyright: String? = null,
) {
    companion object {
        /**
         * Defaults are evaluated on each call, and imageCopyright is always left null.
         */
        fun fixture(
            html: String = "<p>${LoremIpsum.short()}</p>",
            text: String = LoremIpsum.medium(),
            image: String = "https://picsum.photos/id/242/700/800",
            title: String? = "Slide Title",
        ) = SlideshowPage(html = html, text = text, image = image, title = title)

        /**
         * Calls fixture() once per index, so count 0 yields an empty list and a negative count
         * makes List throw.
         */
        fun fixtures(count: Int): List<SlideshowPage> = List(count) { fixture() }
    }
}
