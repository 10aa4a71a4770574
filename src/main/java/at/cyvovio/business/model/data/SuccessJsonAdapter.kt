/*
 * Reads and writes Success as a JSON object with one boolean, "success", and must leave the class
 * default in force when the key is absent instead of passing the local false. It records which
 * keys were read in a bitmask. Only when a key is missing does it build the object through the
 * Kotlin default-argument constructor, which it finds by reflection and caches.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("ACCIDENTAL_OVERRIDE")
class SuccessJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Success>() {
    private val options: JsonReader.Options = JsonReader.Options.of("success")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "success")

    @Volatile
    private var constructorRef: Constructor<Success>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Success)"

    override fun fromJson(reader: JsonReader): Success {
        var success: Boolean = false
        // All bits set means every parameter still takes its default. Reading "success" clears bit
        // 0, turning -1 into -2, which is the "everything read" value tested after the loop.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    success = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("success", "success", reader)
                    mask = mask and 1.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        if (mask == -2) {
            @Suppress("UNCHECKED_CAST")
            return Success(success = success)
        }
        // The lookup runs on the first call that needs defaults and is stored for later calls.
        // This constructor takes the field, then the mask, then a marker slot that receives null.
        val ctor = constructorRef ?: Success::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        @Suppress("UNCHECKED_CAST")
        return ctor.newInstance(success, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: Success?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.endObject()
    }
}
