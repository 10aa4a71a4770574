/*
 * Reads a tag slider section from a JSON object, taking the title, a type string and a tag list
 * named either tags or videos. Any missing part falls back to an empty or TAG_SLIDER default.
 * Writing is handed to a separate Moshi with no custom factories, so output follows that Moshi's
 * default handling rather than this reader's key mapping.
 */
package at.cyvovio.business.rest.adapter

import at.cyvovio.business.model.data.Tag
import at.cyvovio.business.model.data.TvSectionType
import at.cyvovio.business.model.data.TvTagSliderSection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Type

class TvTagSliderSectionAdapter(moshi: Moshi) : JsonAdapter<TvTagSliderSection>() {
    private val tagListAdapter = moshi.adapter<List<Tag>>(
        Types.newParameterizedType(List::class.java, Tag::class.java)
    )
    private val defaultMoshi = Moshi.Builder().build()

    override fun fromJson(reader: JsonReader): TvTagSliderSection {
        var title = ""
        var type = TvSectionType.TAG_SLIDER
        var videos = emptyList<Tag>()

        reader.beginObject()
        while (reader.hasNext()) {
            // Both tags and videos write the same variable, so when an object holds both keys, the
            // later one in the document wins.
            when (reader.nextName()) {
                "title" -> title = reader.nextString() ?: ""
                "type"  -> {
                    val typeValue = reader.nextString()
                    // Looks up the entry whose value equals the string. Any unrecognised string
                    // falls back to TAG_SLIDER instead of failing.
                    type = typeValue?.let { typeStr ->
                        TvSectionType.entries.find { it.value == typeStr }
                    } ?: TvSectionType.TAG_SLIDER
                }
                "tags"  -> videos = tagListAdapter.fromJson(reader) ?: emptyList()
                "videos"-> videos = tagListAdapter.fromJson(reader) ?: emptyList()
                else    -> reader.skipValue()
            }
        }
        reader.endObject()

        return TvTagSliderSection(title = title, type = type, tags = videos)
    }

    override fun toJson(writer: JsonWriter, value: TvTagSliderSection?) {
        // Uses defaultMoshi, which lacks this class's Factory. Asking the injected Moshi for this
        // type would return this adapter again and recurse.
        val defaultAdapter = defaultMoshi.adapter(TvTagSliderSection::class.java)
        defaultAdapter.toJson(writer, value)
    }

    class Factory : JsonAdapter.Factory {
        override fun create(
            type: java.lang.reflect.Type,
            annotations: MutableSet<out Annotation>,
            moshi: Moshi
        ): JsonAdapter<*>? {
            return if (type == TvTagSliderSection::class.java) {
                TvTagSliderSectionAdapter(moshi)
            } else null
        }
    }
}
