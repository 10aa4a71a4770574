/*
 * Converts TvLaneResponse to and from a JSON object using Moshi, handing the nested "data" value
 * to a TvLane adapter taken from the Moshi instance at construction. While reading, each key is
 * matched against a one-entry options table, so index 0 means "data" and -1 means any other key.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TvLaneResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TvLaneResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val tvLaneAdapter: JsonAdapter<TvLane> = moshi.adapter(
        TvLane::class.java,
        setOf(),
        "data"
    )

    override fun fromJson(reader: JsonReader): TvLaneResponse? {
        reader.beginObject()
        var tvLane: TvLane? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null result for data throws instead of falling back to the default. If data
                // appears more than once, the last value read wins.
                0 -> tvLane = tvLaneAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "data_",
                        "data",
                        reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing data key gives the default response with an empty lane, not an error.
        return if (tvLane != null) {
            TvLaneResponse(tvLane) 
        } else {
            TvLaneResponse()
        }
    }

    override fun toJson(writer: JsonWriter, value_: TvLaneResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        tvLaneAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("TvLaneResponse").append(')')
    }
}
