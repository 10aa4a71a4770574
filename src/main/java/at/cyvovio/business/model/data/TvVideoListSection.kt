/*
 * Defines a titled list of videos that both Moshi and kotlinx.serialization can serialize, plus a
 * fixture factory for sample instances.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class TvVideoListSection(
    @Json(name = "title")
    override val title: String = "",
    @Json(name = "type")
    override val type: TvSectionType,
    @Json(name = "videos")
    val videos: List<Video> = emptyList()
) : TvSection() {

    /**
     * Joins the type value, the title and the hash of the video count with the first three video
     * ids, for example "5-a,b,c" for five videos. Videos after the third never change the id.
     */
    override val id: String
        get() = "${type.value}-$title-${"${videos.size}-${videos.take(3).joinToString(",") { "${it.id}" }}".hashCode()}"

    companion object {
        fun fixture(
            title: String = "Video List",
            type: TvSectionType = TvSectionType.VIDEO_LIST,
            videos: List<Video> = Video.fixtures(3)
        ) = TvVideoListSection(title = title, type = type, videos = videos)
    }
}
