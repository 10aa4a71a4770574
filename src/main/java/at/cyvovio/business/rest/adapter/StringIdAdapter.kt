package at.cyvovio.business.rest.adapter

import at.cyvovio.application.injection.StringId
import at.cyvovio.extensions.bigDecimalToPlainNumberString

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * JSON adapter for fields annotated with [StringId].
 *
 * - Accepts strings and numeric values.
 * - Rejects booleans, arrays, and objects.
 * - Converts numbers with [bigDecimalToPlainNumberString].
 */
class StringIdAdapter {

    @FromJson
    @StringId
    fun fromJson(value: Any): String {
        // Numbers come in as Double from Moshi's generic reader, so 123 arrives as 123.0 and must
        // be normalised.
        return when (value) {
            is String -> value
            is Number -> {
                val raw = value.toString()
                // A null from the conversion is reported with the same message as an unsupported
                // type.
                raw.bigDecimalToPlainNumberString()
                    ?: throw IllegalArgumentException("Expected String or Number for ID, got ${value.javaClass.simpleName}")
            }
            else -> throw IllegalArgumentException("Expected String or Number for ID, got ${value.javaClass.simpleName}")
        }
    }

    /**
     * Writes the ID back as a string even if it arrived as a number.
     */
    @ToJson
    fun toJson(@StringId value: String): String = value

}
