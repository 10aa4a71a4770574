/*
 * Converts a JSON object to a Lineup and back with Moshi, handing each field to a nested adapter
 * taken from the Moshi instance at construction. fromJson reads keys in any order into local
 * variables and records in a bitmask which keys appeared. It then builds the Lineup through the
 * regular constructor when all six keys were seen, and otherwise through a reflectively found
 * default-arguments constructor cached in a volatile field. toJson writes the same six keys in a
 * fixed order.
 */
package at.cyvovio.business.model.data.lineup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LineupJsonAdapter(moshi: Moshi) : JsonAdapter<Lineup>() {
    /**
     * Filled the first time a key is missing; volatile makes the cached constructor visible to
     * other threads, and concurrent first calls at worst look it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<Lineup>? = null

    /**
     * selectName returns a key's position in this list, or -1 for an unknown key, so this order
     * fixes the branch indices 0 to 5 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("formation",
            "jersey",
            "manager",
            "starting_lineup",
            "substitutes",
            "team")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java,
            emptySet(), "formation")

    private val nullableJerseyAdapter: JsonAdapter<Jersey?> =
            moshi.adapter(Jersey::class.java, emptySet(),
            "jersey")

    private val nullableManagerAdapter: JsonAdapter<Manager?> =
            moshi.adapter(Manager::class.java, emptySet(),
            "manager")

    /**
     * Shared by starting_lineup and substitutes, which both hold lists of LineupPlayer.
     */
    private val nullableListOfLineupPlayerAdapter: JsonAdapter<List<LineupPlayer>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            LineupPlayer::class.java), emptySet(), "lineupPlayers")

    /**
     * 28 is the exact length of the resulting "GeneratedJsonAdapter(Lineup)" text.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Lineup").append(')')
    }

    override fun fromJson(reader: JsonReader): Lineup? {
        var formation: String? = null
        var jersey: Jersey? = null
        var manager: Manager? = null
        var lineupPlayers: List<LineupPlayer>? = null
        var substitutes: List<LineupPlayer>? = null
        var team: String? = null
        // Starts with every bit set; each key read clears its own bit, so a cleared bit means the
        // key was present even if its value was null, and a repeated key just overwrites the
        // variable.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    formation = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01u.toInt().inv()
                }
                1 -> {
                    jersey = nullableJerseyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02u.toInt().inv()
                }
                2 -> {
                    manager = nullableManagerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04u.toInt().inv()
                }
                3 -> {
                    lineupPlayers = nullableListOfLineupPlayerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x08u.toInt().inv()
                }
                4 -> {
                    substitutes = nullableListOfLineupPlayerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10u.toInt().inv()
                }
                5 -> {
                    team = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20u.toInt().inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with its six low bits cleared is 0xffffffc0, reached only when every key appeared, so
        // no parameter needs its default.
        if (mask0 == 0xffffffc0.toInt()) {
            return Lineup(formation, jersey, manager, lineupPlayers, substitutes, team)
        }
        val localConstructor: Constructor<Lineup>? = constructorRef
        // Kotlin's synthetic constructor takes the six values plus an int mask and a marker, and
        // uses a parameter's default wherever its bit is set; with only formation and team present
        // the mask is 0xffffffde, so jersey, manager, lineupPlayers and substitutes take defaults.
        val constructor: Constructor<Lineup> = localConstructor ?: Lineup::class.java.getDeclaredConstructor(
            String::class.java, Jersey::class.java, Manager::class.java, List::class.java,
                List::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
        }
        return constructor.newInstance(
            formation,
            jersey,
            manager,
            lineupPlayers,
            substitutes,
            team,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Lineup?) {
        // Null is rejected rather than written, so callers that need null output must wrap the
        // adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("formation")
        nullableStringAdapter.toJson(writer, value_.formation)
        writer.name("jersey")
        nullableJerseyAdapter.toJson(writer, value_.jersey)
        writer.name("manager")
        nullableManagerAdapter.toJson(writer, value_.manager)
        writer.name("starting_lineup")
        nullableListOfLineupPlayerAdapter.toJson(writer, value_.lineupPlayers)
        writer.name("substitutes")
        nullableListOfLineupPlayerAdapter.toJson(writer, value_.substitutes)
        writer.name("team")
        nullableStringAdapter.toJson(writer, value_.team)
        writer.endObject()
    }
}
