/*
 * Holds a TV section showing a row of tags, read from the title, type and tags JSON keys, with an
 * id derived from its contents and a builder for sample data.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import kotlinx.serialization.Serializable

@Serializable
data class TvTagSliderSection(

    @Json(name = "title")
    override val title: String = "",

    @Json(name = "type")
    override val type: TvSectionType,

    @Json(name = "tags")
    val tags: List<Tag> = listOf(),
) : TvSection() {

    /**
     * Hashes only the tag count and the first three tag ids, so two same-sized lists that differ
     * only after the third tag get the same id.
     */
    override val id: String
        get() = "${type.value}-${title}-${("${tags.size}-${tags.take(3).joinToString(",") { it.id }}").hashCode()}"

    companion object {
        /**
         * Three fixture tags by default.
         */
        fun fixture(
            title: String = "Tag Slider",
            type: TvSectionType = TvSectionType.TAG_SLIDER,
            tags: List<Tag> = Tag.fixtures(3),
        ): TvTagSliderSection = TvTagSliderSection(
            title = title,
            type = type,
            tags = tags,
        )
    }
}
