/*
 * Converts PostLikeDislikeResponse to and from a JSON object with the keys "data" and
 * "hasMorePages", passing each value to an adapter taken from the given Moshi instance. fromJson
 * skips unknown keys, rejects explicit nulls and records in a bit mask which keys it saw. toJson
 * always writes both keys, in that order. If a key is missing, the object is built through the
 * default-argument constructor, which is looked up reflectively on first need and cached.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostLikeDislikeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PostLikeDislikeResponse>() {

    /**
     * Index 0 is "data" and index 1 is "hasMorePages". selectName returns these indices, so the
     * when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "hasMorePages")
    private val postLikeDislikeDataAdapter: JsonAdapter<PostLikeDislikeData> =
        moshi.adapter(PostLikeDislikeData::class.java, emptySet(), "data")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "hasMorePages")
    /**
     * Set by the first fromJson call that misses a key, then reused. If two first calls run at
     * once, each may do the lookup, and the last write stays.
     */
    @Volatile
    private var constructorRef: Constructor<PostLikeDislikeResponse>? = null

    override fun fromJson(reader: JsonReader): PostLikeDislikeResponse {
        var data_: PostLikeDislikeData? = null
        var hasMorePages: Boolean? = false
        // All bits start set. Bit 0 is cleared once "data" is read, and bit 1 once "hasMorePages"
        // is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data_ = postLikeDislikeDataAdapter.fromJson(reader)
                    if (data_ == null) {
                        // A JSON null for a present key fails here instead of reaching the
                        // constructor.
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    hasMorePages = booleanAdapter.fromJson(reader)
                    if (hasMorePages == null) {
                        throw Util.unexpectedNull("hasMorePages", "hasMorePages", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // 3.inv() means both bits were cleared, so both keys were present and the plain
        // constructor can take the values directly.
        if (mask0 == 3.inv()) {
            return PostLikeDislikeResponse(data_!!, hasMorePages!!)
        } else {
            // Suppose only "hasMorePages" was given. Then mask0 is -1 and 2.inv(), and bit 0 is
            // still set, so the constructor uses its Kotlin default for data and ignores the null
            // passed in.
            val constructorRef =
                this.constructorRef
                    ?: PostLikeDislikeResponse::class.java.getDeclaredConstructor(
                        PostLikeDislikeData::class.java,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            return constructorRef.newInstance(data_, hasMorePages, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PostLikeDislikeResponse?) {
        if (value_ == null) {
            // A null value is refused. Wrapping the adapter with nullSafe() is what lets null be
            // written.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("data")
        postLikeDislikeDataAdapter.toJson(writer, value_.data)
        writer.name("hasMorePages")
        booleanAdapter.toJson(writer, value_.hasMorePages)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("PostLikeDislikeResponse").append(')')
        }
    }
}
