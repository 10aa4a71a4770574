package at.cyvovio.business.model.data

import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.business.serialization.OffsetDateTimeSerializer
import at.cyvovio.ui.utils.LoremIpsum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

/**
 * The publishedAt default calls OffsetDateTime.now() at construction, so an article without that
 * key gets the decoding time. Authors are computed once when the object is built. The three lazy
 * values are computed on first access. None of these four are constructor fields, so equals and
 * copy ignore them.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class NewsDetail(
    @Json(name = "id")
    val id: Long = 0,

    @Json(name = "entityId")
    val entityId: String = "",

    @Json(name = "publishedAt")
    @Serializable(with = OffsetDateTimeSerializer::class)
    val publishedAt: OffsetDateTime = OffsetDateTime.now(),

    @Json(name = "title")
    val title: String = "",

    @Json(name = "image")
    val image: String = "",

    @Json(name = "description")
    val description: String = "",

    @Json(name = "link")
    val link: String = "",

    @Json(name = "type")
    val type: String = "",

    @Json(name = "commentCount")
    val commentCount: Int = 0,

    @Json(name = "likes")
    val likes: Int = 0,

    @Json(name = "dislikes")
    val dislikes: Int = 0,

    @Json(name = "newsCategory")
    val newsCategory: String = "",

    @Json(name = "newsImages")
    val newsImages: NewsImages = NewsImages(),

    @Json(name = "newsElements")
    val newsElements: List<NewsElement> = emptyList(),

    @Json(name = "tags")
    val tags: List<Tag> = emptyList(),

    @Json(name = "newsSport")
    val newsSport: Sport? = null
) {
    // Authors are the tags of type "Autor"
    val authors = tags.filter { it.type == "Autor" }

    // Hero image of the first news element, falling back to the article image
    val heroImageUrl: String? by lazy {
        (newsElements.firstOrNull()?.config as? NewsElementConfig.NewsConfig)?.heroImage.run {
            // Inside run, this is the nullable hero image, and it is null when the first element
            // is missing or its config is not a NewsConfig. A hero image of " " counts as blank,
            // so image is used instead. The result is never null, but it can be empty when image
            // is empty.
            if (!isNullOrBlank())
                this
            else
                image
        }
    }

    /**
     * This is null when there are no news elements or the first one's config is not a NewsConfig.
     */
    val imageCopyright: String? by lazy {
        (newsElements.firstOrNull()?.config as? NewsElementConfig.NewsConfig)?.imageCopyright
    }

    val textCopyright: String? by lazy {
        (newsElements.firstOrNull()?.config as? NewsElementConfig.NewsConfig)?.textCopyright
    }

    companion object {
        /**
         * The arguments are passed to the constructor by position, so their order must follow the
         * constructor's parameter order.
         */
        fun fixture(
            id: Long = 1,
            entityId: String = "",
            publishedAt: OffsetDateTime = OffsetDateTime.now(),
            title: String = LoremIpsum.medium(),
            image: String = "https://picsum.photos/id/242/700/800",
            description: String = LoremIpsum.long().take(120),
            link: String = "",
            type: String = "news",
            commentCount: Int = 0,
            likes: Int = 0,
            dislikes: Int = 0,
            newsCategory: String = "test",
            newsImages: NewsImages = NewsImages.fixture(),
            newsElements: List<NewsElement> = listOf(
                NewsElement(0, NewsElementConfigType.TEXT, NewsElementConfig.TextConfig.fixture()),
                NewsElement(1, NewsElementConfigType.QUOTE, NewsElementConfig.QuoteConfig.fixture()),
                NewsElement(2, NewsElementConfigType.SLIDESHOW, NewsElementConfig.SlideshowConfig.fixture()),
                NewsElement(3, NewsElementConfigType.IMAGE, NewsElementConfig.ImageConfig.fixture()),
                NewsElement(4, NewsElementConfigType.VIDEO, NewsElementConfig.VideoConfig.fixture()),
            ),
            tags: List<Tag> = Tag.fixtures(3),
            newsSport: Sport? = Sport.FUSSBALL,
        ) = NewsDetail(
            id,
            entityId,
            publishedAt,
            title,
            image,
            description,
            link,
            type,
            commentCount,
            likes,
            dislikes,
            newsCategory,
            newsImages,
            newsElements,
            tags,
            newsSport,
        )

        /**
         * Every item uses the same defaults, so all of them share id 1, and a count of 0 gives an
         * empty list.
         */
        fun fixtures(count: Int) = List(count) { fixture() }
        /**
         * This keeps the fixture defaults, but uses an empty image and a single TEXT element with
         * long text.
         */
        fun placeholder() = fixture(
            image = "",
            newsElements = listOf(
                NewsElement(0, NewsElementConfigType.TEXT, NewsElementConfig.TextConfig.fixture(LoremIpsum.long())),
            ),
        )
    }
}
