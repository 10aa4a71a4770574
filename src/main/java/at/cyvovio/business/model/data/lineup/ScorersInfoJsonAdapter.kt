/*
 * Converts ScorersInfo to and from a JSON object whose keys are id, top_points and tournament, all
 * optional. Reading fills local variables from matching keys, skips any other key and builds the
 * object from whatever was found, so an empty object yields a ScorersInfo with every field null.
 */
package at.cyvovio.business.model.data.lineup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ScorersInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ScorersInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "top_points",
        "tournament")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    /**
     * The parameterized List<TopPointPlayer> type makes Moshi read each array element through the
     * TopPointPlayer adapter; the JSON key top_points maps to the property topPoints.
     */
    private val topPointsAdapter: JsonAdapter<List<TopPointPlayer?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TopPointPlayer::class.java),
        emptySet(), "topPoints")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "tournament")

    /**
     * Capacity 33 is 21 + 11 + 1, the length of the resulting string.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ScorersInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): ScorersInfo {
        reader.beginObject()
        var id: Int? = null
        var topPoints: List<TopPointPlayer?>? = null
        var tournament: String? = null
        while (reader.hasNext()) {
            // Indexes 0 to 2 follow the order of names in options, and -1 means the key matched
            // none of them.
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> topPoints = topPointsAdapter.fromJson(reader)
                2 -> tournament = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ScorersInfo(
            id = id,
            topPoints = topPoints,
            tournament = tournament
        )
    }

    override fun toJson(writer: JsonWriter, value_: ScorersInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("id")
        // id is written through the writer's number overload instead of nullableIntAdapter.
        writer.value(value_.id)
        writer.name("top_points")
        topPointsAdapter.toJson(writer, value_.topPoints)
        writer.name("tournament")
        nullableStringAdapter.toJson(writer, value_.tournament)
        writer.endObject()
    }
}
