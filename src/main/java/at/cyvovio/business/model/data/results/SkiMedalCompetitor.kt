/*
 * Describes one medal-winning team member by id, name, an optional country code from the "iso" key
 * and an optional tag id, fitting it to BaseCompetitor.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * A member of a team that won a medal.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class SkiMedalCompetitor(
    @Json(name = "id") override val id: String = "",
    @Json(name = "name") override val name: String = "",
    @Json(name = "iso") override val countryCode: String? = null,
    @Json(name = "tag_id") override val tagId: String? = null,
) : BaseCompetitor {
    /**
     * Always null; the adapter neither reads nor writes it.
     */
    override val teamName: String? get() = null
}
