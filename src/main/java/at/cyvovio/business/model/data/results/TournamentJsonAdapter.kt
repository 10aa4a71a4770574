/*
 * Converts Tournament objects to and from JSON objects with Moshi, using the same scheme as
 * TournamentInfoJsonAdapter. fromJson reads keys through the options table into locals and tracks
 * which of the six appeared in a bit mask. It then builds the object through the primary
 * constructor, or, when a key is missing, through the cached defaults constructor. Only name must
 * be non-null; id, category, sport, currentRound and tags accept JSON null.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TournamentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Tournament>() {
    /**
     * Indexes 0 to 5 map to the when branches in fromJson. Here the JSON keys, including
     * currentRound, equal the property names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "category", "sport",
            "currentRound", "tags")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "category")

    private val nullableSportAdapter: JsonAdapter<Sport?> = moshi.adapter(Sport::class.java,
            emptySet(), "sport")

    private val nullableMatchTagsAdapter: JsonAdapter<MatchTags?> = moshi.adapter(MatchTags::class.java,
            emptySet(), "tags")

    /**
     * Shared by all decodes on this adapter once the first incomplete payload triggers the
     * reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Tournament>? = null

    /**
     * Capacity 32 matches the result length: 21 prefix characters, 10 for the type name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Tournament").append(')')
    }

    override fun fromJson(reader: JsonReader): Tournament {
        var id: Long? = null
        var name: String? = null
        var category: String? = null
        var sport: Sport? = null
        var currentRound: String? = null
        var tags: MatchTags? = null
        // Bits 0 to 5 stand for id, name, category, sport, currentRound and tags. A bit still set
        // after the loop tells the defaults constructor to use that parameter's default.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    // Only name rejects JSON null, which is reported as a JsonDataException with
                    // the reader path.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    // $mask is inverted
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    category = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    sport = nullableSportAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    currentRound = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    tags = nullableMatchTagsAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 has its low six bits cleared. For example, a payload without tags clears only
        // bits 0 to 4, giving 0xffffffe0, so the defaults constructor supplies tags.
        if (mask == 0xffffffc0.toInt()) {
            // All parameters with default values are present
            return Tournament(id = id, name = name!!, category = category, sport = sport,
                currentRound = currentRound, tags = tags)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Tournament> = this.constructorRef ?:
            Tournament::class.java.getDeclaredConstructor(Long::class.javaObjectType, String::class.java,
                    String::class.java, Sport::class.java, String::class.java, MatchTags::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The eight arguments line up with the getDeclaredConstructor signature: six
            // properties, the int mask, then null for the marker.
            return localConstructor.newInstance(id, name, category, sport, currentRound, tags, mask,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Tournament?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all six keys in a fixed order, regardless of which ones were present when the
        // value was decoded.
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value.category)
        writer.name("sport")
        nullableSportAdapter.toJson(writer, value.sport)
        writer.name("currentRound")
        nullableStringAdapter.toJson(writer, value.currentRound)
        writer.name("tags")
        nullableMatchTagsAdapter.toJson(writer, value.tags)
        writer.endObject()
    }
}
