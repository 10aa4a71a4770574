/*
 * Converts TeamStanding objects to and from JSON objects with snake_case keys, using Moshi.
 * Reading walks the object once. It matches each key against a fixed options list, decodes the
 * value with one of five delegate adapters, and clears one bit of a 21-bit presence mask for each
 * matched key. The mask then picks how the object is built: the plain constructor when every key
 * was seen, or else Kotlin's default-argument constructor, found by reflection and cached, so that
 * absent properties take their declared defaults. Writing emits all 21 keys in options order
 * through the same adapters.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi is used only while this object is built, to resolve the delegate adapters held in the
 * fields below; the instance itself is not kept.
 */
class TeamStandingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TeamStanding>() {
    @Volatile
    private var constructorRef: Constructor<TeamStanding>? = null

    /**
     * Each name's position is the index that selectName returns, which picks both the when branch
     * and the mask bit in fromJson, so adding or reordering a name means shifting both to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "rank",
            "played",
            "win",
            "loss",
            "draw",
            "goals_for",
            "goals_against",
            "goals_diff",
            "points",
            "win_percentage",
            "win_ratio",
            "points_for",
            "points_against",
            "games_behind",
            "streak",
            "last_ten_win_record",
            "last_ten_loss_record",
            "current_outcome",
            "change",
            "points_per_game",
            "team",
        )

    /**
     * One instance serves rank, played, win, loss, draw and change in both directions, matching
     * the primitive int constructor parameters used below.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "rank",
        )

    /**
     * Serves every optional Int key, such as goals_for and points_for; a JSON null decodes to null
     * instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "goalsFor",
        )

    /**
     * Serves the optional decimal keys win_percentage, win_ratio, games_behind and
     * points_per_game.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "winPercentage",
        )

    /**
     * Serves streak and current_outcome.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "streak",
        )

    /**
     * Decodes and encodes the nested team object.
     */
    private val teamAdapter: JsonAdapter<Team> =
        moshi.adapter(
            Team::class.java,
            emptySet(),
            "team",
        )

    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(").append("TeamStanding").append(')')
        }

