/*
 * Converts SkiWorldcupDiscipline to and from a JSON object with six keys, each holding a
 * string-to-integer map. fromJson accepts the keys in any order through one shared map adapter and
 * clears one bit in an int mask for each key it sees. When all six are present it calls the
 * constructor directly; otherwise it passes the mask to a cached reflective constructor so that
 * absent properties take their defaults. toJson always writes all six keys.
 */
package at.cyvovio.business.model.data.ski

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SkiWorldcupDisciplineJsonAdapter(moshi: Moshi) : JsonAdapter<SkiWorldcupDiscipline>() {

    /**
     * Position in this list is the index selectName returns, so the when branches 0 to 5 must keep
     * this order; the key brand_points feeds brandPoints.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "points",
        "brand_points",
        "top30",
        "top10",
        "top3",
        "wins"
    )

    /**
     * One adapter serves all six properties, and the boxed Int type lets the map hold Integer
     * values.
     */
    private val mapOfStringIntAdapter: JsonAdapter<Map<String, Int>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Int::class.javaObjectType), emptySet(), "points")

    /**
     * Filled by the first call that lacks a property and reused afterwards; volatile so other
     * threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<SkiWorldcupDiscipline>? = null

    override fun fromJson(reader: JsonReader): SkiWorldcupDiscipline {
        var points: Map<String, Int>? = null
        var brandPoints: Map<String, Int>? = null
        var top30: Map<String, Int>? = null
        var top10: Map<String, Int>? = null
        var top3: Map<String, Int>? = null
        var wins: Map<String, Int>? = null
        // Starts with every bit set, and bit n is cleared once option n is read: reading only
        // points and wins gives -1 with bits 0 and 5 cleared, which is -34.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values so the reader stops at
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws instead of being stored; a repeated key
                    // overwrites the earlier map and clears the same bit again.
                    points = mapOfStringIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points", "points", reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    brandPoints = mapOfStringIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brandPoints", "brand_points", reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    top30 = mapOfStringIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("top30", "top30", reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    top10 = mapOfStringIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("top10", "top10", reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    top3 = mapOfStringIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("top3", "top3", reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    wins = mapOfStringIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wins", "wins", reader)
                    mask = mask and 0x00000020.inv()
                }
            }
        }
        reader.endObject()

        // All six properties were read: the low six bits of the mask are cleared
        if (mask == -64) {
            return SkiWorldcupDiscipline(
                points = points!!,
                brandPoints = brandPoints!!,
                top30 = top30!!,
                top10 = top10!!,
                top3 = top3!!,
                wins = wins!!
            )
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor
            val constructor = constructorRef
                ?: SkiWorldcupDiscipline::class.java.getDeclaredConstructor(
                    Map::class.java,
                    Map::class.java,
                    Map::class.java,
                    Map::class.java,
                    Map::class.java,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // A still-set mask bit marks a property the JSON lacked, so the constructor ignores
            // the null passed for it and uses the default; the trailing null fills the marker
            // parameter.
            return constructor.newInstance(
                points,
                brandPoints,
                top30,
                top10,
                top3,
                wins,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SkiWorldcupDiscipline?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys match those fromJson accepts, so this output reads back with all six bits cleared.
        writer.beginObject()
        writer.name("points")
        mapOfStringIntAdapter.toJson(writer, value_.points)
        writer.name("brand_points")
        mapOfStringIntAdapter.toJson(writer, value_.brandPoints)
        writer.name("top30")
        mapOfStringIntAdapter.toJson(writer, value_.top30)
        writer.name("top10")
        mapOfStringIntAdapter.toJson(writer, value_.top10)
        writer.name("top3")
        mapOfStringIntAdapter.toJson(writer, value_.top3)
        writer.name("wins")
        mapOfStringIntAdapter.toJson(writer, value_.wins)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SkiWorldcupDiscipline)"
}
