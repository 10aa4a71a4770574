/*
 * Carries one video's record as read from JSON, with both a Moshi adapter and a kotlinx
 * serializer, and maps it onto the app's Video model; a companion builds a filled sample instance.
 */
package at.cyvovio.business.model.data

import at.cyvovio.business.serialization.OffsetDateTimeSerializer
import at.cyvovio.ui.utils.LoremIpsum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

/**
 * The JSON names match the property names, and publishedAt needs OffsetDateTimeSerializer for
 * kotlinx; tags may be null or absent.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class SingleVideoData(
    @Json(name = "commentCount")
    val commentCount: Int,
    @Json(name = "description")
    val description: String,
    @Json(name = "dislikes")
    val dislikes: Int,
    @Json(name = "entityId")
    val entityId: String,
    @Json(name = "id")
    val id: Long,
    @Json(name = "image")
    val image: String,
    @Json(name = "likes")
    val likes: Int,
    @Json(name = "link")
    val link: String,
    @Json(name = "publishedAt")
    @Serializable(with = OffsetDateTimeSerializer::class)
    val publishedAt: OffsetDateTime,
    @Json(name = "tags")
    val tags: List<Tag>?,
    @Json(name = "title")
    val title: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "videoCategory")
    val videoCategory: String,
    @Json(name = "videoLength")
    val videoLength: Int,
    @Json(name = "videoType")
    val videoType: String,
) {
    /**
     * Arguments are positional, so their order must follow Video's constructor; swapped String or
     * Int fields would still compile. Tags are not carried over.
     */
    fun toVideo() = Video(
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
        videoLength,
        videoType,
        videoCategory,
    )

    companion object {
        // publishedAt uses the current time, so two fixtures differ there and equality checks
        // between them fail.
        fun fixture() = SingleVideoData(
            commentCount = 42,
            description = LoremIpsum.short(),
            dislikes = 3,
            entityId = "entity123",
            id = 1L,
            image = "https://example.com/image.jpg",
            likes = 150,
            link = "https://example.com/video",
            publishedAt = OffsetDateTime.now(),
            tags = Tag.fixtures(3),
            title = LoremIpsum.short(),
            type = "video",
            videoCategory = "Education",
            videoLength = 360,
            videoType = "mp4",
        )
    }
}
