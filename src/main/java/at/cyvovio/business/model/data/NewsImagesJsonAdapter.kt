/*
 * Reads and writes NewsImages as a JSON object whose keys 1x1, 4x3 and 16x9 map to square,
 * fullScreen and wideScreen, with one nullable string adapter shared by all three. fromJson tracks
 * the keys it has seen in a bitmask. When any key is missing, it builds the object through a
 * cached reflective constructor so the declared defaults apply. toJson writes every key in a fixed
 * order.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class NewsImagesJsonAdapter(moshi: Moshi) : JsonAdapter<NewsImages>() {
    private val options: JsonReader.Options = JsonReader.Options.of("1x1", "4x3", "16x9")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "square")
    @Volatile
    private var constructorRef: Constructor<NewsImages>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NewsImages)"
    override fun fromJson(reader: JsonReader): NewsImages {
        reader.beginObject()
        var square: String? = null
        var fullScreen: String? = null
        var wideScreen: String? = null
        // Each property read clears its bit; -8 means all three were present.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is stored here and still clears the bit, whereas an
                    // absent key leaves its bit set so the default is used.
                    square = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    fullScreen = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    wideScreen = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == -8) {
            return NewsImages(square, fullScreen, wideScreen)
        } else {
            val localConstructor: Constructor<NewsImages> = this.constructorRef ?: NewsImages::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Example: with only 1x1 present, mask is -1 and ~1 = -2, so fullScreen and wideScreen
            // take their declared null defaults.
            return localConstructor.newInstance(square, fullScreen, wideScreen, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: NewsImages?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("1x1")
            // A null property goes through the writer as a null value, so whether its key appears
            // depends on the writer's serializeNulls setting.
            nullableStringAdapter.toJson(writer, value_.square)
            writer.name("4x3")
            nullableStringAdapter.toJson(writer, value_.fullScreen)
            writer.name("16x9")
            nullableStringAdapter.toJson(writer, value_.wideScreen)
            writer.endObject()
        }
    }
}
