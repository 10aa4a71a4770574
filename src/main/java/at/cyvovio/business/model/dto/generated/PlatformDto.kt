/*
 * Lists the client platforms with their wire strings; toString returns that string, encode turns a
 * PlatformDto into it, and decode maps a value back by case-insensitive comparison.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = false
)
enum class PlatformDto(val value: kotlin.String) {

    @Json(name = "iOS")
    iOS("iOS"),

    @Json(name = "Android")
    Android("Android"),

    @Json(name = "Web")
    Web("Web");

    override fun toString(): kotlin.String = value.toString()

    companion object {

        // Anything that is not a PlatformDto, including the plain string "iOS", gives null.
        fun encode(data: kotlin.Any?): kotlin.String? = when(data) {
                is PlatformDto -> data.toString()
                else -> null
        }

        // Compares data.toString() in lower case with each entry's value, so "android" and
        // "ANDROID" both give Android; null or a string that matches no entry gives null.
        fun decode(data: kotlin.Any?): PlatformDto? {
            if (data != null) {
                val dataStr = data.toString().lowercase()
                values().forEach {
                    if (data === it) {
                        return it
                    }
                    val compareVal = it.toString().lowercase()
                    if (dataStr == compareVal) {
                        return it
                    }
                }
            }
            return null
        }
    }
}
