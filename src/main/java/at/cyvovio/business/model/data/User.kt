package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The signed-in user's profile; the username stays null until the user picks one.
 */
@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "username") val username: String? = null,
    @Json(name = "email") val email: String = "",
) {
    companion object {
        fun fixture() = User(id = 1, username = "sportfan", email = "sportfan@example.org")
    }
}
