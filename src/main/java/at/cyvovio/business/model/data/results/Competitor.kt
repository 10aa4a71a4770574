package at.cyvovio.business.model.data.results

import at.cyvovio.application.injection.backendUrl
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Model class representing a competitor.
 *
 * @property id Unique identifier for the competitor
 * @property name Full name of the competitor (e.g., "Smith, John")
 * @property country Full country name (e.g., "United States")
 * @property countryCode Country code (e.g., "US")
 * @property qualifier Position in the match (e.g., HOME)
 * @property gender Gender designation if applicable
 * @property tagId Tag identifier of the competitor
 */
@JsonClass(generateAdapter = true)
@Serializable
data class Competitor(
    @Json(name = "id")
    override val id: String = "",
    @Json(name = "name")
    override val name: String = "",
    @Json(name = "country")
    val country: String? = null,
    @Json(name = "country_code")
    override val countryCode: String? = null,
    @Json(name = "abbreviation")
    val abbreviation: String = "",
    @Json(name = "qualifier")
    val qualifier: Qualifier = Qualifier.UNDEFINED,
    @Json(name = "gender")
    val gender: String? = null,
    @Json(name = "players")
    val players: List<Player>? = null,
    @Json(name = "seed")
    val seed: Int? = null,
    @Json(name = "bracket_number")
    val bracketNumber: Int? = null,
    @Json(name = "state")
    val state: String? = null,
    @Json(name = "tag_id")
    override val tagId: String? = null,
) : BaseCompetitor {

    /**
     * Not a constructor parameter, so neither equals, hashCode, copy nor the data-class
     * serialization carries it.
     */
    override var teamName: String? = null

    /**
     * Returns the team logo URL
     */
    fun getLogoUrl(): String? {
        // Because the formatted id is never null in practice, a URL is always built, even an
        // empty-id one ending in "/.png".
        return getFormattedCompetitorId()?.let { competitorId ->
            backendUrl("https://matchcenter.example/crests/$competitorId.png")
        }
    }

    /**
     * Returns the competitor ID in the format used for team logos
     */
    fun getFormattedCompetitorId(): String? {
        // Only the part after the last colon is kept, so "sr:competitor:42" gives "42" and an id
        // with no colon is returned unchanged. An empty id gives an empty string, not null, so
        // this is null only in theory.
        return id.split(":").lastOrNull()
    }

    /**
     * Returns a shortened version of the competitor's name
     */
    fun getShortName(): String {
        // Splitting on the first comma turns "Smith, John" into "Smith"; a name with no comma
        // comes back whole but trimmed. The elvis fallback never fires, because split always
        // yields at least one element.
        return name.split(",").firstOrNull()?.trim() ?: name
    }

    /**
     * Test fixture; it fills every field with fixed sample values and leaves only the qualifier to
     * the caller.
     */
    companion object {
        /**
         * Creates a sample competitor
         */
        fun fixture(
            qualifier: Qualifier = Qualifier.HOME,
        ): Competitor {
            return Competitor(
                id = "1234567890",
                name = "Team A",
                country = "USA",
                countryCode = "US",
                abbreviation = "TA",
                qualifier = qualifier,
                gender = "Male",
                players = listOf(
                    Player(
                        "player1",
                        "John Doe",
                        "USA",
                        "US",
                        "",
                        "123",
                    ),
                    Player(
                        "player2",
                        "Jane Smith",
                        "USA",
                        "US",
                        "",
                        "123",
                    ),
                ),
                seed = 1,
                bracketNumber = 10,
                state = "California",
                tagId = "123",
            )
        }
    }
}
