/*
 * Converts between JSON objects and MotorsportResult, mapping snake_case keys onto 22 nullable
 * properties: 15 Int and 7 String. fromJson matches each key to an index in the options table,
 * reads the value through one of two shared delegate adapters, and clears that index's bit in a
 * presence mask. Unknown keys are skipped. If every key was seen, the public constructor is
 * called. Otherwise a reflected defaults constructor, cached in constructorRef, receives the mask
 * so that absent properties take their declared defaults. toJson writes all 22 keys in the same
 * fixed order.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MotorsportResultJsonAdapter(moshi: Moshi) : JsonAdapter<MotorsportResult>() {
    /**
     * Order is the contract with fromJson: selectName returns the position in this list, so index
     * 0 "points" through 21 "interval_to_position_ahead" must match the when branches and the bit
     * each branch clears. Inserting or removing a key shifts every later index and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("points",
            "fastest_lap_time", "gap_to_leader", "laps", "position", "grid", "pitstop_count", "status",
            "substatus", "lapsled", "time", "gap", "bike_number", "car_number", "victories", "races",
            "races_with_points", "polepositions", "podiums", "fastest_laps", "victory_pole_and_fastest_lap",
            "interval_to_position_ahead")

    /**
     * One delegate serves all 15 Int? properties and another serves all 7 String? properties. The
     * name argument is only the field name passed to Moshi when the delegate is created.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "points")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "fastestLapTime")

    @Volatile
    private var constructorRef: Constructor<MotorsportResult>? = null

    override fun toString(): String {
        // Produces "GeneratedJsonAdapter(MotorsportResult)", which is 21 + 16 + 1 = 38 characters,
        // so 38 is exactly the builder's initial capacity.
        return buildString(38) { append("GeneratedJsonAdapter(").append("MotorsportResult").append(')') }
    }

    override fun fromJson(reader: JsonReader): MotorsportResult {
        reader.beginObject()
        // Starts with all 32 bits set. Bit i (value 1 shl i) stands for key index i and is cleared
        // once that key is read, even when its value is JSON null. So an explicit null is kept as
        // null, while an absent key leaves its bit set and later gets the default. Bits 22 to 31
        // are never cleared.
        var mask0 = -1
        var points: Int? = null
        var fastestLapTime: String? = null
        var gapToLeader: String? = null
        var laps: Int? = null
        var position: Int? = null
        var grid: Int? = null
        var pitstopCount: Int? = null
        var status: String? = null
        var substatus: String? = null
        var lapsled: Int? = null
        var time: String? = null
        var gap: String? = null
        var bikeNumber: Int? = null
        var carNumber: Int? = null
        var victories: Int? = null
        var races: Int? = null
        var racesWithPoints: Int? = null
        var polepositions: Int? = null
        var podiums: Int? = null
        var fastestLaps: Int? = null
        var victoryPoleAndFastestLap: Int? = null
        var intervalToPositionAhead: String? = null
        // A repeated key is read again, its later value overwrites the earlier one, and clearing
        // its bit a second time changes nothing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means the name is not in options. Both the name and its value must be
                    // consumed so that the reader is positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The nullable delegate returns null for a JSON null instead of failing, which
                    // is why each property's local starts as null and stays nullable.
                    points = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    fastestLapTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    gapToLeader = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    laps = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    position = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    grid = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    pitstopCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    substatus = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    lapsled = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    time = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    gap = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    bikeNumber = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    carNumber = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    victories = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    races = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 32768.inv()
                }
                16 -> {
                    racesWithPoints = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 65536.inv()
                }
                17 -> {
                    polepositions = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 131072.inv()
                }
                18 -> {
                    podiums = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 262144.inv()
                }
                19 -> {
                    fastestLaps = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 524288.inv()
                }
                20 -> {
                    victoryPoleAndFastestLap = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1048576.inv()
                }
                21 -> {
                    intervalToPositionAhead = nullableStringAdapter.fromJson(reader)
                    // 2097152 is 1 shl 21, the highest bit used, matching the last options index.
                    mask0 = mask0 and 2097152.inv()
                }
            }
        }
        // Consumes the closing brace. It must come after the loop, once hasNext reports no more
        // names.
        reader.endObject()
        // -4194304 is -1 with bits 0 to 21 cleared, i.e. every key was present. If, for example,
        // only "laps" (bit 3, value 8) was absent, the mask would be -4194296 and the else branch
        // would run.
        if (mask0 == -4194304) {
            return MotorsportResult(
                points,
                fastestLapTime,
                gapToLeader,
                laps,
                position,
                grid,
                pitstopCount,
                status,
                substatus,
                lapsled,
                time,
                gap,
                bikeNumber,
                carNumber,
                victories,
                races,
                racesWithPoints,
                polepositions,
                podiums,
                fastestLaps,
                victoryPoleAndFastestLap,
                intervalToPositionAhead
            )
        } else {
            // Some fields were missing: use the synthetic defaults constructor with the presence mask
            val localConstructor: Constructor<MotorsportResult> = this.constructorRef ?:
            MotorsportResult::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the parameter types looked up above: the 22 values, then the int
            // mask, then null for the marker parameter. In the mask, set bits tell the constructor
            // which parameters to replace with their defaults. If the looked-up types stop
            // matching MotorsportResult's constructor, getDeclaredConstructor throws
            // NoSuchMethodException the first time a key is missing.
            return localConstructor.newInstance(
                points,
                fastestLapTime,
                gapToLeader,
                laps,
                position,
                grid,
                pitstopCount,
                status,
                substatus,
                lapsled,
                time,
                gap,
                bikeNumber,
                carNumber,
                victories,
                races,
                racesWithPoints,
                polepositions,
                podiums,
                fastestLaps,
                victoryPoleAndFastestLap,
                intervalToPositionAhead,
                mask0,
                null)
        }
    }

    /**
     * A null value throws instead of writing anything. Callers that need nulls must use the
     * nullSafe wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value_: MotorsportResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written in options order, including null ones. Whether a null
        // property's key actually appears in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("points")
        this.nullableIntAdapter.toJson(writer, value_.points)
        writer.name("fastest_lap_time")
        this.nullableStringAdapter.toJson(writer, value_.fastestLapTime)
        writer.name("gap_to_leader")
        this.nullableStringAdapter.toJson(writer, value_.gapToLeader)
        writer.name("laps")
        this.nullableIntAdapter.toJson(writer, value_.laps)
        writer.name("position")
        this.nullableIntAdapter.toJson(writer, value_.position)
        writer.name("grid")
        this.nullableIntAdapter.toJson(writer, value_.grid)
        writer.name("pitstop_count")
        this.nullableIntAdapter.toJson(writer, value_.pitstopCount)
        writer.name("status")
        this.nullableStringAdapter.toJson(writer, value_.status)
        writer.name("substatus")
        this.nullableStringAdapter.toJson(writer, value_.substatus)
        writer.name("lapsled")
        this.nullableIntAdapter.toJson(writer, value_.lapsled)
        writer.name("time")
        this.nullableStringAdapter.toJson(writer, value_.time)
        writer.name("gap")
        this.nullableStringAdapter.toJson(writer, value_.gap)
        writer.name("bike_number")
        this.nullableIntAdapter.toJson(writer, value_.bikeNumber)
        writer.name("car_number")
        this.nullableIntAdapter.toJson(writer, value_.carNumber)
        writer.name("victories")
        this.nullableIntAdapter.toJson(writer, value_.victories)
        writer.name("races")
        this.nullableIntAdapter.toJson(writer, value_.races)
        writer.name("races_with_points")
        this.nullableIntAdapter.toJson(writer, value_.racesWithPoints)
        writer.name("polepositions")
        this.nullableIntAdapter.toJson(writer, value_.polepositions)
        writer.name("podiums")
        this.nullableIntAdapter.toJson(writer, value_.podiums)
        writer.name("fastest_laps")
        this.nullableIntAdapter.toJson(writer, value_.fastestLaps)
        writer.name("victory_pole_and_fastest_lap")
        this.nullableIntAdapter.toJson(writer, value_.victoryPoleAndFastestLap)
        writer.name("interval_to_position_ahead")
        this.nullableStringAdapter.toJson(writer, value_.intervalToPositionAhead)
        writer.endObject()
    }
}
