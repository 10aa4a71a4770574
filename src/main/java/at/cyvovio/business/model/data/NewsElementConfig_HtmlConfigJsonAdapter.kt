/*
 * Converts NewsElementConfig.HtmlConfig to and from a JSON object with a single optional, nullable
 * "html" key through Moshi. fromJson records in a bit mask whether the key appeared, then either
 * calls the constructor directly or looks up, caches and calls the constructor that fills in
 * Kotlin defaults; toJson always writes the key.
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
class NewsElementConfig_HtmlConfigJsonAdapter(moshi: Moshi) : JsonAdapter<NewsElementConfig.HtmlConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("html")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "html")
    /**
     * Caches the defaults-aware constructor across threads; two threads racing here may both look
     * it up, but they store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<NewsElementConfig.HtmlConfig>? = null

    override fun toString(): String = StringBuilder(50)
        .append("GeneratedJsonAdapter(").append("NewsElementConfig.HtmlConfig").append(')')
        .toString()


    override fun fromJson(reader: JsonReader): NewsElementConfig.HtmlConfig? {
        var html: String? = null

        // Bit 0 stays set while "html" is unseen; a JSON null still clears it, so null is passed
        // on rather than replaced by the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    html = nullableStringAdapter.fromJson(reader)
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

        // Example: {"html":"<p>a</p>","x":1} leaves mask0 at -2 and uses the plain constructor; {}
        // leaves it at -1, so the reflective path lets HtmlConfig supply its own html default.
        return if (mask0 == -2) {
            NewsElementConfig.HtmlConfig(
                html = html
            )
        } else {
            var localConstructor: Constructor<NewsElementConfig.HtmlConfig>? = constructorRef
            if (localConstructor == null) {
                @Suppress("UNCHECKED_CAST")
                localConstructor =  NewsElementConfig.HtmlConfig::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            localConstructor.newInstance(
                html,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NewsElementConfig.HtmlConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("html")
        nullableStringAdapter.toJson(writer, value_.html)
        writer.endObject()
    }
}
