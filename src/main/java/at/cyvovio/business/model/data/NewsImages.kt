/*
 * Holds three optional image strings keyed in JSON by aspect ratio, each defaulting to null when
 * absent.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class NewsImages(
    @param:Json(name = "1x1") val square: String? = null,
    @param:Json(name = "4x3") val fullScreen: String? = null,
    @param:Json(name = "16x9") val wideScreen: String? = null,
) {
    companion object {
        /**
         * Unlike the constructor, the fixture defaults every field to an empty string, so each
         * property is non-null.
         */
        fun fixture(
            square: String = "",
            fullScreen: String = "",
            wideScreen: String = "",
        ): NewsImages = NewsImages(
            square,
            fullScreen,
            wideScreen
        )
    }
}
