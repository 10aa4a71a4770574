/*
 * Converts TournamentMatch to and from a JSON object with seven keys, using one Moshi adapter per
 * field type taken from the Moshi instance at construction. Reading matches each key against a
 * fixed option table, gathers values into local nullable variables and builds the object only
 * after the closing brace. Writing emits all seven keys in a fixed order. sport, title, subtitle
 * and match are required, while categorisation, tournamentIntId and tournamentStringId may be
 * absent or null.
 */
package at.cyvovio.business.model.data

import at.cyvovio.business.model.data.results.Match
import at.cyvovio.business.model.data.results.Sport
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TournamentMatchJsonAdapter(moshi: Moshi) : JsonAdapter<TournamentMatch>() {
    /**
     * The position of each name here is the index selectName returns, so the branches in fromJson
     * must keep the same order as this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sport", "title", "subtitle",
        "categorisation", "tournamentIntId", "tournamentStringId", "match")

    private val sportAdapter: JsonAdapter<Sport> = moshi.adapter(Sport::class.java, emptySet(),
        "sport")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "categorisation")

    /**
     * Serves tournamentIntId, which is a Long despite the adapter's name.
     */
    private val nullableIntAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "tournamentIntId")

    private val matchAdapter: JsonAdapter<Match> = moshi.adapter(Match::class.java, emptySet(),
        "match")

    /**
     * Capacity 37 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 15 for
     * "TournamentMatch" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("TournamentMatch").append(')')
    }

    override fun fromJson(reader: JsonReader): TournamentMatch {
        reader.beginObject()
        var sport: Sport? = null
        var title: String? = null
        var subtitle: String? = null
        var categorisation: String? = null
        var tournamentIntId: Long? = null
        var tournamentStringId: String? = null
        var match: Match? = null
        // A key repeated in the input overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here at once, before the rest
                // of the object is read.
                0 -> sport = sportAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sport",
                "sport", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                "title", reader)
                2 -> subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "subtitle", "subtitle", reader)
                // These three treat null and absence alike, leaving the variable null.
                3 -> categorisation = nullableStringAdapter.fromJson(reader)
                4 -> tournamentIntId = nullableIntAdapter.fromJson(reader)
                5 -> tournamentStringId = nullableStringAdapter.fromJson(reader)
                6 -> match = matchAdapter.fromJson(reader) ?: throw Util.unexpectedNull("match",
                "match", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped to reach the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required field still null here never appeared in the object, which raises the
        // missing-property error rather than the unexpected-null one.
        return TournamentMatch(
            sport = sport ?: throw Util.missingProperty("sport", "sport", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
            categorisation = categorisation,
            tournamentIntId = tournamentIntId,
            tournamentStringId = tournamentStringId,
            match = match ?: throw Util.missingProperty("match", "match", reader)
        )
    }

    /**
     * Every key is written, optional ones included, and their null values go through the nullable
     * adapters.
     */
    override fun toJson(writer: JsonWriter, value_: TournamentMatch?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("sport")
        sportAdapter.toJson(writer, value_.sport)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("categorisation")
        nullableStringAdapter.toJson(writer, value_.categorisation)
        writer.name("tournamentIntId")
        nullableIntAdapter.toJson(writer, value_.tournamentIntId)
        writer.name("tournamentStringId")
        nullableStringAdapter.toJson(writer, value_.tournamentStringId)
        writer.name("match")
        matchAdapter.toJson(writer, value_.match)
        writer.endObject()
    }
}
