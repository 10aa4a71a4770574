/*
 * Reads and writes SkiScheduleByRound objects as JSON objects with the keys type, category,
 * tournament and rounds through Moshi. fromJson reads each known key with either the shared
 * nullable-string adapter or the list adapter and records in a bit mask which keys it saw. If
 * every key was seen it calls the primary constructor; otherwise it calls a reflected constructor
 * that takes the mask, so the class fills in its own defaults. toJson writes all four keys in a
 * fixed order.
 */
package at.cyvovio.business.model.data.ski

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SkiScheduleByRoundJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SkiScheduleByRound>() {

    /**
     * selectName returns the position of the matched name in this list, so the order of these
     * strings must match branches 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "category", "tournament", "rounds")

    @Suppress("UNCHECKED_CAST")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        kotlin.collections.emptySet<Annotation>(),
        "type"
    )

    @Suppress("UNCHECKED_CAST")
    private val listOfSkiRoundAdapter: JsonAdapter<List<SkiRound>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SkiRound::class.java),
        kotlin.collections.emptySet<Annotation>(),
        "rounds"
    )

    // Synthetic defaults constructor, looked up once and used when some fields are missing
    @Volatile
    private var constructorRef: Constructor<SkiScheduleByRound>? = null


    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("SkiScheduleByRound").append(')')
        }
    }


    override fun fromJson(reader: JsonReader): SkiScheduleByRound {
        var typeParam: String? = null
        var categoryParam: String? = null
        var tournamentParam: String? = null
        var roundsParam: List<SkiRound>? = null
        // Each cleared bit marks a field that was present in the JSON
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    typeParam = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    categoryParam = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    tournamentParam = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    roundsParam = listOfSkiRoundAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rounds", "rounds", reader)
                    mask0 = mask0 and 8.inv()
                }

                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reading the keys clears bits 1, 2, 4 and 8, so -16 (every bit set except the low four)
        // means all four keys appeared. A JSON null for a string key still counts as present.
        if (mask0 == -16) {
            return SkiScheduleByRound(
                type = typeParam,
                category = categoryParam,
                tournament = tournamentParam,
                rounds = roundsParam!!
            )
        }

        // This path runs when a key is missing. For example, if only type and rounds are present
        // the mask is -1 and ~1 and ~8 = -10, which leaves bits 2 and 4 set, so category and
        // tournament take their declared defaults. The constructor is looked up on the first such
        // object and cached.
        val localConstructor = this.constructorRef
            ?: SkiScheduleByRound::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            typeParam,
            categoryParam,
            tournamentParam,
            roundsParam,
            mask0,
            null
        )
    }

    /**
     * Null strings go through the same adapter, so whether those keys appear in the output depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: SkiScheduleByRound?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value_.category)
        writer.name("tournament")
        nullableStringAdapter.toJson(writer, value_.tournament)
        writer.name("rounds")
        listOfSkiRoundAdapter.toJson(writer, value_.rounds)
        writer.endObject()
    }
}
