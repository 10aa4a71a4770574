/*
 * Converts between a JSON object and a SkiRoundMatch, reading and writing the fourteen keys listed
 * in options through Moshi adapters resolved once in the constructor. fromJson tracks in an int
 * bitmask which keys were present and clears one bit per key seen. When every key was seen it
 * calls the plain constructor. Otherwise it calls, through reflection, the Kotlin constructor that
 * fills default arguments, cached in constructorRef. toJson writes the same keys in the same
 * order, so output can be read back by fromJson.
 */
package at.cyvovio.business.model.data.ski

import at.cyvovio.business.model.data.MatchStatus
import at.cyvovio.business.model.data.results.MatchType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDateTime

class SkiRoundMatchJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SkiRoundMatch>() {
    /**
     * selectName returns the position of a key in this list, and the when branches in fromJson
     * depend on those positions, so reordering or inserting keys means renumbering the branches
     * and their mask bits. The JSON key match_type maps to the matchType property; every other key
     * equals its property name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "match_type",
            "type",
            "category",
            "name",
            "scheduled",
            "status",
            "gender",
            "discipline",
            "location",
            "country",
            "winner",
            "winnerCountry",
            "winnerId",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")

    private val matchTypeAdapter: JsonAdapter<MatchType> =
        moshi.adapter(MatchType::class.java, emptySet(), "matchType")

    /**
     * One adapter serves all five required string fields (type, name, gender, discipline,
     * location), and a null result from it is turned into an exception in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "category")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "scheduled")

    private val matchStatusAdapter: JsonAdapter<MatchStatus> =
        moshi.adapter(MatchStatus::class.java, emptySet(), "status")

    /**
     * javaObjectType asks for the boxed Long, so a JSON null can come back as null instead of
     * failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "winnerId")

    @Volatile
    private var constructorRef: Constructor<SkiRoundMatch>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SkiRoundMatch").append(')')
    }

    /**
     * Reads one object, assigning each recognised key to its local and clearing that key's bit in
     * mask; the final mask value picks which constructor builds the result.
     */
    override fun fromJson(reader: JsonReader): SkiRoundMatch {
        // id starts as 0L rather than null, but only the mask decides whether this value or the
        // property default reaches the object.
        var id: Long? = 0L
        var matchType: MatchType? = null
        var type: String? = null
        var category: String? = null
        var name: String? = null
        var scheduled: LocalDateTime? = null
        var status: MatchStatus? = null
        var gender: String? = null
        var discipline: String? = null
        var location: String? = null
        var country: String? = null
        var winner: String? = null
        var winnerCountry: String? = null
        var winnerId: Long? = null

        // All 32 bits set; bit n stands for the key at position n of options and stays set while
        // that key is missing.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                    // A key that appears twice overwrites the earlier value, and clearing an
                    // already cleared bit changes nothing.
                    mask = mask and (1.inv())
                }

                1 -> {
                    matchType = matchTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "matchType",
                        "match_type",
                        reader
                    )
                    mask = mask and (2.inv())
                }

                2 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                    mask = mask and (4.inv())
                }

                3 -> {
                    // Nullable fields accept a JSON null and still clear their bit, so an explicit
                    // null counts as present and is passed through instead of the default.
                    category = nullableStringAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }

                4 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                    // NAME_MASK is 0x10, bit 4, matching the position of "name" in options.
                    mask = mask and NAME_MASK.inv()
                }

                5 -> {
                    scheduled = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "scheduled",
                        "scheduled",
                        reader
                    )
                    mask = mask and SCHEDULED_MASK.inv()
                }

                6 -> {
                    status = matchStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status",
                        "status",
                        reader
                    )
                    mask = mask and STATUS_MASK.inv()
                }

                7 -> {
                    gender = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "gender",
                        "gender",
                        reader
                    )
                    mask = mask and GENDER_MASK.inv()
                }

                8 -> {
                    discipline = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "discipline",
                        "discipline",
                        reader
                    )
                    mask = mask and DISCIPLINE_MASK.inv()
                }

                9 -> {
                    location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "location",
                        "location",
                        reader
                    )
                    mask = mask and LOCATION_MASK.inv()
                }

                10 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1024.inv())
                }

                11 -> {
                    winner = nullableStringAdapter.fromJson(reader)
                    mask = mask and (2048.inv())
                }

                12 -> {
                    winnerCountry = nullableStringAdapter.fromJson(reader)
                    mask = mask and (4096.inv())
                }

                13 -> {
                    winnerId = nullableLongAdapter.fromJson(reader)
                    mask = mask and (8192.inv())
                }

                -1 -> {
                    // Keys not in options are consumed together with their values, so unknown keys
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16384 is all bits set except the low fourteen, meaning all fourteen keys were read. Any
        // missing key leaves its bit set and sends control to the else branch.
        if (mask == -16384) {
            return SkiRoundMatch(
                id = id!!,
                matchType = matchType!!,
                type = type!!,
                category = category,
                name = name!!,
                scheduled = scheduled!!,
                status = status!!,
                gender = gender!!,
                discipline = discipline!!,
                location = location!!,
                country = country,
                winner = winner,
                winnerCountry = winnerCountry,
                winnerId = winnerId,
            )
        } else {
            // Example: with only winnerId absent, bit 13 (8192) stays set, so mask is -16384 +
            // 8192 = -8192. The default-filling constructor uses the declared default for each
            // parameter whose bit is set.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef
                ?: SkiRoundMatch::class.java.getDeclaredConstructor(
                    Long::class.java,
                    MatchType::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    LocalDateTime::class.java,
                    MatchStatus::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                    .also {
                        constructorRef = it
                    }
            // The last two arguments are the bitmask of missing keys and the marker slot, passed
            // as null. Locals left null for missing keys are handed over as-is, and the set bit
            // tells the constructor to replace them.
            return localConstructor.newInstance(
                id,
                matchType,
                type,
                category,
                name,
                scheduled,
                status,
                gender,
                discipline,
                location,
                country,
                winner,
                winnerCountry,
                winnerId,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: SkiRoundMatch?,
    ) {
        // A null value is rejected here rather than written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // All fourteen keys are written every time; nullable values go through the nullable
        // adapters, and whether a null entry appears in the output is up to the writer's null
        // setting.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("match_type")
        matchTypeAdapter.toJson(writer, value.matchType)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value.category)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("scheduled")
        localDateTimeAdapter.toJson(writer, value.scheduled)
        writer.name("status")
        matchStatusAdapter.toJson(writer, value.status)
        writer.name("gender")
        stringAdapter.toJson(writer, value.gender)
        writer.name("discipline")
        stringAdapter.toJson(writer, value.discipline)
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value.country)
        writer.name("winner")
        nullableStringAdapter.toJson(writer, value.winner)
        writer.name("winnerCountry")
        nullableStringAdapter.toJson(writer, value.winnerCountry)
        writer.name("winnerId")
        nullableLongAdapter.toJson(writer, value.winnerId)
        writer.endObject()
    }
}

/**
 * These name the bits for positions 4 to 9 of options; the other positions use inline literals in
 * fromJson.
 */
private const val NAME_MASK = 0x10

private const val SCHEDULED_MASK = 0x20

private const val STATUS_MASK = 0x40

private const val GENDER_MASK = 0x80

private const val DISCIPLINE_MASK = 0x100

private const val LOCATION_MASK = 0x200
