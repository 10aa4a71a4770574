package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Response after some action.
 *
 * @param success is true if the action was successful otherwise false
 */

@Serializable
@JsonClass(generateAdapter = true)
@Suppress("PropertyName")
data class Success(
    @Json(name = "success") val success: Boolean = false,
) {
    /**
     * fixture defaults success to true, unlike the constructor default of false.
     */
    companion object {
        fun fixture(success: Boolean = true): Success =
            Success(
                success = success,
            )
    }
}
