/*
 * Maps a match type between its JSON integer and the MatchType enum, reading through
 * MatchType.fromValue and writing the ordinal plus one, e.g. ordinal 0 writes 1; a null value
 * writes 99.
 */
package at.cyvovio.business.rest.adapter

import at.cyvovio.business.model.data.results.MatchType
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class MatchTypeJsonAdapter : JsonAdapter<MatchType>() {

    @FromJson
    override fun fromJson(reader: JsonReader) = MatchType.fromValue(reader.nextInt())

    @ToJson
    override fun toJson(writer: JsonWriter, value: MatchType?) {
        writer.value(value?.let { it.ordinal.inc() } ?: 99)
    }
}
