/*
 * Models one news item that can be read from JSON by Moshi, through a generated adapter, and by
 * kotlinx.serialization. The @Json names match the property names. Serializing publishedAt through
 * kotlinx.serialization needs a contextual serializer for OffsetDateTime in the serializers module
 * used at runtime. The companion object builds sample instances: a configurable generic one, lists
 * of it, and three fixed items with sport data URLs.
 */
package at.cyvovio.business.model.data

import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.ui.utils.LoremIpsum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a JSON field that is absent falls back to it. The publishedAt
 * default is OffsetDateTime.now(), evaluated at construction time, so an item without a timestamp
 * carries the moment it was built or parsed. Only newsSport and sportDataUrl are nullable. The
 * other strings default to empty rather than null.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class News(
    @Json(name = "id")
    val id: Long = 0,
    @Json(name = "entityId")
    val entityId: String = "",
    @Json(name = "publishedAt")
    @Contextual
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
    @Json(name = "newsSport")
    val newsSport: Sport? = null,
    @Json(name = "sportDataUrl")
    val sportDataUrl: String? = null
) {
    /**
     * The factories here only construct values. None of them reads from or writes to shared state.
     */
    companion object {
        /**
         * Each parameter mirrors a constructor property but has a sample default. The id defaults
         * to 1, not the model's 0. Title and description come from LoremIpsum.medium(), and
         * newsImages comes from NewsImages.fixture(). Any argument can be overridden by name, for
         * example fixture(id = 7, likes = 3).
         */
        fun fixture(
            id: Long = 1,
            entityId: String = "",
            publishedAt: OffsetDateTime = OffsetDateTime.now(),
            title: String = LoremIpsum.medium(),
            image: String = "https://picsum.photos/id/242/700/800",
            description: String = LoremIpsum.medium(),
            link: String = "",
            type: String = "news",
            commentCount: Int = 0,
            likes: Int = 0,
            dislikes: Int = 0,
            newsCategory: String = "test",
            newsImages: NewsImages = NewsImages.fixture(),
            newsSport: Sport? = null,
            sportDataUrl: String? = null,
        ): News =
            News(
                id = id,
                entityId = entityId,
                publishedAt = publishedAt,
                title = title,
                image = image,
                description = description,
                link = link,
                type = type,
                commentCount = commentCount,
                likes = likes,
                dislikes = dislikes,
                newsCategory = newsCategory,
                newsImages = newsImages,
                newsSport = newsSport,
                sportDataUrl = sportDataUrl
            )

        /**
         * List(count) calls fixture() once per index, so every element has id 1 and ids are not
         * unique. For example, fixtures(3) yields three items with id 1, each with its own now()
         * timestamp. A count of 0 gives an empty list, and a negative count makes List throw.
         */
        fun fixtures(count: Int) = List(count) { fixture() }

        /**
         * This is the only fixed sample with newsSport set, here to Sport.MOTORSPORT. Its
         * sportDataUrl ends in event_results.json, while the other two end in match_info.json.
         * Like the other two, it passes three empty strings to NewsImages.
         */
        fun motorsportFixture() = News(
            id = 118721, entityId = "news_2588482", publishedAt = OffsetDateTime.now(),
            title = "Norris nach Crash reumütig: \"McLaren ist meine Familie\"",
            image = "https://images.example/storage/files/01/97/75/66-ec5e-7005-944d-e7611937f427.1280x720.jpg?v=0",
            description = "Der Brite nimmt die Schuld für den Unfall ohne Zögern auf sich. Im Interview schildert er seine Gefühlslage.",
            link = "", type = "news", commentCount = 0, likes = 0, dislikes = 0,
            newsCategory = "Motorsport", newsImages = NewsImages("", "", ""),
            newsSport = Sport.MOTORSPORT,
            sportDataUrl = "https://sportdata.example/data/Motorsport/Formel1/WM/match/1192361/event_results.json"
        )

        /**
         * Here newsSport is null even though sportDataUrl is set. Code that branches on newsSport
         * therefore sees no sport for this item.
         */
        fun handballFixture() = News(
            id = 41460, entityId = "news_2582753", publishedAt = OffsetDateTime.now(),
            title = "Krems startet HLA-Finalserie mit Sieg in Hard",
            image = "https://images.example/storage/files/01/97/22/6f-2f7f-7127-896e-25aab1aab775.1280x720.jpg?v=0",
            description = "Die Vorarlberger kassierten drei Rote Karten, Krems hat damit vor eigenem Publikum den ersten Matchball zum Titel.",
            link = "", type = "news", commentCount = 0, likes = 0, dislikes = 0,
            newsCategory = "Sport-Mix", newsImages = NewsImages("", "", ""),
            newsSport = null,
            sportDataUrl = "https://sportdata.example/data/Handball/Oesterreich/HLAMeisterliga/match/60724615/match_info.json"
        )

        /**
         * As in handballFixture, newsSport is null while sportDataUrl is set, and the category is
         * "Sport-Mix".
         */
        fun tennisFixture() = News(
            id = 1640, entityId = "news_2587791", publishedAt = OffsetDateTime.now(),
            title = "Lokalmatador Zverev in Stuttgart im Halbfinale",
            image = "https://images.example/storage/files/01/97/6a/22-f052-73fd-9c35-f5853ae57104.1280x720.jpg?v=0",
            description = "Neben dem topgesetzten Deutschen stehen beim Rasen-Turnier auch die anderen Favoriten im Semifinale.",
            link = "", type = "news", commentCount = 0, likes = 0, dislikes = 0,
            newsCategory = "Sport-Mix", newsImages = NewsImages("", "", ""),
            newsSport = null,
            sportDataUrl = "https://sportdata.example/data/Tennis/ATP/ATPStuttgartEinzelMaennerDeutschland/match/61006777/match_info.json"
        )
    }
}
