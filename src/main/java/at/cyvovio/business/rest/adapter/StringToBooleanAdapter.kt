/*
 * A Moshi adapter object whose annotated methods apply only to Boolean? values qualified with
 * StringBoolean.
 */
package at.cyvovio.business.rest.adapter

import at.cyvovio.application.injection.StringBoolean
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

/**
 * Reads a [StringBoolean] field sent as text: "true", "1" and "yes" (any case) are true, any other
 * text is false; a real boolean or a number (0 false) is read as such, null stays null.
 */
class StringToBooleanAdapter {

    @FromJson
    @StringBoolean
    fun fromJson(reader: JsonReader): Boolean? = when (reader.peek()) {
        JsonReader.Token.NULL -> reader.nextNull()
        JsonReader.Token.BOOLEAN -> reader.nextBoolean()
        JsonReader.Token.NUMBER -> reader.nextDouble() != 0.0
        else -> reader.nextString().trim().lowercase() in setOf("true", "1", "yes")
    }

    @ToJson
    fun toJson(@StringBoolean value: Boolean?): String? = value?.toString()
}
