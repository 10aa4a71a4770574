/*
 * Holds a clips lane's title, label and section type, each with a default, and derives its id from
 * them.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * A media library lane of short-video moments; label names the widget's content in the short-video SDK.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class TvWscClipsSection(
    @Json(name = "title")
    override val title: String = "",
    @Json(name = "label")
    val label: String = "",
    @Json(name = "type")
    override val type: TvSectionType = TvSectionType.WSC_CLIPS,
) : TvSection() {
    /**
     * Example: title "Top" and label "hot" give type.value followed by "-Top-hot".
     */
    override val id: String
        get() = "${type.value}-$title-$label"
}
