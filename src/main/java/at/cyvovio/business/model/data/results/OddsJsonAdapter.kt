/*
 * Converts Odds to and from a JSON object with one "bookmaker" field and passes the nested value
 * to a Bookmaker adapter taken from the given Moshi. fromJson records in a bit mask whether that
 * field appeared. If it did, the primary constructor is called directly; otherwise the synthetic
 * defaults constructor is called by reflection, so the Kotlin default applies. The reflected
 * constructor is cached in a volatile field for later calls.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OddsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Odds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bookmaker")

    private val bookmakerAdapter: JsonAdapter<Bookmaker> =
        moshi.adapter(Bookmaker::class.java, emptySet(), "bookmaker")

    @Volatile
    private var constructorRef: Constructor<Odds>? = null

    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun fromJson(reader: JsonReader): Odds? {
        var bookmaker: Bookmaker? = null
        // With every bit set, no parameter was supplied; 0xfffffffe, with bit 0 cleared, means
        // bookmaker was read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bookmaker = bookmakerAdapter.fromJson(reader)
                    if (bookmaker == null) {
                        // An explicit JSON null throws here instead of falling back to the
                        // default.
                        throw Util.unexpectedNull("bookmaker", "bookmaker", reader)
                    }
                    mask = 0xfffffffe.toInt()
                }

                -1 -> {
                    // Unknown keys are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask == 0xfffffffe.toInt()) {
            Odds(
                bookmaker = bookmaker!!,
            )
        } else {
            // Concurrent first calls may each look up the constructor, and any one of them may
            // store it.
            val localConstructor: Constructor<Odds> = constructorRef ?:
                Odds::class.java.getDeclaredConstructor(Bookmaker::class.java,Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(
                bookmaker,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Odds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bookmaker")
        bookmakerAdapter.toJson(writer, value_.bookmaker)
        writer.endObject()
    }

    /**
     * A capacity of 26 is the length of "GeneratedJsonAdapter(Odds)".
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Odds").append(')')
    }
}
