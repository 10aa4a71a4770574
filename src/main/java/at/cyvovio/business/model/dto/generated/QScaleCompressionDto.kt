/*
 * Lists the compression levels Low, Medium and High; each is serialized by Moshi under its @Json
 * name and prints its value from toString.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class QScaleCompressionDto(val value: String) {
    @Json(name = "Low")
    Low("Low"),

    @Json(name = "Medium")
    Medium("Medium"),

    @Json(name = "High")
    High("High");

    override fun toString(): String = value

    companion object {

        fun encode(data: Any?): String? = if (data is QScaleCompressionDto) data.toString() else null

        fun decode(data: Any?): QScaleCompressionDto? {
            if (data == null) {
                return null
            }
            // Lowercasing both sides makes matching case-insensitive, so "HIGH" and "high" both
            // give High. A non-string input is compared through its toString or matched by
            // identity, and input with no match gives null.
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
