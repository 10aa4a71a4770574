/*
 * Holds one live ticker player with id, raw name and optional role, and splits a "Last, First"
 * name into parts to build a short display name.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable
import java.util.UUID

@JsonClass(generateAdapter = true)
@Serializable
data class LiveTickerPlayer(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "type") val type: LiveTickerPlayerType? = null,
) {
    /**
     * Computed once at construction; only names containing ", " get a first name, taken from the
     * last part.
     */
    val firstName: String? = name.split(", ").let { parts ->
        if (parts.size > 1) parts.lastOrNull() else null
    }

    val lastName: String? = name.split(", ").firstOrNull()

    /**
     * For "Ahoi, Kapptn!" this gives "K. Ahoi"; a name without ", " falls back to the full name,
     * and an empty first part falls back to the last name.
     */
    val shortName: String
        get() =
            if (firstName != null && lastName != null && firstName != lastName) {
                if (firstName!!.isNotEmpty()) {
                    "${firstName!!.first()}. $lastName"
                } else {
                    lastName
                }
            } else name

    companion object {
        fun fixture(
            id: String = UUID.randomUUID().toString(),
            name: String = "Ahoi, Kapptn!",
            type: LiveTickerPlayerType? = LiveTickerPlayerType.SUBSTITUTED_IN,
        ) = LiveTickerPlayer(id = id, name = name, type = type)

        fun fixtures(count: Int): List<LiveTickerPlayer> = List(count) { fixture() }
    }
}
