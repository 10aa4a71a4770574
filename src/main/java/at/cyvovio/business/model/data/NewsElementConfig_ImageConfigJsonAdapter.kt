/*
 * Converts NewsElementConfig.ImageConfig to and from a JSON object whose "image" key holds a
 * non-null string. fromJson skips unknown keys, rejects a JSON null for "image" and tracks in a
 * bit mask whether the key was seen, choosing between the plain constructor and a cached
 * reflective one that applies Kotlin defaults; toJson requires a non-null value and writes the key
 * unconditionally.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
    "ArrayInDataClass",
    "DEPRECATION",
    "REDUNDANT_PROJECTION",
    "RedundantVisibilityModifier",
    "unused"
)
class NewsElementConfig_ImageConfigJsonAdapter(moshi: Moshi) : JsonAdapter<NewsElementConfig.ImageConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("image")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "image")
    @Volatile
    private var constructorRef: Constructor<NewsElementConfig.ImageConfig>? = null

    override fun toString(): String = StringBuilder(51)
        .append("GeneratedJsonAdapter(").append("NewsElementConfig.ImageConfig").append(')')
        .toString()


    override fun fromJson(reader: JsonReader): NewsElementConfig.ImageConfig? {
        var image: String? = null

        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws a JsonDataException naming the image property; a repeated
                    // key simply overwrites the earlier value.
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // mask0 == -2 means bit 0 was cleared, so image was assigned a non-null string and the
        // cast cannot fail.
        return if (mask0 == -2) {
            NewsElementConfig.ImageConfig(
                image = image as String
            )
        } else {
            var localConstructor: Constructor<NewsElementConfig.ImageConfig>? = constructorRef
            if (localConstructor == null) {
                @Suppress("UNCHECKED_CAST")
                localConstructor =  NewsElementConfig.ImageConfig::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // Here image is still null; the set bit in mask0 (-1) tells the constructor to ignore
            // that argument and use ImageConfig's default instead, and the null marker fills the
            // trailing parameter.
            localConstructor.newInstance(
                image,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NewsElementConfig.ImageConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}
