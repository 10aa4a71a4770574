/*
 * Reads and writes NewsElement as a JSON object with the keys id, type and config. Each value is
 * handed to an adapter taken from the Moshi instance passed in. fromJson walks the object's keys
 * once and records which of the three it saw in a bitmask. It then calls either the plain
 * constructor or a reflective constructor that it looks up once and caches. toJson writes all
 * three keys in a fixed order, and the cached constructor is the only state kept between calls.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class NewsElementJsonAdapter(moshi: Moshi) : JsonAdapter<NewsElement>() {
    /**
     * The index of each name here is what selectName returns, so branches 0, 1 and 2 in fromJson
     * must stay aligned with id, type and config.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "config")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val newsElementConfigTypeAdapter: JsonAdapter<NewsElementConfigType> =
        moshi.adapter(NewsElementConfigType::class.java, emptySet(), "type")
    private val newsElementConfigAdapter: JsonAdapter<NewsElementConfig> =
        moshi.adapter(NewsElementConfig::class.java, emptySet(), "config")
    /**
     * It is looked up the first time an object arrives with a field missing, and volatile lets
     * other threads see the cached reference; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NewsElement>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NewsElement)"
    override fun fromJson(reader: JsonReader): NewsElement {
        var id = 0L
        reader.beginObject()
        var type: NewsElementConfigType? = null
        var config: NewsElementConfig? = null
        // Each property read clears its bit; -8 means all three were present.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for id throws instead of keeping 0L, and type and config below
                    // behave the same way.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    type = newsElementConfigTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    config = newsElementConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("config", "config",
                        reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == -8) {
            return NewsElement(id, type!!, config!!)
        } else {
            // Example: with config absent, mask is -1 and ~1 and ~2 = -4, so bit 2 is still set;
            // this path passes -4 and the null config to Kotlin's synthetic constructor, which
            // uses the parameter default for each set bit.
            val localConstructor: Constructor<NewsElement> = this.constructorRef ?: NewsElement::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, NewsElementConfigType::class.java, NewsElementConfig::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(id, type, config, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: NewsElement?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            longAdapter.toJson(writer, value_.id)
            writer.name("type")
            newsElementConfigTypeAdapter.toJson(writer, value_.type)
            writer.name("config")
            newsElementConfigAdapter.toJson(writer, value_.config)
            writer.endObject()
        }
    }
}
