/*
 * Holds a compact video-list TV section, read by a generated Moshi adapter from the title, type
 * and videos keys, with an id derived from its contents.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class TvVideoListCompactSection(

    @Json(name = "title")
    override val title: String = "",

    @Json(name = "type")
    override val type: TvSectionType,

    @Json(name = "videos")
    val videos: List<Video> = listOf(),
) : TvSection() {

    /**
     * Hashes only the video count and the first three ids, so [a,b,c,d] and [a,b,c,e] get one id,
     * while a fifth video changes the count and so the hash.
     */
    override val id: String
        get() = "${type.value}-${title}-${("${videos.size}-${videos.take(3).joinToString(",") { it.id.toString() }}").hashCode()}"

    companion object {
        fun fixture(
            title: String = "Video List Compact",
            type: TvSectionType = TvSectionType.VIDEO_LIST_COMPACT,
            videos: List<Video> = Video.fixtures(3),
        ): TvVideoListCompactSection = TvVideoListCompactSection(
            title = title,
            type = type,
            videos = videos,
        )
    }
}
