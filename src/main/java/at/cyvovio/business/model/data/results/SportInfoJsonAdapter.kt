/*
 * Converts `SportInfo` to and from a JSON object with the keys "count" and "tournaments",
 * delegating each value to an adapter obtained from the supplied Moshi instance. `fromJson` walks
 * the object's names once and matches each against a prebuilt options table by index. Unknown keys
 * are skipped, and a missing count stays 0. `toJson` writes both names in a fixed order and
 * refuses a null `SportInfo`.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SportInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SportInfo>() {
    /**
     * The index of each name here must match the `when` branches in `fromJson`: 0 is count and 1
     * is tournaments.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "tournaments")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(),
        "count")
    private val nullableMapOfStringTournamentCountAdapter: JsonAdapter<Map<String, TournamentCount>?>
        = moshi.adapter<Map<String, TournamentCount>?>(Types.newParameterizedType(MutableMap::class.java, String::class.java, TournamentCount::class.java),
        emptySet(), "tournaments")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("SportInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): SportInfo {
        // Starts at 0 so an object without a "count" key still yields 0, matching the data class
        // default.
        var count: Int? = 0
        reader.beginObject()
        var tournaments: Map<String, TournamentCount>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for count throws instead of falling back to 0.
                0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                    "count", reader)
                // An absent or null "tournaments" value leaves the map null.
                1 -> tournaments = nullableMapOfStringTournamentCountAdapter.fromJson(reader)
                -1 -> {
                    // `selectName` returns -1 for names not in `options`, so both the name and its
                    // whole value are consumed before the next loop iteration.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // `count!!` cannot fail here, because `count` is only ever assigned non-null values.
        return SportInfo(
            count = count!!,
            tournaments = tournaments,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SportInfo?) {
        // Nulls are rejected here, so callers that need null handling must use `nullSafe()`.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("tournaments")
        nullableMapOfStringTournamentCountAdapter.toJson(writer, value_.tournaments)
        writer.endObject()
    }
}
