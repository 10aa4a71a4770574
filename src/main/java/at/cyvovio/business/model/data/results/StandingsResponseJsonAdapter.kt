/*
 * Converts StandingsResponse to and from a JSON object with a single standings key, whose value is
 * handled by the Standings adapter obtained from Moshi. A one-bit mask records whether that key
 * was read. If it was, the constructor is called directly; otherwise the default-argument
 * constructor is called by reflection and cached in a volatile field, so standings falls back to
 * Standings().
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StandingsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StandingsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("standings")

    private val standingsAdapter: JsonAdapter<Standings> = moshi.adapter(Standings::class.java,
            emptySet(), "standings")

    @Volatile
    private var constructorRef: Constructor<StandingsResponse>? = null

    /**
     * The capacity of 39 matches the text: 21 characters for the prefix, 17 for the class name and
     * 1 for the parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("StandingsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): StandingsResponse {
        var standings: Standings? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // standings
                    standings = standingsAdapter.fromJson(reader)
                    // A standings value that is present but JSON null is rejected rather than
                    // replaced by the default.
                    if (standings == null) {
                        throw Util.unexpectedNull("standings", "standings", reader)
                    }
                    // The mask is assigned rather than masked because only bit 0 is used; a
                    // repeated key produces the same value.
                    mask0 = 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return StandingsResponse(
                    standings = standings!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<StandingsResponse> =
                this.constructorRef ?:
                        StandingsResponse::class.java.getDeclaredConstructor(
                Standings::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
                        also { this.constructorRef = it }
            // This runs only when the key was absent, so mask0 is still -1 and standings takes its
            // default.
            return localConstructor.newInstance(standings, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: StandingsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("standings")
        standingsAdapter.toJson(writer, value_.standings)
        writer.endObject()
    }
}
