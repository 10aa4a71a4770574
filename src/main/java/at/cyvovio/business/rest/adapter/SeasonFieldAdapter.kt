/*
 * Reads a @SeasonField value that arrives as a full object, a bare string or null, giving a Season
 * or null; other tokens are skipped.
 */
package at.cyvovio.business.rest.adapter

import at.cyvovio.application.injection.SeasonField
import at.cyvovio.business.model.data.results.Season
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson

class SeasonFieldAdapter {

    @FromJson
    @SeasonField
    fun fromJson(reader: JsonReader): Season? = when (reader.peek()) {
        JsonReader.Token.BEGIN_OBJECT -> {
            // If we encounter an object, parse it as a normal Season
            val jsonValue = reader.readJsonValue()
            jsonValue?.let {
                Moshi.Builder().build().adapter(Season::class.java).fromJsonValue(it)
            }
        }
        
        JsonReader.Token.STRING -> {
            // If we encounter a string, convert it to a Season object
            val seasonName = reader.nextString()
            // A bare string becomes the second constructor argument, with empty strings and null
            // for the rest.
            Season("", seasonName, "", "", "", null)
        }
        
        JsonReader.Token.NULL -> {
            reader.nextNull<Unit>()
            null
        }
        
        else -> {
            reader.skipValue()
            null
        }
    }

    @ToJson
    fun toJson(@SeasonField value: Season?): Any? {
        // Returned unchanged, so Moshi writes it as a Season object, even one that was read from a
        // string.
        return value
    }
}
