/*
 * Converts TvFilter objects to and from JSON objects with six named fields through Moshi. fromJson
 * accepts the names in any order and hands each value to a per-type adapter taken from the Moshi
 * instance at construction. It records in a bit mask which fields it saw. When all six were seen
 * it calls the primary constructor; otherwise it passes the mask to Kotlin's defaults constructor
 * so that unseen parameters take their declared defaults. toJson writes the six fields in a fixed
 * order.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TvFilterJsonAdapter(moshi: Moshi) : JsonAdapter<TvFilter>() {
    /**
     * The name order here fixes the indices that selectName returns in fromJson: 0 is type and 5
     * is isActive, and a name not listed gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "label",
        "highlightCount", "icon", "iconDark", "isActive")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "type")

    /**
     * The boxed Integer type lets a JSON null be read and kept as null for highlightCount.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "highlightCount")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "icon")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "isActive")

    /**
     * Holds the defaults constructor, which is looked up by reflection the first time it is needed
     * and then reused. Concurrent first calls may each do the lookup before one result is stored.
     */
    @Volatile private var constructorRef: Constructor<TvFilter>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("TvFilter").append(')') }

    override fun fromJson(reader: JsonReader): TvFilter {
        var type: String? = null
        var label: String? = null
        var highlightCount: Int? = null
        var icon: String? = null
        var iconDark: String? = null
        var isActive: Boolean? = false
        // Starts with all bits set. Each field that is read clears its own bit, from bit 0 for
        // type to bit 5 for isActive, so a bit still set afterwards means that field was absent.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a non-null field throws instead of falling back to
                    // a default.
                    type = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("type", "type", reader)
                    mask = mask and (0xfffffffe).toInt()
                }
                1 -> {
                    label = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("label", "label", reader)
                    mask = mask and (0xfffffffd).toInt()
                }
                2 -> {
                    highlightCount = nullableIntAdapter.fromJson(reader) // value may be null
                    mask = mask and (0xfffffffb).toInt()
                }
                3 -> {
                    icon = nullableStringAdapter.fromJson(reader) // value may be null
                    mask = mask and (0xfffffff7).toInt()
                }
                4 -> {
                    iconDark = nullableStringAdapter.fromJson(reader) // value may be null
                    mask = mask and (0xffffffef).toInt()
                }
                5 -> {
                    isActive = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isActive", "isActive", reader)
                    mask = mask and (0xffffffdf).toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the low six bits can be cleared, so 0xffffffc0 means every field appeared. Example:
        // JSON with only type and label leaves the mask at 0xfffffffc, so the reflective branch
        // runs.
        if (mask == (0xffffffc0).toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return TvFilter(
                type = type!!,
                label = label!!,
                highlightCount = highlightCount,
                icon = icon,
                iconDark = iconDark,
                isActive = isActive !!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?:
            TvFilter::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.javaObjectType, String::class.java, String::class.java,
                Boolean::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the Kotlin defaults constructor which parameters to replace with
            // their defaults, which in the example above are highlightCount, icon, iconDark and
            // isActive. The final argument fills the marker parameter with null.
            return localConstructor.newInstance(type, label, highlightCount, icon, iconDark,
                isActive, mask, null)
        }
    }

    /**
     * Writes all six names in the same order every time, and the nullable fields go through the
     * nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value_: TvFilter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("highlightCount")
        nullableIntAdapter.toJson(writer, value_.highlightCount)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("iconDark")
        nullableStringAdapter.toJson(writer, value_.iconDark)
        writer.name("isActive")
        booleanAdapter.toJson(writer, value_.isActive)
        writer.endObject()
    }
}
