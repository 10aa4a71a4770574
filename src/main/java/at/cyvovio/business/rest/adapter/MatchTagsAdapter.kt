/*
 * Turns a match's tags JSON into MatchTags whatever shape it arrives in: an array of primitive
 * values, an object with known and arbitrary fields, null, or anything else. fromJson checks the
 * first token and hands objects to parseTagsObject. It catches any exception and returns an empty
 * MatchTags, so a malformed value does not fail the enclosing parse. TVChannel values are read and
 * written through a separate Moshi instance built here, and none of this package's adapters are
 * registered on it.
 */
package at.cyvovio.business.rest.adapter

import at.cyvovio.business.model.data.results.MatchTags
import at.cyvovio.business.model.data.results.TVChannel
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import timber.log.Timber

class MatchTagsAdapter {
    private val moshi: Moshi = Moshi.Builder().build()
    private val tvChannelAdapter: JsonAdapter<TVChannel> = moshi.adapter(TVChannel::class.java)
    
    @FromJson
    fun fromJson(reader: JsonReader): MatchTags {
        return try {
            // Peeks at the token without consuming it; each branch must consume the whole value so
            // the reader stays positioned for the next field of the enclosing object.
            when (reader.peek()) {
                JsonReader.Token.BEGIN_ARRAY -> {
                    val tagsList = mutableListOf<String>()
                    reader.beginArray()
                    while (reader.hasNext()) {
                        try {
                            when (reader.peek()) {
                                JsonReader.Token.STRING -> tagsList.add(reader.nextString())
                                // Numbers are read with nextString so their source text is kept,
                                // e.g. 3 becomes "3" and 2.5 becomes "2.5".
                                JsonReader.Token.NUMBER -> tagsList.add(reader.nextString())
                                JsonReader.Token.BOOLEAN -> tagsList.add(reader.nextBoolean().toString())
                                else -> reader.skipValue()
                            }
                        } catch (e: Exception) {
                            Timber.w(e, "Error parsing tag array element")
                            reader.skipValue()
                        }
                    }
                    reader.endArray()
                    // An array carries only tags, so tvChannel and spottId stay null; e.g.
                    // ["live", 3, true, {}] gives tags live, 3 and true, and the object is
                    // skipped.
                    MatchTags(null, tagsList, null)
                }
                JsonReader.Token.BEGIN_OBJECT -> {
                    parseTagsObject(reader)
                }
                JsonReader.Token.NULL -> {
                    reader.nextNull<Unit>()
                    MatchTags(null, emptyList(), null)
                }
                else -> {
                    Timber.w("Unexpected token for tags: ${reader.peek()}")
                    reader.skipValue()
                    MatchTags(null, emptyList(), null)
                }
            }
        } catch (e: Exception) {
            // Exceptions escaping the branches, e.g. from beginArray or endArray, end up here and
            // give an empty default.
            Timber.e(e, "Error parsing MatchTags, returning default")
            MatchTags(null, emptyList(), null)
        }
    }
    
    private fun parseTagsObject(reader: JsonReader): MatchTags {
        reader.beginObject()
        var tvChannel: TVChannel? = null
        var spottId: Long? = null
        val tagsList = mutableListOf<String>()
        
        while (reader.hasNext()) {
            try {
                val fieldName = reader.nextName()
                
                when (fieldName) {
                    "tv_channel" -> {
                        tvChannel = if (reader.peek() == JsonReader.Token.NULL) {
                            reader.nextNull<Unit>()
                            null
                        } else {
                            runCatching { tvChannelAdapter.fromJson(reader) }.getOrNull()
                        }
                    }
                    "spott_id" -> {
                        // A value that can't be read as a long becomes null instead of aborting
                        // the object.
                        spottId = runCatching { reader.nextLong() }.getOrNull()
                    }
                    else -> {
                        // Versuche generischen Tag hinzuzufügen
                        val tagValue = when (reader.peek()) {
                            JsonReader.Token.STRING -> reader.nextString()
                            JsonReader.Token.NUMBER -> reader.nextString()
                            JsonReader.Token.BOOLEAN -> reader.nextBoolean().toString()
                            JsonReader.Token.NULL -> { reader.nextNull<Unit>(); null }
                            else -> { reader.skipValue(); null }
                        }
                        // Only the value is kept and the field name is dropped, so {"a":"x","b":2}
                        // adds tags x and 2; null and nested values add nothing.
                        tagValue?.let { tagsList.add(it) }
                    }
                }
            } catch (e: Exception) {
                Timber.w(e, "Error parsing individual tag field")
                reader.skipValue()
            }
        }
        
        reader.endObject()
        
        return MatchTags(tvChannel, tagsList, spottId)
    }
    
    @ToJson
    fun toJson(writer: JsonWriter, matchTags: MatchTags?) {
        // A null MatchTags is written as JSON null; otherwise the tv_channel key appears only when
        // a channel is present.
        if (matchTags == null) {
            writer.nullValue()
            return
        }
        
        writer.beginObject()
        
        if (matchTags.tvChannel != null) {
            writer.name("tv_channel")
            tvChannelAdapter.toJson(writer, matchTags.tvChannel)
        }
        
        writer.endObject()
    }
}
