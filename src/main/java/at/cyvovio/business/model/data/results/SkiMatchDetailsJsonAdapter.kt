/*
 * Converts SkiMatchDetails to and from a JSON object with twelve snake_case keys, using
 * sub-adapters built once per instance from the supplied Moshi. fromJson maps each key to its
 * position in options, decodes it with that field's sub-adapter, and clears one bit of mask0 for
 * each key it sees; unknown keys are skipped. If every key was present it calls the primary
 * constructor. Otherwise it calls the Kotlin default-arguments constructor, found by reflection
 * and cached in constructorRef, so absent fields take their declared defaults. toJson writes all
 * twelve keys in the same order.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SkiMatchDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SkiMatchDetails>() {
    /**
     * Key order sets the index that selectName returns, and the when branches and mask bits in
     * fromJson depend on that index, so adding or reordering a key means renumbering both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "match_type",
            "event_name",
            "hill_size",
            "category",
            "scheduled",
            "season",
            "gender",
            "info",
            "venue",
            "stage1",
            "stage2",
        )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    /**
     * Shared by match_type and season; the boxed Integer type is requested so that a JSON null can
     * come back as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "matchType")
    /**
     * Shared by event_name, category and gender; each caller turns a null result into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "eventName")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "hillSize")
    private val localDateTimeAdapter: JsonAdapter<java.time.LocalDateTime> =
        moshi.adapter(java.time.LocalDateTime::class.java, emptySet(), "scheduled")
    private val infoAdapter: JsonAdapter<Info> = moshi.adapter(Info::class.java, emptySet(), "info")
    private val venueAdapter: JsonAdapter<Venue> = moshi.adapter(Venue::class.java, emptySet(), "venue")
    private val stageAdapter: JsonAdapter<Stage> = moshi.adapter(Stage::class.java, emptySet(), "stage1")
    private val nullableStageAdapter: JsonAdapter<Stage?> = moshi.adapter(Stage::class.java, emptySet(), "stage2")

    @Volatile
    private var constructorRef: Constructor<SkiMatchDetails>? = null

    override fun toString() = "GeneratedJsonAdapter(SkiMatchDetails)"

    override fun fromJson(reader: JsonReader): SkiMatchDetails {
        // Required fields start as null (id as 0) and are dereferenced with !! only on the
        // all-present path, where every one has been assigned.
        var id = 0L
        var matchType: Int? = null
        var eventName: String? = null
        var hillSize: String? = null
        var category: String? = null
        var scheduled: java.time.LocalDateTime? = null
        var season: Int? = null
        var gender: String? = null
        var info: Info? = null
        var venue: Venue? = null
        var stage1: Stage? = null
        var stage2: Stage? = null

        // Starts with all 32 bits set; bit n stands for the key at options index n and is cleared
        // when that key is read, whatever its value, so a bit still set at the end marks an absent
        // key.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are consumed together with their values, so the reader
                    // stays positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a non-null field throws the JsonDataException from
                    // Util.unexpectedNull, which names both the property and the JSON key.
                    id =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    // An explicit null still clears bit 1, so the constructor receives null rather
                    // than the declared default.
                    matchType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    eventName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("eventName", "event_name", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    hillSize = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    category =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("category", "category", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    scheduled =
                        localDateTimeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("scheduled", "scheduled", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }

                6 -> {
                    season = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }

                7 -> {
                    gender =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("gender", "gender", reader)
                    mask0 = mask0 and 0x00000080.inv()
                }

                8 -> {
                    info =
                        infoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("info", "info", reader)
                    mask0 = mask0 and 0x00000100.inv()
                }

                9 -> {
                    venue =
                        venueAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("venue", "venue", reader)
                    mask0 = mask0 and 0x00000200.inv()
                }

                10 -> {
                    stage1 =
                        stageAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("stage1", "stage1", reader)
                    mask0 = mask0 and 0x00000400.inv()
                }

                11 -> {
                    stage2 = nullableStageAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
            }
        }
        reader.endObject()

        // -4096 is 0xFFFFF000, meaning bits 0 to 11 are cleared and all twelve keys were present,
        // so the !! casts below cannot fail.
        if (mask0 == -4096) {
            return SkiMatchDetails(
                id = id,
                matchType = matchType,
                eventName = eventName!!,
                hillSize = hillSize,
                category = category!!,
                scheduled = scheduled!!,
                season = season,
                gender = gender!!,
                info = info!!,
                venue = venue!!,
                stage1 = stage1!!,
                stage2 = stage2,
            )
        }

        // The default-arguments constructor takes the twelve properties plus an Int mask and a
        // DefaultConstructorMarker, and each set mask bit makes it use that property's default
        // instead of the passed value. Example: if only stage2 was missing, mask0 is -4096 or
        // 0x800 = -2048, so stage2 gets its default and the other fields keep their parsed values.
        val constructorLocal =
            constructorRef
                ?: SkiMatchDetails::class.java
                    .getDeclaredConstructor(
                        Long::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        java.time.LocalDateTime::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        Info::class.java,
                        Venue::class.java,
                        Stage::class.java,
                        Stage::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorRef = it }

        // Absent required fields are passed as null here, and the constructor ignores them because
        // their mask bits are set; the trailing null fills the marker slot.
        return constructorLocal.newInstance(
            id,
            matchType,
            eventName,
            hillSize,
            category,
            scheduled,
            season,
            gender,
            info,
            venue,
            stage1,
            stage2,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SkiMatchDetails?,
    ) {
        // Null is rejected instead of being written; a caller that needs null output must wrap
        // this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written, in options order, and nullable properties go through the nullable
        // adapters.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)

        writer.name("match_type")
        nullableIntAdapter.toJson(writer, value.matchType)

        writer.name("event_name")
        stringAdapter.toJson(writer, value.eventName)

        writer.name("hill_size")
        nullableStringAdapter.toJson(writer, value.hillSize)

        writer.name("category")
        stringAdapter.toJson(writer, value.category)

        writer.name("scheduled")
        localDateTimeAdapter.toJson(writer, value.scheduled)

        writer.name("season")
        nullableIntAdapter.toJson(writer, value.season)

        writer.name("gender")
        stringAdapter.toJson(writer, value.gender)

        writer.name("info")
        infoAdapter.toJson(writer, value.info)

        writer.name("venue")
        venueAdapter.toJson(writer, value.venue)

        writer.name("stage1")
        stageAdapter.toJson(writer, value.stage1)

        writer.name("stage2")
        nullableStageAdapter.toJson(writer, value.stage2)
        writer.endObject()
    }
}
