/*
 * Reads and writes ResultCategory as a JSON object through one child adapter per property, all
 * taken from the given Moshi. Decoding tracks which of the three keys appeared in a bit mask. When
 * every key appeared, it calls the plain constructor. Otherwise it passes the mask to a defaults
 * constructor found by reflection and cached. Encoding always writes all three keys in the same
 * order.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResultCategoryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ResultCategory>() {
    /**
     * Key order here sets the indexes that selectName returns: name 0, id 1, competitors 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "id", "competitors")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")

    private val listOfMotorsportCompetitorAdapter: JsonAdapter<List<MotorsportCompetitor>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MotorsportCompetitor::class.java),
            emptySet(),
            "competitors",
        )

    /**
     * Filled lazily on the first decode that lacks a key. Two threads racing may each look it up,
     * and the later write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<ResultCategory>? = null

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(ResultCategory)") }

    override fun fromJson(reader: JsonReader): ResultCategory {
        var name: String? = null
        // Starts at 0L, not null, because the defaults constructor takes a primitive long, and a
        // null could not be passed to it.
        var id: Long? = 0L
        var competitors: List<MotorsportCompetitor>? = null
        // each bit still set marks a property that was absent and takes its default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is an error here. Only an absent key falls back to the
                    // default.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    competitors = listOfMotorsportCompetitorAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("competitors", "competitors", reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown keys are consumed along with their values so the loop can move on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 1, 2 and 4 cleared is binary ...11111000, which is -8. So this branch runs
        // only when all three keys were read.
        if (mask0 == -8) {
            return ResultCategory(
                name = name as String,
                id = id as Long,
                competitors = competitors as List<MotorsportCompetitor>,
            )
        }
        val localConstructor: Constructor<ResultCategory> = this.constructorRef
            ?: ResultCategory::class.java.getDeclaredConstructor(
                String::class.java,
                Long::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Each bit left set tells the constructor to use that parameter's default. For example,
        // with only "name" present the mask is -2, so id becomes 0 and competitors becomes empty.
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(name, id, competitors, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ResultCategory?) {
        // Nulls are rejected here, so nullable values must go through the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("competitors")
        listOfMotorsportCompetitorAdapter.toJson(writer, value_.competitors)
        writer.endObject()
    }
}
