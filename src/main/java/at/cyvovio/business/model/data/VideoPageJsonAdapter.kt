/*
 * Reads and writes VideoPage as a JSON object with the keys data, hasMorePages and currentPage,
 * using list, Boolean and Int adapters taken from Moshi at construction. fromJson collects values
 * in whatever order the keys arrive and skips unknown keys. It builds the page only after the
 * object is closed, because all three properties are required and none has a default. toJson
 * writes the same three keys in a fixed order.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VideoPageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoPage>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data",
        "hasMorePages",
        "currentPage",
    )

    /**
     * Built from the parameterized List<Video> type, so each element goes through whatever adapter
     * Moshi resolves for Video.
     */
    private val listOfVideoAdapter: JsonAdapter<List<Video>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Video::class.java,
        ),
        emptySet(),
        "data",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "hasMorePages",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "currentPage",
    )

    /**
     * Capacity 31 matches the length of the appended text.
     */
    override fun toString(): String = StringBuilder(31).run {
        append("GeneratedJsonAdapter(VideoPage)")
        toString()
    }

    override fun fromJson(
        reader: JsonReader,
    ): VideoPage {
        reader.beginObject()

        // The local is named data_, and that same spelling is the property name reported in the
        // error messages below.
        var data_: List<Video>? = null
        var hasMorePages: Boolean? = null
        var currentPage: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here, while a missing key throws missingProperty after
                    // the loop.
                    data_ = listOfVideoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "data_",
                        "data",
                        reader,
                    )
                }
                1 -> {
                    hasMorePages = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasMorePages",
                        "hasMorePages",
                        reader,
                    )
                }
                2 -> {
                    currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currentPage",
                        "currentPage",
                        reader,
                    )
                }
                -1 -> {
                    // Unrecognised keys are dropped along with their values, so extra fields do
                    // not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // No mask is needed here: with no defaults, any of the three that is still null means its
        // key never appeared.
        @Suppress("LocalVariableName")
        return VideoPage(
            data_ ?: throw Util.missingProperty("data_", "data", reader),
            hasMorePages ?: throw Util.missingProperty("hasMorePages", "hasMorePages", reader),
            currentPage ?: throw Util.missingProperty("currentPage", "currentPage", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: VideoPage?,
    ): Unit {
        // Nulls are refused, so callers that need them must wrap the adapter in nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is non-null, so each of the three keys always receives a value.
        writer.beginObject()
        writer.name("data")
        listOfVideoAdapter.toJson(writer, value_.data)
        writer.name("hasMorePages")
        booleanAdapter.toJson(writer, value_.hasMorePages)
        writer.name("currentPage")
        intAdapter.toJson(writer, value_.currentPage)
        writer.endObject()
    }
}
