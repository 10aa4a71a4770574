/*
 * Converts TvVideoSliderSection to and from JSON objects with Moshi, giving each field to an
 * adapter fetched from the Moshi instance at construction. fromJson reads names in any order,
 * skips unknown ones and records in a bitmask which defaulted fields appeared. It then calls the
 * constructor directly, or, when a default is needed, a cached reflective constructor that takes
 * the mask. toJson writes all four fields in a fixed order.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

public class TvVideoSliderSectionJsonAdapter(moshi: Moshi) : JsonAdapter<TvVideoSliderSection>() {
    /**
     * The index order here fixes the branches in fromJson: 0 is title, 1 is tag, 2 is type and 3
     * is videos.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "tag", "type", "videos")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, setOf(),
         "title")

    private val nullableTagAdapter: JsonAdapter<Tag?> = moshi.adapter<Tag?>(Tag::class.java, setOf(),
         "tag")

    private val tvSectionTypeAdapter: JsonAdapter<TvSectionType> =
            moshi.adapter<TvSectionType>(TvSectionType::class.java, setOf(), "type")

    private val listOfVideoAdapter: JsonAdapter<List<Video>> =
            moshi.adapter<List<Video>>(Types.newParameterizedType(List::class.java, Video::class.java),
            setOf(), "videos")

    /**
     * This is looked up on first use and then cached. Volatile makes a value written by one thread
     * visible to others, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TvVideoSliderSection>? = null

    public override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("TvVideoSliderSection").append(')') }

    public override fun fromJson(reader: JsonReader): TvVideoSliderSection {
        var title: String? = null
        var tag: Tag? = null
        var type: TvSectionType? = null
        var videos: List<Video>? = null
        // The mask starts with all bits set, and reading title, tag or videos clears bit 0, 1 or
        // 3, matching their parameter positions. type has no default, so its bit stays set and a
        // missing type throws missingProperty below.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                     // An explicit JSON null for title fails here instead of falling back to the
                     // empty default.
                     title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                        reader)

                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                     // tag accepts null, and an explicit null still clears its bit, so the read
                     // null is used.
                     tag = nullableTagAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                     type = tvSectionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                }
                3 -> {
                     videos = listOfVideoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videos",
                        "videos", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff4 has bits 0, 1 and 3 cleared, meaning every defaulted field was present.
        if (mask0 == 0xfffffff4.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return TvVideoSliderSection(
                title = title as String,
                tag = tag,
                type = type ?: throw Util.missingProperty("type", "type", reader),
                videos = videos as List<Video>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<TvVideoSliderSection>? = this.constructorRef
            if (localConstructor == null) {
                // The extra Int mask and marker parameters let the synthetic constructor fill in
                // defaults. For example, if only tag is missing, mask0 is 0xfffffff6, and the set
                // bit 1 makes it use tag's default of null.
                localConstructor = TvVideoSliderSection::class.java.getDeclaredConstructor(String::class.java,
                        Tag::class.java, TvSectionType::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            return localConstructor.newInstance(
                title,
                tag,
                type ?: throw Util.missingProperty("type", "type", reader),
                videos,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: TvVideoSliderSection?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("tag")
        nullableTagAdapter.toJson(writer, value_.tag)

        writer.name("type")
        tvSectionTypeAdapter.toJson(writer, value_.type)

        writer.name("videos")
        listOfVideoAdapter.toJson(writer, value_.videos)

        writer.endObject()
    }
}
