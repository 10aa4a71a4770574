/*
 * Reads and writes SkiResults as a JSON object with the keys stages and countries, handing each
 * map to an adapter that Moshi builds for its parameterized type. fromJson reads the object's
 * names once, keeps the value of each known key and records in a bit mask which keys appeared. If
 * both appeared it calls the ordinary constructor. Otherwise it calls the reflective defaults
 * constructor, so absent keys get their declared empty maps. toJson always writes both keys,
 * stages first.
 */
package at.cyvovio.business.model.data.ski

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class SkiResultsJsonAdapter(moshi: Moshi) : JsonAdapter<SkiResults>() {

    private val options: JsonReader.Options = JsonReader.Options.of("stages", "countries")

    private val mapOfStringSkiStageResultAdapter: JsonAdapter<Map<String, SkiStageResult>> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, SkiStageResult::class.java),
            emptySet(),
            "stages",
        )

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(),
            "countries",
        )

    /**
     * Filled on the first use of the defaults path; Volatile makes it visible to other threads,
     * and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SkiResults>? = null

    override fun toString(): String {
        return StringBuilder(32).append("GeneratedJsonAdapter(SkiResults)").toString()
    }

    override fun fromJson(reader: JsonReader): SkiResults {
        reader.beginObject()

        var stages: Map<String, SkiStageResult>? = null
        var countries: Map<String, String>? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask: Int = -1

        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present but holds JSON null throws instead of falling back to
                    // the default.
                    stages = mapOfStringSkiStageResultAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("stages", "stages", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    countries = mapOfStringStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("countries", "countries", reader)
                    mask = mask and 2.inv()
                }

                -1 -> {
                    // Unknown keys and their values are dropped, not treated as errors.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both keys were read and the non-null assertions
        // hold.
        if (mask == -4) {
            return SkiResults(
                stages = stages!!,
                countries = countries!!,
            )
        } else {
            // A bit still set tells the constructor to use that property's default, e.g. only
            // stages read gives mask -2 and countries becomes an empty map.
            val localConstructorRef = this.constructorRef
                ?: SkiResults::class.java.getDeclaredConstructor(
                    Map::class.java,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }

            return localConstructorRef.newInstance(
                stages,
                countries,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SkiResults?) {
        // Nulls are rejected here; a caller that needs them wraps this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("stages")
        mapOfStringSkiStageResultAdapter.toJson(writer, value_.stages)
        writer.name("countries")
        mapOfStringStringAdapter.toJson(writer, value_.countries)
        writer.endObject()
    }
}
