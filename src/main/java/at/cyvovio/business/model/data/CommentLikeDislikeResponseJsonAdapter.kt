/*
 * Converts CommentLikeDislikeResponse to and from a JSON object with Moshi. The nested data object
 * and the boolean are handled by two adapters, which are taken once from the given Moshi instance
 * when this adapter is built. fromJson accepts the keys in any order and skips unknown ones, but
 * throws on a null or missing field. toJson always writes both keys in a fixed order and refuses a
 * null value.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class CommentLikeDislikeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CommentLikeDislikeResponse>() {
    /**
     * The key order sets the index that selectName returns in fromJson: 0 for data and 1 for
     * hasMorePages.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data",
        "hasMorePages",
    )

    private val commentLikeDislikeDataAdapter: JsonAdapter<CommentLikeDislikeData> = moshi.adapter(
        CommentLikeDislikeData::class.java,
        emptySet(),
        "data",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "hasMorePages",
    )

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("CommentLikeDislikeResponse").append(')')
    }

    @Throws(
        IOException::class,
    )
    override fun fromJson(reader: JsonReader): CommentLikeDislikeResponse {
        // Both start as null, so a key that is absent from the input can be detected after the
        // loop.
        var data_: CommentLikeDislikeData? = null
        var hasMorePages: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a key that is present fails here at once, instead of being
                // reported later as missing.
                0 -> data_ = commentLikeDislikeDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "data_",
                    "data",
                    reader,
                )

                1 -> hasMorePages = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "hasMorePages",
                    "hasMorePages",
                    reader,
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, input {"data":{...}} with no hasMorePages key leaves hasMorePages null
        // after the loop, so this step throws a missing-property error.
        return CommentLikeDislikeResponse(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader),
            hasMorePages = hasMorePages ?: throw Util.missingProperty("hasMorePages", "hasMorePages", reader),
        )
    }

    @Throws(
        IOException::class,
    )
    override fun toJson(writer: JsonWriter, value_: CommentLikeDislikeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        commentLikeDislikeDataAdapter.toJson(writer, value_.data)
        writer.name("hasMorePages")
        booleanAdapter.toJson(writer, value_.hasMorePages)
        writer.endObject()
    }
}
