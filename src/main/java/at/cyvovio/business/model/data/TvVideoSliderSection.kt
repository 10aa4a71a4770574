/*
 * Holds a TV section's title, optional tag, type and list of videos, readable from JSON. The id
 * getter derives a key from these fields, and the companion builds sample instances.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
public data class TvVideoSliderSection(
    @Json(name = "title")
    public override val title: String = "",
    @Json(name = "tag")
    public val tag: Tag? = null,
    @Json(name = "type")
    public override val type: TvSectionType,
    @Json(name = "videos")
    public val videos: List<Video> = emptyList(),
) : TvSection() {
    public override val id: String
        get() {
            // The tag id falls back to -1 when tag is null. The video part is a hash: four videos
            // with ids 4, 7, 9 and 12 hash "4-4,7,9", so only the count and the first three ids
            // affect it.
            return "${type.value}-$title-${tag?.id ?: -1}-${"${videos.size}-${videos.take(3).joinToString(",") { it.id.toString() }}".hashCode()}"
        }

    public companion object {
        public fun fixture(
            title: String = "Video Slider",
            tag: Tag? = Tag.fixture(),
            type: TvSectionType = TvSectionType.VIDEO_SLIDER,
            videos: List<Video> = Video.fixtures(3),
        ): TvVideoSliderSection = TvVideoSliderSection(
            title = title,
            tag = tag,
            type = type,
            videos = videos,
        )
    }
}
