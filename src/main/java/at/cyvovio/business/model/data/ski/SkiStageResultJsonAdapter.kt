/*
 * Converts SkiStageResult values to and from JSON objects with the keys id, name, sort_id, status,
 * scheduled and results, handing each field to an adapter taken from the Moshi instance at
 * construction. Reading stores each field in a local variable and clears one bit of a mask per key
 * seen. It then calls either the primary constructor or, if any key was missing, a reflective
 * constructor that also receives the mask. Writing always emits all six keys in a fixed order. The
 * reflective constructor is looked up once and cached in a volatile field that all calls share.
 */
package at.cyvovio.business.model.data.ski

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

internal class SkiStageResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SkiStageResult>() {
    /**
     * The order of these names fixes the indices that selectName returns, 0 for id through 5 for
     * results, and these must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "sort_id", "status",
            "scheduled", "results")

    /**
     * Shared by both id and sort_id.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val skiStageStatusAdapter: JsonAdapter<SkiStageStatus> =
            moshi.adapter(SkiStageStatus::class.java, emptySet(), "status")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "scheduled")

    private val listOfSkiStageRunnerAdapter: JsonAdapter<List<SkiStageRunner>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SkiStageRunner::class.java),
                    emptySet(), "results")

    /**
     * Filled on the first read that lacks a key; two threads racing here would each look up the
     * constructor, which only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SkiStageResult>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SkiStageResult").append(')')
    }

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): SkiStageResult {
        var id: Long = 0L
        var name: String? = null
        var sortId: Long = 0L
        var status: SkiStageStatus? = null
        var scheduled: OffsetDateTime? = null
        var results: List<SkiStageRunner>? = null
        // All bits start set; bit 0 stands for id up to bit 5 for results, and each key read
        // clears its own bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any key throws instead of leaving the local default in
                    // place.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    // A repeated key overwrites the earlier value, and clearing an already cleared
                    // bit changes nothing.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    sortId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortId",
                            "sort_id", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    status = skiStageStatusAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    scheduled = offsetDateTimeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("scheduled", "scheduled", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    results = listOfSkiStageRunnerAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("results", "results", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties were present, so the primary constructor can be used directly.
        if (mask0 == 0xffffffc0.toInt()) {
            // Every cleared bit means the matching variable was assigned a non-null value, so the
            // casts hold.
            return SkiStageResult(id, name as String, sortId, status as SkiStageStatus,
                    scheduled as OffsetDateTime, results as List<SkiStageRunner>)
        }
        // Reached when at least one key was absent: with no "status" key, bit 3 stays set, so
        // mask0 is 0xffffffc8 rather than 0xffffffc0.
        val localConstructor: Constructor<SkiStageResult>? = constructorRef
        if (localConstructor == null) {
            // The parameters are the six fields, then the Int mask, then the marker type, so the
            // constructor is told which arguments came from JSON.
            val constructor = SkiStageResult::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    String::class.java, Long::class.javaPrimitiveType, SkiStageStatus::class.java,
                    OffsetDateTime::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
            // The trailing null fills the marker parameter; the values of variables whose key was
            // absent are passed but flagged by their set bits.
            return constructor.newInstance(id, name, sortId, status, scheduled, results, mask0, null)
        } else {
            return localConstructor.newInstance(id, name, sortId, status, scheduled, results, mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SkiStageResult?) {
        // Nullable values need the adapter wrapped with nullSafe(), which handles JSON null before
        // this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("sort_id")
        longAdapter.toJson(writer, value_.sortId)
        writer.name("status")
        skiStageStatusAdapter.toJson(writer, value_.status)
        writer.name("scheduled")
        offsetDateTimeAdapter.toJson(writer, value_.scheduled)
        writer.name("results")
        listOfSkiStageRunnerAdapter.toJson(writer, value_.results)
        writer.endObject()
    }
}
