/*
 * Converts TeamStage to and from JSON objects for Moshi, matching keys by their position in a
 * fixed name list. Reading stores each field it finds and clears that field's bit in an int mask.
 * If all six fields were present, the data-class constructor is called directly. Otherwise the
 * Kotlin default-argument constructor is looked up by reflection, cached, and given the mask so
 * that missing fields take their declared defaults. Writing always emits all six keys in one fixed
 * order.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeamStageJsonAdapter(moshi: Moshi) : JsonAdapter<TeamStage>() {

    /**
     * The index of each name here is the selectName result handled in fromJson, so reordering
     * these strings requires renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order",
            "type", "phase", "start_date", "end_date", "year")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "order")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    @Volatile
    private var constructorRef: Constructor<TeamStage>? = null

    override fun toString(): String {
        return StringBuilder(31).append("GeneratedJsonAdapter(").append("TeamStage").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): TeamStage {
        var order: Int? = 0
        var type: String? = null
        var phase: String? = null
        var startDate: String? = null
        var endDate: String? = null
        var year: String? = null
        // Bit n set means field n (in options order) was not seen; starting from -1 marks all six
        // as missing.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key appearing twice overwrites the earlier value, and its bit stays cleared. An
            // explicit JSON null for any field throws instead of falling back to the default.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    order = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order",
                            "order", reader)
                    // Clears bit 0; the following branches clear bits 1 through 5 in turn.
                    mask0 = mask0 and (0xfffffffe).toInt()
                }
                1 -> {
                    type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                    mask0 = mask0 and (0xfffffffd).toInt()
                }
                2 -> {
                    phase = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phase",
                            "phase", reader)
                    mask0 = mask0 and (0xfffffffb).toInt()
                }
                3 -> {
                    startDate = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
                            "start_date", reader)
                    mask0 = mask0 and (0xfffffff7).toInt()
                }
                4 -> {
                    endDate = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate",
                            "end_date", reader)
                    mask0 = mask0 and (0xffffffef).toInt()
                }
                5 -> {
                    year = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("year",
                            "year", reader)
                    mask0 = mask0 and (0xffffffdf).toInt()
                }
            }
        }
        reader.endObject()
        // Equality holds only when the low six bits are all cleared, meaning every key was read.
        // For example, an object with only order and type leaves mask0 at 0xfffffffc, so the else
        // branch runs.
        return if (mask0 == (0xffffffc0).toInt()) {
            TeamStage(
                    order = order!!,
                    type = type!!,
                    phase = phase!!,
                    startDate = startDate!!,
                    endDate = endDate!!,
                    year = year!!
            )
        } else {
            // Looks up the synthetic constructor that takes the six fields, the mask and a marker.
            // Concurrent first calls may each do the lookup, but each stores an equivalent
            // constructor.
            val localConstructor: Constructor<TeamStage> = this.constructorRef ?:
                    TeamStage::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Fields whose mask bit is still set are passed as null and replaced by their declared
            // defaults inside the constructor.
            localConstructor.newInstance(order, type, phase,
                    startDate, endDate, year, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: TeamStage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        this.intAdapter.toJson(writer, value.order)
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("phase")
        this.stringAdapter.toJson(writer, value.phase)
        writer.name("start_date")
        this.stringAdapter.toJson(writer, value.startDate)
        writer.name("end_date")
        this.stringAdapter.toJson(writer, value.endDate)
        writer.name("year")
        this.stringAdapter.toJson(writer, value.year)
        writer.endObject()
    }
}
