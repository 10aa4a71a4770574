/*
 * Models a news element's configuration as a closed set of immutable variants. Each variant is
 * marked @Serializable for kotlinx.serialization, and all but NotSupported also get a Moshi
 * adapter generated through @JsonClass, with @Json fixing each JSON key. Each companion builds
 * fixtures: fixture() fills every field with sample text, image URLs or nested fixtures, and
 * fixtures(count) repeats that default. The linked and slideshow variants nest News and
 * SlideshowPage fixtures, so their sample data comes from those types.
 */
package at.cyvovio.business.model.data

import at.cyvovio.ui.utils.LoremIpsum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * Because the class is sealed, a when over it can be exhaustive, and adding a variant forces every
 * such when to handle it.
 */
@Serializable
sealed class NewsElementConfig {

    @Serializable
    @JsonClass(generateAdapter = true)
    data class HtmlConfig(
        @Json(name = "html")
        val html: String? = null,
    ) : NewsElementConfig() {
        companion object {
            /**
             * The parameter is a non-null String although the field is nullable, so a config with
             * null html must be built with the constructor directly.
             */
            fun fixture(html: String = "<p>${LoremIpsum.medium()}</p>") = HtmlConfig(html)
            /**
             * The lambda calls fixture() again for each index, so LoremIpsum.medium() runs once
             * per element. A count of 0 gives an empty list, and a negative count throws
             * IllegalArgumentException.
             */
            fun fixtures(count: Int) = List(count) { fixture() }
        }
    }

    @Serializable
    @JsonClass(generateAdapter = true)
    data class ImageConfig(
        @Json(name = "image")
        val image: String = "",
    ) : NewsElementConfig() {
        companion object {
            fun fixture(image: String = "https://picsum.photos/id/242/700/800") = ImageConfig(image)
            fun fixtures(count: Int) = List(count) { fixture() }
        }
    }

    @Serializable
    @JsonClass(generateAdapter = true)
    data class LinkedSlideshowConfig(
        @Json(name = "news")
        val news: List<News> = listOf(),
    ) : NewsElementConfig() {
        companion object {
            /**
             * The default nests three entries from News.fixtures.
             */
            fun fixture(news: List<News> = News.fixtures(3)) = LinkedSlideshowConfig(news)
        }
    }

    @Serializable
    @JsonClass(generateAdapter = true)
    data class LinkedTeaserConfig(
        @Json(name = "news")
        val news: List<News> = listOf(),
    ) : NewsElementConfig() {
        companion object {
            fun fixture(news: List<News> = News.fixtures(3)) = LinkedTeaserConfig(news)
        }
    }

    /**
     * Only title is non-null, defaulting to "". Every other field may be null.
     */
    @Serializable
    @JsonClass(generateAdapter = true)
    data class NewsConfig(
        @Json(name = "title")
        val title: String = "",

        @Json(name = "description")
        val description: String? = null,

        @Json(name = "text")
        val text: String? = null,

        @Json(name = "heroImage")
        val heroImage: String? = null,

        @Json(name = "location")
        val location: String? = null,

        @Json(name = "imageCopyright")
        val imageCopyright: String? = null,

        @Json(name = "textCopyright")
        val textCopyright: String? = null,
    ) : NewsElementConfig() {
        companion object {
            /**
             * heroImage defaults to null while every other optional field is filled, so the
             * default fixture has no hero image.
             */
            fun fixture(
                title: String = "News Title",
                description: String? = LoremIpsum.short(),
                text: String? = LoremIpsum.medium(),
                heroImage: String? = null,
                location: String? = "Location",
                imageCopyright: String? = "SampleStudio!",
                textCopyright: String? = "samplestudio.example",
            ) = NewsConfig(
                title,
                description,
                text,
                heroImage,
                location,
                imageCopyright,
                textCopyright,
            )
        }
    }

    @Serializable
    data object NotSupported : NewsElementConfig()

    @Serializable
    @JsonClass(generateAdapter = true)
    data class QuoteConfig(
        @Json(name = "quote")
        val quote: String? = null,
        @Json(name = "from")
        val from: String? = null,
    ) : NewsElementConfig() {
        companion object {
            /**
             * Both parameters accept null, so fixture(null, null) yields a quote with no text and
             * no author.
             */
            fun fixture(quote: String? = LoremIpsum.medium(), from: String? = "Sample Studio!") = QuoteConfig(quote, from)
            fun fixtures(count: Int) = List(count) { fixture() }
        }
    }

