/*
 * Converts SkiRunner objects to and from JSON with Moshi, mapping nineteen snake_case keys such as
 * "runner_id" and "points_full" onto properties such as id and pointsFull. fromJson matches each
 * key against an options table, stores the value in a typed local and, for all keys but birthday,
 * clears a bit in a mask. After the object is closed, the mask chooses between the plain
 * constructor and a cached reflective one. toJson writes every property in the same key order,
 * reusing one delegate adapter per value type for both directions.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SkiRunnerJsonAdapter(moshi: Moshi) : JsonAdapter<SkiRunner>() {
    /**
     * Index n in this list is what selectName returns for that key, and for every key except
     * birthday it is also the mask bit that branch clears, so reordering breaks both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("runner_id", "fis_id", "name", "country", "birthday", 
        "number", "order", "rank", "distance", "points", "time", "intervals", "status", "brand", "points_full", "rank_full", 
        "stage_rank", "stage_time", "tag_id")

    /**
     * The third argument names only the first property the adapter serves. Each instance is shared
     * by all fields of its type, e.g. stringAdapter handles runner_id, name, country, status and
     * brand.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "fisId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "birtday")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "number")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "rank")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "distance")
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java, 
        Int::class.javaObjectType), emptySet(), "intervals")

    @Volatile
    private var constructorRef: Constructor<SkiRunner>? = null

    /**
     * The capacity of 31 is the exact length of "GeneratedJsonAdapter(SkiRunner)": 21 + 9 + 1
     * characters.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("SkiRunner").append(')')
    }

    /**
     * number and order start at 0 and the other locals at null until their keys are read. JSON
     * nulls are accepted for all keys except runner_id, name, country, number, order, status and
     * brand.
     */
    override fun fromJson(reader: JsonReader): SkiRunner {
        var id: String? = null
        var fisId: Long? = null
        var name: String? = null
        var countryCode: String? = null
        var birtday: String? = null
        var number: Int = 0
        var order: Int = 0
        var rank: Int? = null
        var distance: Double? = null
        var points: Double? = null
        var time: Int? = null
        var intervals: List<Int>? = null
        var status: String? = null
        var brand: String? = null
        var pointsFull: Double? = null
        var rankFull: Int? = null
        var stageRank: Int? = null
        var stageTime: Int? = null
        var tagId: String? = null
        // Starts as -1 with all bits set, and each matched key below clears its own bit, so after
        // the loop a still-set bit marks a key that was absent or never tracked.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                // The exception names both the Kotlin property and the JSON key, which can differ,
                // as with id and runner_id here or countryCode and country below.
                id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "runner_id", reader)
                mask0 = mask0 and (1.inv())
            }
            1 -> {
                fisId = nullableLongAdapter.fromJson(reader)
                mask0 = mask0 and (2.inv())
            }
            2 -> {
                name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                mask0 = mask0 and (4.inv())
            }
            3 -> {
                countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode", "country", reader)
                mask0 = mask0 and (8.inv())
            }
            4 -> {
                // This branch only stores the value and leaves the mask alone, so bit 4 (value 16)
                // stays set whether or not "birthday" appears.
                birtday = nullableStringAdapter.fromJson(reader)
            }
            5 -> {
                number = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number", reader)
                mask0 = mask0 and (32.inv())
            }
            6 -> {
                order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                mask0 = mask0 and (64.inv())
            }
            7 -> {
                rank = nullableIntAdapter.fromJson(reader)
                mask0 = mask0 and (128.inv())
            }
            8 -> {
                distance = nullableDoubleAdapter.fromJson(reader)
                mask0 = mask0 and (256.inv())
            }
            9 -> {
                points = nullableDoubleAdapter.fromJson(reader)
                mask0 = mask0 and (512.inv())
            }
            10 -> {
                time = nullableIntAdapter.fromJson(reader)
                mask0 = mask0 and (1024.inv())
            }
            11 -> {
                intervals = nullableListOfIntAdapter.fromJson(reader)
                mask0 = mask0 and (2048.inv())
            }
            12 -> {
                status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                mask0 = mask0 and (4096.inv())
            }
            13 -> {
                brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand", reader)
                mask0 = mask0 and (8192.inv())
            }
            14 -> {
                pointsFull = nullableDoubleAdapter.fromJson(reader)
                mask0 = mask0 and (16384.inv())
            }
            15 -> {
                rankFull = nullableIntAdapter.fromJson(reader)
                mask0 = mask0 and (32768.inv())
            }
            16 -> {
                stageRank = nullableIntAdapter.fromJson(reader)
                mask0 = mask0 and (65536.inv())
            }
            17 -> {
                stageTime = nullableIntAdapter.fromJson(reader)
                mask0 = mask0 and (131072.inv())
            }
            18 -> {
                tagId = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and (262144.inv())
            }
            -1 -> {
                // Keys not in options are skipped together with their values.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        // -524272 equals -524288 + 16: bits 0 to 18 cleared except bit 4, the birthday bit. It
        // matches only when all 18 tracked keys appeared; a missing "brand" adds 8192 and takes
        // the else branch.
        if (mask0 == -524272) {
            // Every property with a default value was present, so the primary constructor can be used
            return SkiRunner(id = id!!, fisId = fisId, name = name!!, countryCode = countryCode!!, birtday = birtday,
                number = number, order = order, rank = rank, distance = distance, points = points, time = time, intervals =
                intervals, status = status!!, brand = brand!!, pointsFull = pointsFull, rankFull = rankFull, stageRank =
                stageRank, stageTime = stageTime, tagId = tagId)
        } else {
            // The parameter types must match the constructor exactly: primitive int for number and
            // order, boxed types for the nullable values, then the int mask and the marker.
            // Otherwise getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<SkiRunner> = this.constructorRef ?:
                SkiRunner::class.java.getDeclaredConstructor(String::class.java, Long::class.javaObjectType, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!,
                Int::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaObjectType,
                List::class.java, String::class.java, String::class.java, Double::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the declaration order of the lookup above, ending with the mask and
            // a null for the marker; for a parameter that declares a default, a set mask bit makes
            // the constructor use that default.
            return localConstructor.newInstance(id, fisId, name, countryCode, birtday, number, order, rank, distance, points,
                time, intervals, status, brand, pointsFull, rankFull, stageRank, stageTime, tagId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SkiRunner?) {
        // A null value is rejected instead of written as JSON null; the message points to
        // nullSafe() for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Property names map back to the same keys fromJson reads, e.g. id to runner_id and
        // countryCode to country, so output read back by fromJson restores each property.
        writer.name("runner_id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("fis_id")
        nullableLongAdapter.toJson(writer, value_.fisId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("country")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name("birthday")
        nullableStringAdapter.toJson(writer, value_.birtday)
        writer.name("number")
        intAdapter.toJson(writer, value_.number)
        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.name("rank")
        // Nullable values go through the nullable adapters; whether a null is written with its
        // name depends on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value_.rank)
        writer.name("distance")
        nullableDoubleAdapter.toJson(writer, value_.distance)
        writer.name("points")
        nullableDoubleAdapter.toJson(writer, value_.points)
        writer.name("time")
        nullableIntAdapter.toJson(writer, value_.time)
        writer.name("intervals")
        nullableListOfIntAdapter.toJson(writer, value_.intervals)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("brand")
        stringAdapter.toJson(writer, value_.brand)
        writer.name("points_full")
        nullableDoubleAdapter.toJson(writer, value_.pointsFull)
        writer.name("rank_full")
        nullableIntAdapter.toJson(writer, value_.rankFull)
        writer.name("stage_rank")
        nullableIntAdapter.toJson(writer, value_.stageRank)
        writer.name("stage_time")
        nullableIntAdapter.toJson(writer, value_.stageTime)
        writer.name("tag_id")
        nullableStringAdapter.toJson(writer, value_.tagId)
        writer.endObject()
    }
}
