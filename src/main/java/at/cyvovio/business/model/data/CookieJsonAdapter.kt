/*
 * Converts Cookie to and from a JSON object through Moshi, handing each field value to a
 * sub-adapter fetched from the Moshi instance at construction. Reading fills four nullable locals
 * as keys arrive, skips unknown keys, and builds the Cookie only after the closing brace. A field
 * that is JSON null throws at once, and a field that never appears throws at build time. Writing
 * emits the four fields in a fixed order and rejects a null Cookie.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.Instant

class CookieJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Cookie>() {
    /**
     * selectName returns the index in this list, so 0 is cookieList through 3 is directory; any
     * other key yields -1.
     */
    private val options =
        JsonReader.Options.of("cookieList", "cookieString", "expirationDate", "directory")
    private val listOfStringAdapter =
        moshi.adapter<List<String>>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "cookieList",
        )
    /**
     * Also used for directory; the field name given here only labels errors.
     */
    private val stringAdapter =
        moshi.adapter<String>(String::class.java, emptySet(), "cookieString")
    /**
     * Moshi has no built-in Instant adapter, so the Moshi instance must supply one or this lookup
     * fails when the adapter is built.
     */
    private val instantAdapter =
        moshi.adapter<Instant>(Instant::class.java, emptySet(), "expirationDate")

    /**
     * The capacity of 28 matches the length of "GeneratedJsonAdapter(Cookie)": 21 + 6 + 1.
     */
    override fun toString(): String =
        buildString(28) {
            append("GeneratedJsonAdapter(").append("Cookie").append(')')
        }

    override fun fromJson(reader: JsonReader): Cookie {
        var cookieList: List<String>? = null
        var cookieString: String? = null
        var expirationDate: Instant? = null
        var directory: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value overwrites the earlier one.
                0 -> cookieList = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cookieList", "cookieList", reader)
                1 -> cookieString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cookieString", "cookieString", reader)
                2 -> expirationDate = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expirationDate", "expirationDate", reader)
                3 -> directory = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("directory", "directory", reader)
                -1 -> {
                    // skipName drops the unmatched key and skipValue drops its whole value, nested
                    // objects and arrays included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each elvis throw reports a field absent from the object; nulls were already rejected
        // inside the loop.
        return Cookie(
            cookieList = cookieList ?: throw Util.missingProperty("cookieList", "cookieList", reader),
            cookieString = cookieString ?: throw Util.missingProperty("cookieString", "cookieString", reader),
            expirationDate = expirationDate ?: throw Util.missingProperty("expirationDate", "expirationDate", reader),
            directory = directory ?: throw Util.missingProperty("directory", "directory", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Cookie?,
    ) {
        // Nullable input is accepted only to match the JsonAdapter signature; nullSafe() must wrap
        // this adapter for null values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cookieList")
        listOfStringAdapter.toJson(writer, value.cookieList)
        writer.name("cookieString")
        stringAdapter.toJson(writer, value.cookieString)
        writer.name("expirationDate")
        instantAdapter.toJson(writer, value.expirationDate)
        writer.name("directory")
        stringAdapter.toJson(writer, value.directory)
        writer.endObject()
    }
}
