/*
 * Converts MatchResult to and from JSON objects with Moshi, handing each field to a per-type
 * adapter obtained from the supplied Moshi instance. Reading walks the object's names against a
 * fixed option list, rejects null for every field except timestamp, and records which fields
 * appeared by clearing bits in a mask. When all eight fields appear, MatchResult is built
 * directly; otherwise a reflective constructor that takes the mask is looked up once, cached and
 * invoked. Writing emits all eight names in a fixed order.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class MatchResultJsonAdapter(moshi: Moshi) : JsonAdapter<MatchResult>() {
    /**
     * selectName returns the index of the matched name in this list, so the order here must match
     * the branch numbers in fromJson and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "homeTeam", "awayTeam", "homeScore", "awayScore", "tournamentName", "status",
        "timestamp"
    )

    /**
     * One String adapter serves id, both scores and tournamentName; the trailing name only labels
     * the adapter request.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "id"
    )

    /**
     * Shared by homeTeam and awayTeam.
     */
    private val teamAdapter: JsonAdapter<Team> = moshi.adapter(
        Team::class.java, emptySet(),
        "homeTeam"
    )

    private val matchStatusAdapter: JsonAdapter<MatchStatus> =
        moshi.adapter(
            MatchStatus::class.java,
            emptySet(), "status"
        )

    /**
     * javaObjectType asks for the boxed Long, so a JSON null can be read into timestamp instead of
     * failing as a primitive would.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "timestamp")

    /**
     * Cached reflective constructor; each reader copies it to a local once, and two threads racing
     * at worst both look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MatchResult>? = null

    override fun toString(): String {
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("MatchResult").append(')')
        }
    }

    /**
     * Unknown names are skipped, and a name seen twice keeps the later value, because each branch
     * simply overwrites its variable.
     */
    override fun fromJson(reader: JsonReader): MatchResult {
        reader.beginObject()

        // Each cleared bit marks a property that was present in the JSON
        var mask: Int = -1
        var id: String? = null
        var homeTeam: Team? = null
        var awayTeam: Team? = null
        var homeScore: String? = null
        var awayScore: String? = null
        var tournamentName: String? = null
        var status: MatchStatus? = null
        var timestamp: Long? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("id", "id", reader)
                    // Bit 0 stands for id; the branches below clear bits 1 through 7 for the
                    // remaining fields in option order.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    homeTeam = teamAdapter.fromJson(reader)
                        ?: throw unexpectedNull("homeTeam", "homeTeam", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    awayTeam = teamAdapter.fromJson(reader)
                        ?: throw unexpectedNull("awayTeam", "awayTeam", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    homeScore = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("homeScore", "homeScore", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    awayScore = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("awayScore", "awayScore", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    tournamentName = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("tournamentName", "tournamentName", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    status = matchStatusAdapter.fromJson(reader)
                        ?: throw unexpectedNull("status", "status", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    // No null check here, unlike the other seven fields, so an explicit null is
                    // accepted and still clears bit 7.
                    timestamp = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Both the name and its value must be consumed, or the reader would be left
                    // positioned on an unread value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -256 is 0xFFFFFF00, meaning bits 0 to 7 were all cleared; for example, if only timestamp
        // is missing, bit 7 stays set, mask is -128 and control takes the reflective branch.
        if (mask == -256) {
            return MatchResult(
                id = id!!,
                homeTeam = homeTeam!!,
                awayTeam = awayTeam!!,
                homeScore = homeScore!!,
                awayScore = awayScore!!,
                tournamentName = tournamentName!!,
                status = status!!,
                timestamp = timestamp
            )
        } else {
            val localConstructor: Constructor<MatchResult>? = this.constructorRef
            // This is the Kotlin constructor with a trailing Int mask and marker argument, where
            // each set bit tells it to use that parameter's default value; fields still null here
            // are passed with their bit set.
            val constructor: Constructor<MatchResult> =
                localConstructor ?: MatchResult::class.java.getDeclaredConstructor(
                    String::class.java,
                    Team::class.java,
                    Team::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    MatchStatus::class.java,
                    Long::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            return constructor.newInstance(
                id,
                homeTeam,
                awayTeam,
                homeScore,
                awayScore,
                tournamentName,
                status,
                timestamp,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws rather than writing a JSON null; callers wanting null output need the
     * nullSafe wrapper the message names.
     */
    override fun toJson(writer: JsonWriter, value_: MatchResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("homeTeam")
        teamAdapter.toJson(writer, value_.homeTeam)
        writer.name("awayTeam")
        teamAdapter.toJson(writer, value_.awayTeam)
        writer.name("homeScore")
        stringAdapter.toJson(writer, value_.homeScore)
        writer.name("awayScore")
        stringAdapter.toJson(writer, value_.awayScore)
        writer.name("tournamentName")
        stringAdapter.toJson(writer, value_.tournamentName)
        writer.name("status")
        matchStatusAdapter.toJson(writer, value_.status)
        // timestamp is always written, even when null, and the writer decides how that null is
        // emitted.
        writer.name("timestamp")
        nullableLongAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }
}
