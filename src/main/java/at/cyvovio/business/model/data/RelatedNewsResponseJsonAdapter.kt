/*
 * Converts RelatedNewsResponse to and from a JSON object with a single key, "data", whose list of
 * News goes through an adapter Moshi builds for List<News>. fromJson skips unknown keys, rejects a
 * null list and uses one mask bit to record whether "data" appeared. toJson always writes that
 * key.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelatedNewsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RelatedNewsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")
    /**
     * The parameterized type keeps the News element type, which List::class.java alone would lose.
     */
    private val listOfNewsAdapter: JsonAdapter<List<News>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, News::class.java), emptySet(), "data")
    @Volatile
    private var constructorRef: Constructor<RelatedNewsResponse>? = null

    override fun fromJson(reader: JsonReader): RelatedNewsResponse {
        var data_: List<News>? = null
        // Bit 0 stays set until "data" is read.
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
                    data_ = listOfNewsAdapter.fromJson(reader)
                    if (data_ == null) {
                        // An explicit JSON null for "data" fails here rather than falling back to
                        // the empty default.
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // 1.inv() means bit 0 was cleared, so the list was present and goes straight into the
        // plain constructor.
        if (mask0 == 1.inv()) {
            return RelatedNewsResponse(data_!!)
        } else {
            // For {} mask0 stays -1. The default-argument constructor then gets data_ as null with
            // bit 0 set and uses emptyList(). It is looked up once and cached.
            val constructorRef =
                this.constructorRef
                    ?: RelatedNewsResponse::class.java.getDeclaredConstructor(
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            return constructorRef.newInstance(data_, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RelatedNewsResponse?) {
        // A null value is refused. Wrapping the adapter with nullSafe() is what allows writing
        // null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("data")
        listOfNewsAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("RelatedNewsResponse").append(')')
        }
    }
}
