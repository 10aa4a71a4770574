/*
 * Lists push kinds, currently only Custom, whose value is both its JSON name and its toString
 * result. encode returns that text for an instance and null for anything else. decode matches by
 * identity or by text ignoring case, so decode("custom") gives Custom, and null or unknown input
 * gives null.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class PushTypeDto(val value: String) {
    @Json(name = "Custom")
    Custom("Custom");

    override fun toString(): String = value

    companion object {

        fun encode(data: Any?): String? = if (data is PushTypeDto) data.toString() else null

        fun decode(data: Any?): PushTypeDto? {
            if (data == null) {
                return null
            }
            val string : String = data.toString().lowercase()

            values().forEach {
                if (data === it) {
                    return it
                }

                if (string == it.toString().lowercase()) {
                    return it
                }
            }

            return null
        }
    }
}
