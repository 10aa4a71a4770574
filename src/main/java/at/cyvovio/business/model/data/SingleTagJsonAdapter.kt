/*
 * Converts between SingleTag and a JSON object whose one member, "data", is read and written by
 * the Tag adapter from Moshi. fromJson records in a bit mask whether "data" was seen. It then
 * builds the object directly or through Kotlin's defaults constructor.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class SingleTagJsonAdapter(moshi: Moshi) : JsonAdapter<SingleTag>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val tagAdapter: JsonAdapter<Tag> =
            moshi.adapter(
                    Tag::class.java,
                    emptySet(),
                    "data")

    @Volatile
    private var constructorRef: Constructor<SingleTag>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SingleTag {
        var data_: Tag? = null
        // All bits start set. Bit 0 is cleared once "data" is read, so a set bit means the
        // argument was not supplied.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for "data" throws here. If "data" is repeated, the last value
                    // wins.
                    data_ = tagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                            "data", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with only bit 0 cleared, so "data" was read and data_ is non-null for
        // the cast.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            SingleTag(
                    data = data_ as Tag
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<SingleTag> = this.constructorRef ?:
                    SingleTag::class.java.getDeclaredConstructor(Tag::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Bit 0 stays set in the mask, so the defaults constructor ignores the null data_. The
            // trailing null fills the marker slot.
            localConstructor.newInstance(
                    data_,
                    mask0,
                    null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: SingleTag?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        tagAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * The capacity 31 is the length of "GeneratedJsonAdapter(SingleTag)": 21 + 9 + 1.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("SingleTag").append(")")
    }
}
