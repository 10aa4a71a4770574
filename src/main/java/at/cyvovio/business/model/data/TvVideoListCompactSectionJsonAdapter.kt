/*
 * Converts TvVideoListCompactSection to and from a JSON object with the keys title, type and
 * videos. Each key is handled by a delegate adapter taken from Moshi at construction. fromJson
 * reads keys in any order and records in a bit mask which defaultable fields it saw. It then calls
 * either the plain constructor or a default-aware constructor, found by reflection and cached in
 * constructorRef. toJson writes the three fields back in a fixed order.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TvVideoListCompactSectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TvVideoListCompactSection>() {
    /**
     * The index of each key here matches a branch in fromJson: 0 is title, 1 is type and 2 is
     * videos, and any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "type", "videos")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val tvSectionTypeAdapter: JsonAdapter<TvSectionType> =
            moshi.adapter(TvSectionType::class.java, emptySet(), "type")

    private val listOfVideoAdapter: JsonAdapter<List<Video>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Video::class.java), emptySet(),
            "videos")

    /**
     * Looked up on first need and reused; if two calls race, each may store an equivalent
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TvVideoListCompactSection>? = null

    override fun toString(): String =
            buildString(47) {
                append("GeneratedJsonAdapter(").append("TvVideoListCompactSection").append(')')
            }

    override fun fromJson(reader: JsonReader): TvVideoListCompactSection? {
        var title: String? = null
        var type: TvSectionType? = null
        var videos: List<Video>? = null
        // All bits start set. Bit 0 is cleared when title is read and bit 2 when videos is read;
        // type has no bit because it must always be present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                // An explicit JSON null fails here with unexpectedNull, whereas an absent type key
                // fails later with missingProperty.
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
        // 0xfffffffa is -1 with bits 0 and 2 cleared, meaning both fields were read and the
        // regular constructor suffices. For example, with only title and type present, mask0 is
        // 0xfffffffe and the else branch runs.
        return if (mask0 == 0xfffffffa.toInt()) {
            TvVideoListCompactSection(title = title as String, type = type ?: throw
                    Util.missingProperty("type", "type", reader), videos = videos as
                    List<Video>)
        } else {
            val localConstructor: Constructor<TvVideoListCompactSection> =
                this.constructorRef ?:
                    TvVideoListCompactSection::class.java.getDeclaredConstructor(String::class.java,
                    TvSectionType::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The synthetic constructor takes the mask plus a null marker, and each parameter
            // whose bit is still set gets its Kotlin default instead of the null passed.
            localConstructor.newInstance(title, type ?: throw Util.missingProperty("type",
                    "type", reader), videos, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: TvVideoListCompactSection?) {
        if (value == null) {
            // Non-null values only; callers that need nulls must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
