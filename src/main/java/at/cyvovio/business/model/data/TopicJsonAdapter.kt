/*
 * Converts Topic to and from JSON objects with Moshi, handing each field to an adapter for its
 * type. While reading, a bitmask records which of the three fields appeared. If all three did, the
 * primary constructor is called. Otherwise the mask goes to a reflected synthetic constructor so
 * that absent fields keep their Kotlin defaults. Unknown names are skipped, and a JSON null for
 * key fails the read. Writing always emits all three names in a fixed order.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [Topic].
 */
internal class TopicJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Topic>() {
    /**
     * The order here fixes the indexes returned by selectName in fromJson: key is 0, name is 1 and
     * selected is 2.
     */
    private val options = JsonReader.Options.of(
        "key", "name", "selected"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "selected")

    /**
     * Cached after the first reflective lookup. Volatile makes a stored value visible to other
     * threads, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Topic>? = null

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter").append('(').append("Topic").append(')')
    }

    override fun fromJson(reader: JsonReader): Topic {
        var key: String? = null
        var name: String? = null
        var selected: Boolean? = null
        // Every bit starts set, and reading field i clears bit i. JSON with only key leaves
        // 0xFFFFFFFE, and all three fields leave 0xFFFFFFF8.
        var mask_ = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null key throws instead of falling back to the empty default.
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "key", "key", reader
                    )
                    mask_ = mask_ and 0x00000001.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask_ = mask_ and 0x00000002.inv()
                }
                2 -> {
                    selected = nullableBooleanAdapter.fromJson(reader)
                    mask_ = mask_ and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Ensure that defaults are not overwritten with null values if not present in JSON
        return if (mask_ == 0xfffffff8.toInt()) {
            // The flag set was 0b111; implying all parameters are non-default.
            Topic(
                key = key as String,
                name = name,
                selected = selected
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: Topic::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }

            // Set bits in the mask tell the constructor which arguments to replace with defaults.
            // A missing key becomes an empty string, and a missing name or selected becomes null.
            localConstructor.newInstance(
                key,
                name,
                selected,
                mask_,
                /* DefaultConstructorMarker */
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Topic?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("selected")
        nullableBooleanAdapter.toJson(writer, value.selected)
        writer.endObject()
    }
}
