/*
 * An ice hockey team exposed through BaseCompetitor. Unlike the lineup team, its abbreviation is a
 * non-null string that defaults to empty.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * A team of an ice hockey league match.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class IceHockeyCompetitor(
    @Json(name = "id") override val id: String = "",
    @Json(name = "name") override val name: String = "",
    @Json(name = "abbreviation") val abbreviation: String = "",
    @Json(name = "qualifier") val qualifier: Qualifier = Qualifier.UNDEFINED,
    @Json(name = "crest") val crest: String? = null,
    @Json(name = "country_code") override val countryCode: String? = null,
    @Json(name = "tag_id") override val tagId: String? = null,
) : BaseCompetitor {
    /**
     * The team name is the name property, so it is never null despite the nullable type.
     */
    override val teamName: String?
        get() = name
}
