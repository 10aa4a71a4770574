/*
 * Lists the kinds of TV section. Each kind carries the same string for its Moshi name and for
 * lookup by value.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import kotlinx.serialization.Serializable

@Serializable
enum class TvSectionType(val value: String) {
    @Json(name = "videoList") VIDEO_LIST("videoList"),
    @Json(name = "videoListCompact") VIDEO_LIST_COMPACT("videoListCompact"),
    @Json(name = "wscClips") WSC_CLIPS("wscClips"),
    @Json(name = "wscStories") WSC_STORIES("wscStories"),
    @Json(name = "videoSlider") VIDEO_SLIDER("videoSlider"),
    @Json(name = "tagSlider") TAG_SLIDER("tagSlider"),

    ;

    companion object {
        fun fromValue(value: String): TvSectionType {
            // Matching is exact and case-sensitive, and any unmatched string falls back to
            // VIDEO_LIST. For example, "VideoSlider" gives VIDEO_LIST, not VIDEO_SLIDER.
            return entries.firstOrNull { it.value == value } ?: VIDEO_LIST
        }
    }
}
