/*
 * Converts LiveTickerPlayer to and from JSON objects with Moshi, matching keys through a fixed
 * options table and handing values to a string adapter and a type adapter fetched once at
 * construction. Reading collects fields into locals and builds the player only at the end, so
 * absent keys fall back to empty strings.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveTickerPlayerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LiveTickerPlayer>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "type")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    private val nullableLiveTickerPlayerTypeAdapter: JsonAdapter<LiveTickerPlayerType?> =
        moshi.adapter(
            LiveTickerPlayerType::class.java,
            emptySet(),
            "type",
        )

    override fun toString(): String = "GeneratedJsonAdapter(LiveTickerPlayer)"

    override fun fromJson(reader: JsonReader): LiveTickerPlayer {
        var id: String? = null
        var name: String? = null
        var type: LiveTickerPlayerType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options: 0 for id, 1 for name, 2 for type, and
            // -1 for any other key.
            when (reader.selectName(options)) {
                // A missing id becomes "" below, but an explicit JSON null for id or name throws
                // the exception that Util.unexpectedNull builds.
                0 ->
                    id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )

                1 ->
                    name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader,
                        )

                2 -> type = nullableLiveTickerPlayerTypeAdapter.fromJson(reader)
                else -> {
                    // Both the unknown key's name and its value must be skipped so that the reader
                    // stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LiveTickerPlayer(
            id = id ?: "",
            name = name ?: "",
            type = type,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LiveTickerPlayer?,
    ) {
        // All three keys are always written, and type goes through its adapter even when it is
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        nullableLiveTickerPlayerTypeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
