/*
 * Converts TvVideoListSection to and from a JSON object with the keys title, type and videos,
 * using delegate adapters from Moshi. fromJson accepts keys in any order and skips unknown ones.
 * It marks the fields it read in a bit mask, so that absent title or videos take the data class
 * defaults, an empty string and an empty list. toJson always writes all three fields.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TvVideoListSectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TvVideoListSection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "type", "videos")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val tvSectionTypeAdapter: JsonAdapter<TvSectionType> =
            moshi.adapter(TvSectionType::class.java, emptySet(), "type")

    private val listOfVideoAdapter: JsonAdapter<List<Video>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Video::class.java), emptySet(),
            "videos")

    /**
     * Cached after the first partial object, so reflection runs only once in the usual case.
     */
    @Volatile
    private var constructorRef: Constructor<TvVideoListSection>? = null

    override fun toString(): String =
            buildString(40) {
                append("GeneratedJsonAdapter(").append("TvVideoListSection").append(')')
            }

    override fun fromJson(reader: JsonReader): TvVideoListSection? {
        var title: String? = null
        var type: TvSectionType? = null
        var videos: List<Video>? = null
        // Bit 0 stands for title and bit 2 for videos; a set bit means the field is still unread.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                // type has no default, so it gets no mask bit. A null value throws here, and an
                // absent key throws after the loop.
                1 -> type = tvSectionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                2 -> {
                    videos = listOfVideoAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("videos", "videos", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared, so every value is known. For example, JSON holding only type leaves
        // mask0 at -1, and the else branch then yields title "" and an empty videos list.
        return if (mask0 == 0xfffffffa.toInt()) {
            TvVideoListSection(title = title as String, type = type ?: throw
                    Util.missingProperty("type", "type", reader), videos = videos as
                    List<Video>)
        } else {
            val localConstructor: Constructor<TvVideoListSection> = this.constructorRef ?:
                TvVideoListSection::class.java.getDeclaredConstructor(String::class.java,
                    TvSectionType::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The still-set mask bits tell the synthetic constructor which of the null arguments
            // to replace with defaults.
            localConstructor.newInstance(title, type ?: throw Util.missingProperty("type",
                    "type", reader), videos, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: TvVideoListSection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in the same order as listed in options, so output read back by
        // fromJson gives an equal object.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("type")
        tvSectionTypeAdapter.toJson(writer, value.type)
        writer.name("videos")
        listOfVideoAdapter.toJson(writer, value.videos)
        writer.endObject()
    }
}
