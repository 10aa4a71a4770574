package at.cyvovio.business.rest.adapter

import at.cyvovio.business.model.data.results.WinCondition

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * JSON adapter that converts between numeric codes and [WinCondition] enum values.
 */
class WinConditionJsonAdapter : JsonAdapter<WinCondition>() {

    @FromJson
    override fun fromJson(reader: JsonReader): WinCondition {
        // nextInt fails with JsonDataException without consuming the token, so the string retry
        // reads the same value.
        return try {
            // Try to read as int first
            WinCondition.fromValue(reader.nextInt())
        } catch (e: JsonDataException) {
            // If that fails, try to read as string
            WinCondition.fromValue(reader.nextString())
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: WinCondition?) {
        // Writes ordinal plus one, so the first constant is 1; this matches reading only if
        // fromValue uses the same numbering, and a null value writes JSON null.
        writer.value(value?.ordinal?.plus(1))
    }
}
