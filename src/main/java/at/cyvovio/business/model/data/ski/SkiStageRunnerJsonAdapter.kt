/*
 * Reads and writes a SkiStageRunner as a JSON object with twelve snake_case fields, passing each
 * value to a Moshi adapter chosen by its type and qualifier. While reading, a bit mask records
 * which fields appeared. When all twelve appeared, the public constructor is called directly.
 * Otherwise a reflective constructor that fills in defaults is looked up once, cached, and given
 * the mask. Writing emits every field in one fixed order.
 */
package at.cyvovio.business.model.data.ski

import at.cyvovio.application.injection.StringId
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class SkiStageRunnerJsonAdapter(moshi: Moshi) : JsonAdapter<SkiStageRunner>() {

    /**
     * The position of each name here is the index selectName returns, so it must stay aligned with
     * the when branches and mask bits in fromJson; "rank", at index 5, clears bit 0x20.
     */
    private val options = JsonReader.Options.of(
        "runner_id", "name", "country", "number", "order",
        "rank", "time", "intervals", "status", "brand",
        "stage_rank", "stage_time"
    )

    private val longAdapter: JsonAdapter<Long> = moshi
        .adapter(Long::class.java, setOf(), "runnerId")

    private val stringAdapter: JsonAdapter<String> = moshi
        .adapter(String::class.java, setOf(), "name")

    /**
     * Carries the StringId qualifier, so Moshi resolves whichever adapter is registered for it;
     * number, order and rank all pass through it, both when reading and when writing.
     */
    private val stringAtStringIdAdapter: JsonAdapter<String> = moshi
        .adapter(String::class.java, setOf(StringId()), "number")

    private val intAdapter: JsonAdapter<Int> = moshi
        .adapter(Int::class.java, setOf(), "time")

    /**
     * The element type is the boxed Integer because a generic List cannot hold primitive ints.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi
        .adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), setOf(), "intervals")

    private val skiStageRunnerStatusAdapter: JsonAdapter<SkiStageRunnerStatus> = moshi
        .adapter(SkiStageRunnerStatus::class.java, setOf(), "status")

    /**
     * The boxed Int type lets this adapter yield null, which stage_rank and stage_time rely on.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi
        .adapter(Int::class.javaObjectType, setOf(), "stageRank")

    /**
     * Filled lazily on the first read that lacks a field; it is volatile so other threads see the
     * cached constructor, and a race only repeats the lookup.
     */
    @Volatile private var constructorRef: Constructor<SkiStageRunner>? = null

    override fun toString() = "GeneratedJsonAdapter(SkiStageRunner)"

    override fun fromJson(reader: JsonReader): SkiStageRunner {
        // Each property found in the JSON clears its bit; -4096 means all twelve were present.
        var mask = -1

        // runnerId and time start at zero rather than null because the default-filling constructor
        // takes them as primitives; the placeholder is ignored while its mask bit stays set.
        var runnerId: Long? = 0L
        var name: String? = null
        var country: String? = null
        var number: String? = null
        var order: String? = null
        var rank: String? = null
        var time: Int? = 0
        var intervals: List<Int>? = null
        var status: SkiStageRunnerStatus? = null
        var brand: String? = null
        var stageRank: Int? = null
        var stageTime: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for a non-null property throws here instead of clearing the bit.
                0 -> { runnerId = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("runnerId", "runner_id", reader); mask = mask and 1.inv() }
                1 -> { name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader); mask = mask and 2.inv() }
                2 -> { country = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country", "country", reader); mask = mask and 4.inv() }
                3 -> { number = this.stringAtStringIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number", reader); mask = mask and 8.inv() }
                4 -> { order = this.stringAtStringIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader); mask = mask and 0x10.inv() }
                5 -> { rank = this.stringAtStringIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank", reader); mask = mask and 0x20.inv() }
                6 -> { time = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader); mask = mask and 0x40.inv() }
                // An explicit null is accepted for intervals, stage_rank and stage_time, and it
                // still counts as present.
                7 -> { intervals = this.nullableListOfIntAdapter.fromJson(reader); mask = mask and 0x80.inv() }
                8 -> { status = this.skiStageRunnerStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader); mask = mask and 0x100.inv() }
                9 -> { brand = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand", reader); mask = mask and 0x200.inv() }
                10 -> { stageRank = this.nullableIntAdapter.fromJson(reader); mask = mask and 0x400.inv() }
                11 -> { stageTime = this.nullableIntAdapter.fromJson(reader); mask = mask and 0x800.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Example: if only "intervals" is absent, bit 0x80 stays set and mask is -3968, so the
        // reflective path runs.
        if (mask == -4096) {
            // With every bit cleared, each non-null property has received a non-null value, so
            // these casts and !! cannot fail.
            return SkiStageRunner(
                runnerId!!,
                name as String,
                country as String,
                number as String,
                order as String,
                rank as String,
                time!!,
                intervals,
                status as SkiStageRunnerStatus,
                brand as String,
                stageRank,
                stageTime
            )
        }

        // Some properties are missing: use the synthetic constructor that applies the defaults.
        var localConstructor: Constructor<SkiStageRunner>? = this.constructorRef
        if (localConstructor == null) {
            // Parameter types must match exactly: the twelve properties, then the int mask, then
            // the marker class; any mismatch throws NoSuchMethodException.
            localConstructor = SkiStageRunner::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                List::class.java,
                SkiStageRunnerStatus::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).let {
                this.constructorRef = it
                it
            }
        }

        // The constructor substitutes each property's declared default wherever its mask bit is
        // still set, and the trailing null fills the marker slot.
        return localConstructor.newInstance(
            runnerId,
            name,
            country,
            number,
            order,
            rank,
            time,
            intervals,
            status,
            brand,
            stageRank,
            stageTime,
            mask,
            null
        )
    }

    /**
     * Writes all twelve names unconditionally, in the same order as options; nullable values go
     * through the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value_: SkiStageRunner?) {
        // A null runner is rejected; callers that need nulls wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("runner_id")
        this.longAdapter.toJson(writer, value_.runnerId)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("country")
        this.stringAdapter.toJson(writer, value_.country)
        writer.name("number")
        this.stringAtStringIdAdapter.toJson(writer, value_.number)
        writer.name("order")
        this.stringAtStringIdAdapter.toJson(writer, value_.order)
        writer.name("rank")
        this.stringAtStringIdAdapter.toJson(writer, value_.rank)
        writer.name("time")
        this.intAdapter.toJson(writer, value_.time)
        writer.name("intervals")
        this.nullableListOfIntAdapter.toJson(writer, value_.intervals)
        writer.name("status")
        this.skiStageRunnerStatusAdapter.toJson(writer, value_.status)
        writer.name("brand")
        this.stringAdapter.toJson(writer, value_.brand)
        writer.name("stage_rank")
        this.nullableIntAdapter.toJson(writer, value_.stageRank)
        writer.name("stage_time")
        this.nullableIntAdapter.toJson(writer, value_.stageTime)
        writer.endObject()
    }
}
