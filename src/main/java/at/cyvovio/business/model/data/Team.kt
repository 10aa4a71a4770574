/*
 * Describes a team by id, name, country code and optional logo URL. Every string field defaults to
 * empty and the logo to null, so a Team can be built even when keys are missing.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Team information
 */
@Serializable
@JsonClass(generateAdapter = true)
data class Team(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "countryCode") val countryCode: String = "",
    @Json(name = "logoUrl") val logoUrl: String? = null,
) {
    /**
     * Because the id is fixed, fixtures that differ only in name or country share the same id.
     */
    companion object {
        /**
         * Creates a sample Team with id "1" and no logo.
         */
        fun fixture(
            name: String = "Team Name",
            countryCode: String = "AT",
        ) = Team(
            id = "1",
            name = name,
            countryCode = countryCode,
            logoUrl = null,
        )
    }
}