    @Serializable
    @JsonClass(generateAdapter = true)
    data class SlideshowConfig(
        @Json(name = "pages")
        val pages: List<SlideshowPage> = listOf(),
        @Json(name = "title")
        val title: String = "",
    ) : NewsElementConfig() {
        companion object {
            /**
             * The default builds 20 pages through SlideshowPage.fixtures.
             */
            fun fixture(pages: List<SlideshowPage> = SlideshowPage.fixtures(20), title: String = "Slideshow Title") =
                SlideshowConfig(
                    pages,
                    title,
                )

            /**
             * Each element gets its own 20 default pages, so fixtures(3) holds 3 slideshows and 60
             * pages in all.
             */
            fun fixtures(count: Int) = List(count) { fixture() }
        }
    }

    @Serializable
    @JsonClass(generateAdapter = true)
    data class TableConfig(
        @Json(name = "html")
        val html: String? = null,
    ) : NewsElementConfig() {
        companion object {
            /**
             * The default is a one-cell table. Like HtmlConfig.fixture, it takes a non-null String
             * for a nullable field.
             */
            fun fixture(html: String = "<table><tr><td>Data</td></tr></table>") = TableConfig(html)
        }
    }

    @Serializable
    @JsonClass(generateAdapter = true)
    data class TextConfig(
        @Json(name = "text")
        val text: String? = null,
    ) : NewsElementConfig() {
        companion object {
            /**
             * Unlike HtmlConfig.fixture, text is nullable here, so fixture(null) is allowed.
             */
            fun fixture(text: String? = LoremIpsum.medium()) = TextConfig(text)
            fun fixtures(count: Int) = List(count) { fixture() }
        }
    }

    @Serializable
    @JsonClass(generateAdapter = true)
    data class TextImageConfig(
        @Json(name = "title")
        val title: String? = null,

        @Json(name = "text")
        val text: String? = null,

        @Json(name = "image")
        val image: String? = null,

        @Json(name = "imageCopyright")
        val imageCopyright: String? = null,

        @Json(name = "caption")
        val caption: String? = null,
    ) : NewsElementConfig() {
        companion object {
            /**
             * Every field has a non-null default, so the default fixture fills all five.
             */
            fun fixture(
                title: String? = "Image Title",
                text: String? = LoremIpsum.medium(),
                image: String? = "https://picsum.photos/id/242/700/800",
                imageCopyright: String? = "SampleStudio!",
                caption: String? = "Image Caption",
            ) = TextImageConfig(title, text, image, imageCopyright, caption)
        }
    }

    @Serializable
    @JsonClass(generateAdapter = true)
    data class VideoConfig(
        @Json(name = "videoType")
        val videoType: String = "",
        @Json(name = "videoId")
        val videoId: String = "",
    ) : NewsElementConfig() {
        companion object {
            /**
             * videoType is a plain String, not an enum, so any value passes through unchecked.
             */
            fun fixture(videoType: String = "youtube", videoId: String = "video1") = VideoConfig(videoType, videoId)
            fun fixtures(count: Int) = List(count) { fixture() }
        }
    }

    @Serializable
    @JsonClass(generateAdapter = true)
    data class WscConfig(
        @Json(name = "title")
        val title: String? = null,
        @Json(name = "type")
        val type: WscConfigType? = null,
        @Json(name = "labels")
        val labels: String? = null,
        @Json(name = "theme")
        val theme: String? = null,
        @Json(name = "ids")
        val ids: List<String>? = null,
    ) : NewsElementConfig() {

        companion object {
            fun fixture(
                title: String = LoremIpsum.short(),
                type: WscConfigType? = WscConfigType.STORY,
                labels: String? = LoremIpsum.medium(),
                theme: String? = null,
                ids: List<String>? = listOf(UUID.randomUUID().toString(), UUID.randomUUID().toString()),
            ) = WscConfig(title, type, labels, theme, ids)
        }

        enum class WscConfigType {
            @Json(name = "moment")
            MOMENT,
            @Json(name = "story")
            STORY,
            @Json(name = "undefined")
            UNDEFINED,
        }
    }
}
