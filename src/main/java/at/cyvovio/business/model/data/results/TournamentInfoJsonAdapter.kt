/*
 * Converts TournamentInfo objects to and from JSON objects with Moshi. fromJson matches each key
 * against the options table and decodes its value with the matching per-type adapter field. It
 * records which keys were seen in a bit mask. toJson writes all nine keys back in a fixed order.
 * When every key was present, the primary constructor is called directly; otherwise the mask goes
 * to Kotlin's defaults constructor, which is found once by reflection and kept in constructorRef.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TournamentInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TournamentInfo>() {
    /**
     * Key order here sets the indexes that selectName returns, so the when branches in fromJson
     * depend on it. The snake_case JSON names differ from the property names; for example,
     * round_names fills roundNames.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tournament",
            "tournament_id", "sport", "type", "priority", "categorisation", "matches",
            "round_names", "tag_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "tournament")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "tournamentId")

    private val sportAdapter: JsonAdapter<Sport> = moshi.adapter(Sport::class.java, emptySet(),
            "sport")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "priority")

    private val listOfMatchAdapter: JsonAdapter<List<Match>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, Match::class.java), emptySet(), "matches")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "roundNames")

    /**
     * Holds the defaults constructor after the first decode that lacks a key. Volatile makes the
     * stored reference visible to other threads, and concurrent first calls just repeat the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TournamentInfo>? = null

    /**
     * Capacity 36 matches the result length: 21 characters of prefix, 14 for the type name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("TournamentInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): TournamentInfo {
        var tournament: String? = null
        var tournamentId: String? = null
        var sport: Sport? = null
        var type: String? = null
        var priority: Int? = null
        var categorisation: String? = null
        var matches: List<Match>? = null
        var roundNames: List<String>? = null
        var tagId: String? = null
        // Starts with every bit set, and each key read clears its own bit, from tournament at bit
        // 0 to tag_id at bit 8. A bit still set after the loop marks a key that never appeared. An
        // explicit JSON null on a nullable key still clears its bit, so null is passed rather than
        // the default.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored, so extra fields in the input do not
                    // fail the decode.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The String adapter yields null for a JSON null, which this non-null property
                    // cannot hold, so the null becomes a JsonDataException naming the key and the
                    // reader path.
                    tournament = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tournament",
                            "tournament", reader)
                    // $mask is inverted
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    tournamentId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    sport = sportAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sport",
                            "sport", reader)
                    // $mask is inverted
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    priority = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    categorisation = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    matches = listOfMatchAdapter.fromJson(reader) ?: throw Util.unexpectedNull("matches",
                            "matches", reader)
                    // $mask is inverted
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    roundNames = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    tagId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 is the mask with its low nine bits cleared, meaning all nine keys were read.
        // For example, a payload lacking only tag_id leaves 0xffffff00, which takes the reflective
        // path so tagId gets its declared default.
        if (mask == 0xfffffe00.toInt()) {
            // All parameters with default values are present
            return TournamentInfo(tournament = tournament!!, sport = sport!!,
                tournamentId = tournamentId, type = type, priority = priority,
                categorisation = categorisation, matches = matches!!, roundNames = roundNames,
                tagId = tagId)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<TournamentInfo> = this.constructorRef ?:
            TournamentInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Sport::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
                    List::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the constructor's declared parameter order. They are followed by
            // the mask, whose set bits select default values, and then by null for the marker
            // parameter.
            return localConstructor.newInstance(tournament, tournamentId, sport, type, priority,
                    categorisation, matches, roundNames, tagId, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: TournamentInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, null ones included; whether null entries appear in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("tournament")
        stringAdapter.toJson(writer, value.tournament)
        writer.name("tournament_id")
        nullableStringAdapter.toJson(writer, value.tournamentId)
        writer.name("sport")
        sportAdapter.toJson(writer, value.sport)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("priority")
        nullableIntAdapter.toJson(writer, value.priority)
        writer.name("categorisation")
        nullableStringAdapter.toJson(writer, value.categorisation)
        writer.name("matches")
        listOfMatchAdapter.toJson(writer, value.matches)
        writer.name("round_names")
        nullableListOfStringAdapter.toJson(writer, value.roundNames)
        writer.name("tag_id")
        nullableStringAdapter.toJson(writer, value.tagId)
        writer.endObject()
    }
}
