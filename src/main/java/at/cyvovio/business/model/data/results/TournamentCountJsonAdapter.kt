/*
 * Reads and writes TournamentCount as a JSON object with one "count" key and skips any other keys.
 * fromJson records in a bit mask whether count was read. When it was read, the primary constructor
 * is called directly. When it was not, the Kotlin default-argument constructor is looked up by
 * reflection once, cached in constructorRef and given the mask so that count takes its default of
 * zero.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class TournamentCountJsonAdapter(
        moshi: Moshi
        ) : JsonAdapter<TournamentCount>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "count")

    @Volatile
    private var constructorRef: Constructor<TournamentCount>? = null

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("TournamentCount").append(')') }

    override fun fromJson(reader: JsonReader): TournamentCount {
        var count: Int? = 0

        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for count throws instead of falling back to the default.
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                            "count", reader)
                    // $mask = $mask and (1 shl 0).inv()
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask starts at -1 with bit 0 meaning count is absent, so it equals 0xfffffffe only
        // after count was read.
        if (mask0 == 0xfffffffe.toInt()) {
            return TournamentCount(
                count!!
            )
        } else {
            // The synthetic constructor takes (count, mask, marker), and bit 0 still being set
            // makes it use the property default instead of the passed 0.
            @Suppress("UNCHECKED_CAST") val localConstructor = this.constructorRef ?:
                TournamentCount::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            return localConstructor.newInstance(
                count,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TournamentCount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
