/*
 * Converts IceHockeyGoalScorer to and from a JSON object with "home" and "away" string arrays.
 * Reading walks the object once and records in a bit mask which keys appeared. It then calls the
 * constructor directly when both keys were seen, or the defaults constructor otherwise. Writing
 * always emits both keys through the same list adapter.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IceHockeyGoalScorerJsonAdapter(moshi: Moshi) : JsonAdapter<IceHockeyGoalScorer>() {

    /**
     * Caches the reflective constructor lookup; volatile so other threads see the cached value,
     * and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<IceHockeyGoalScorer>? = null
    /**
     * The index in this list is what selectName returns: 0 for home, 1 for away, and -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("home", "away")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "home"
    )

    override fun fromJson(reader: JsonReader): IceHockeyGoalScorer? {
        var home: List<String>? = null
        var away: List<String>? = null
        // Each set bit marks a parameter not yet read, so the mask starts with all bits set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    home = listOfStringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected rather than defaulted, because the
                    // property type is non-null.
                    if (home == null) {
                        throw Util.unexpectedNull("home", "home", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    away = listOfStringAdapter.fromJson(reader)
                    if (away == null) {
                        throw Util.unexpectedNull("away", "away", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 and 1 from -1 gives -4. If only home appeared, the mask stays -2, and
        // bit 1 tells the defaults constructor to use emptyList for away.
        if (mask0 == -4) {
            // All parameters were present in the JSON
            return IceHockeyGoalScorer(home!!, away!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<IceHockeyGoalScorer> = this
                .constructorRef
                ?: IceHockeyGoalScorer::class.java.getDeclaredConstructor(
                    List::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )!!.also { this.constructorRef = it }
            return localConstructor.newInstance(home, away, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: IceHockeyGoalScorer?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Both keys are written even for empty lists.
        writer.beginObject()
        writer.name("home")
        listOfStringAdapter.toJson(writer, value.home)
        writer.name("away")
        listOfStringAdapter.toJson(writer, value.away)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(41) {
            append("GeneratedJsonAdapter(")
            append("IceHockeyGoalScorer")
            append(')')
        }
    }
}