    /**
     * Throws on a JSON null for a required key and ignores keys that are not in options. A
     * repeated key overwrites the earlier value, and its mask bit stays cleared.
     */
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): TeamStanding {
        // The zero start values only fill argument slots; on the default-argument path the
        // constructor ignores the slot of any property whose mask bit is still set and uses its
        // default instead.
        var rank: Int? = 0
        var played: Int? = 0
        var win: Int? = 0
        var loss: Int? = 0
        var draw: Int? = 0
        var goalsFor: Int? = null
        var goalsAgainst: Int? = null
        var goalsDiff: Int? = null
        var points: Int? = null
        var winPercentage: Double? = null
        var winRatio: Double? = null
        var pointsFor: Int? = null
        var pointsAgainst: Int? = null
        var gamesBehind: Double? = null
        var streak: String? = null
        var lastTenWinRecord: Int? = null
        var lastTenLossRecord: Int? = null
        var currentOutcome: String? = null
        var change: Int? = 0
        var pointsPerGame: Double? = null
        var team: Team? = null
        // Starts with all 32 bits set; bit i matches options index i and is cleared when that key
        // is read, so a set bit among the low 21 marks a missing key.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Util.unexpectedNull builds a JsonDataException that names the property and
                    // the JSON key and carries the reader's path, so the read stops here on an
                    // explicit null.
                    rank =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("rank", "rank", reader)

                    mask = mask and 0x1.inv()
                }

                1 -> {
                    played =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("played", "played", reader)

                    mask = mask and 0x2.inv()
                }

                2 -> {
                    win =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("win", "win", reader)

                    mask = mask and 0x4.inv()
                }

                3 -> {
                    loss =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("loss", "loss", reader)

                    mask = mask and 0x8.inv()
                }

                4 -> {
                    draw =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("draw", "draw", reader)

                    mask = mask and 0x10.inv()
                }

                5 -> {
                    // An explicit null still clears the bit, so a JSON null is kept as null rather
                    // than replaced by the property's default.
                    goalsFor = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    goalsAgainst = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    goalsDiff = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    points = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    winPercentage = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }

                10 -> {
                    winRatio = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }

                11 -> {
                    pointsFor = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }

                12 -> {
                    pointsAgainst = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }

                13 -> {
                    gamesBehind = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }

                14 -> {
                    streak = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }

                15 -> {
                    lastTenWinRecord = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }

                16 -> {
                    lastTenLossRecord = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x10000.inv()
                }

                17 -> {
                    currentOutcome = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20000.inv()
                }

                18 -> {
                    // Unlike the optional Ints around it, change must not be null when present,
                    // though it may be absent.
                    change =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("change", "change", reader)

                    mask = mask and 0x40000.inv()
                }

                19 -> {
                    pointsPerGame = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x80000.inv()
                }

                20 -> {
                    // A present team must be a non-null object; if the key is absent, bit 20 stays
                    // set and the default-argument path is taken.
                    team =
                        teamAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("team", "team", reader)

                    mask = mask and 0x100000.inv()
                }

                -1 -> {
                    // selectName returned -1 because the key is not in options; both name and
                    // value are consumed so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before any construction happens.
        reader.endObject()
        // All 21 properties were present, so no defaults are needed
        if (mask == 0xffe00000.toInt()) {
            // Each !! holds here: the five Ints and change start at zero and only ever receive
            // non-null values, and team is non-null once its bit is cleared.
            return TeamStanding(
                rank!!,
                played!!,
                win!!,
                loss!!,
                draw!!,
                goalsFor,
                goalsAgainst,
                goalsDiff,
                points,
                winPercentage,
                winRatio,
                pointsFor,
                pointsAgainst,
                gamesBehind,
                streak,
                lastTenWinRecord,
                lastTenLossRecord,
                currentOutcome,
                change!!,
                pointsPerGame,
                team as Team,
            )
        } else {
            // Parameter types must match TeamStanding's constructor exactly, followed by the Int
            // mask and the marker type that Kotlin appends to a default-argument constructor.
            // Example: if the JSON carries only rank and team, bits 0 and 20 are cleared, mask is
            // 0xffeffffe, and the 19 properties from played through points_per_game get their
            // defaults.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<TeamStanding> =
                this.constructorRef ?: TeamStanding::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Double::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Double::class.javaObjectType,
                    Team::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments follow the constructor's order; mask fills the bitmask slot and null fills
            // the marker slot, which only keeps this signature distinct.
            return localConstructor.newInstance(
                rank,
                played,
                win,
                loss,
                draw,
                goalsFor,
                goalsAgainst,
                goalsDiff,
                points,
                winPercentage,
                winRatio,
                pointsFor,
                pointsAgainst,
                gamesBehind,
                streak,
                lastTenWinRecord,
                lastTenLossRecord,
                currentOutcome,
                change,
                pointsPerGame,
                team,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TeamStanding?,
    ) {
        // A null is rejected rather than written, so callers that want JSON null output must wrap
        // this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; whether a null pair shows up in the
        // output then depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("rank")
        intAdapter.toJson(writer, value_.rank)
        writer.name("played")
        intAdapter.toJson(writer, value_.played)
        writer.name("win")
        intAdapter.toJson(writer, value_.win)
        writer.name("loss")
        intAdapter.toJson(writer, value_.loss)
        writer.name("draw")
        intAdapter.toJson(writer, value_.draw)
        writer.name("goals_for")
        nullableIntAdapter.toJson(writer, value_.goalsFor)
        writer.name("goals_against")
        nullableIntAdapter.toJson(writer, value_.goalsAgainst)
        writer.name("goals_diff")
        nullableIntAdapter.toJson(writer, value_.goalsDiff)
        writer.name("points")
        nullableIntAdapter.toJson(writer, value_.points)
        writer.name("win_percentage")
        nullableDoubleAdapter.toJson(writer, value_.winPercentage)
        writer.name("win_ratio")
        nullableDoubleAdapter.toJson(writer, value_.winRatio)
        writer.name("points_for")
        nullableIntAdapter.toJson(writer, value_.pointsFor)
        writer.name("points_against")
        nullableIntAdapter.toJson(writer, value_.pointsAgainst)
        writer.name("games_behind")
        nullableDoubleAdapter.toJson(writer, value_.gamesBehind)
        writer.name("streak")
        nullableStringAdapter.toJson(writer, value_.streak)
        writer.name("last_ten_win_record")
        nullableIntAdapter.toJson(writer, value_.lastTenWinRecord)
        writer.name("last_ten_loss_record")
        nullableIntAdapter.toJson(writer, value_.lastTenLossRecord)
        writer.name("current_outcome")
        nullableStringAdapter.toJson(writer, value_.currentOutcome)
        writer.name("change")
        intAdapter.toJson(writer, value_.change)
        writer.name("points_per_game")
        nullableDoubleAdapter.toJson(writer, value_.pointsPerGame)
        writer.name("team")
        // team goes out as a nested object through teamAdapter, and endObject then closes the
        // object begun above.
        teamAdapter.toJson(writer, value_.team)
        writer.endObject()
    }
}
