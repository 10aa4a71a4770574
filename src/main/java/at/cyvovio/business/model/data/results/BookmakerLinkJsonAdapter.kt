/*
 * Reads and writes BookmakerLink as a JSON object with the single key default_url, using the same
 * mask scheme as the Bookmaker adapter. Reading the key clears bit 0. If the key is absent, the
 * mask sends construction to the defaults constructor, and its reflective lookup is cached in
 * constructorRef.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookmakerLinkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookmakerLink>() {
    /**
     * Index 0 here matches branch 0 in fromJson; any other key makes selectName return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("default_url")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "defaultUrl")

    override fun fromJson(reader: JsonReader): BookmakerLink {
        reader.beginObject()
        var mask = -1
        var defaultUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws JsonDataException instead of falling back to the default,
                    // even though the adapter's type is non-null.
                    defaultUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "defaultUrl", "default_url", reader
                    )
                    mask = mask and 0xfffffffe.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means the key was read. If it never appeared, the mask stays -1 and bit 0 is
        // still set, so the defaults constructor supplies the default for defaultUrl.
        return if (mask == 0xfffffffe.toInt()) {
            BookmakerLink(
                defaultUrl!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, which has additional parameters
            // for the default expressions.
            (this.constructorRef ?: BookmakerLink::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it })
                .newInstance(defaultUrl, mask, null)
        }
    }

    @Volatile
    private var constructorRef: Constructor<BookmakerLink>? = null

    override fun toJson(writer: JsonWriter, value: BookmakerLink?) {
        // Null input is rejected rather than written; the message tells callers to wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("default_url")
        stringAdapter.toJson(writer, value.defaultUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 35 is exactly the length of GeneratedJsonAdapter(BookmakerLink).
        return buildString(35) {
            append("GeneratedJsonAdapter(")
            append("BookmakerLink")
            append(')')
        }
    }
}
