/*
 * Reads and writes Timeline as a JSON object with the single key timeline_info, passing the list
 * to Moshi's LiveTicker list adapter. While reading, a mask tracks whether that key was seen. The
 * result is built directly when it was, or through the cached default-argument constructor when it
 * was not. Writing never omits the key, even for an empty list.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TimelineJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Timeline>() {
    private val options: JsonReader.Options = JsonReader.Options.of("timeline_info")

    private val listOfLiveTickerAdapter: JsonAdapter<List<LiveTicker>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, LiveTicker::class.java),
            emptySet(),
            "timelineInfo",
        )

    @Volatile
    private var constructorRef: Constructor<Timeline>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Timeline").append(')')
    }

    override fun fromJson(reader: JsonReader): Timeline {
        var timelineInfo: List<LiveTicker>? = null
        // A value of -1 means no parameter was supplied yet; bit 0 belongs to timelineInfo.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here, because only an absent key triggers the empty-list
                    // default.
                    timelineInfo = listOfLiveTickerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timelineInfo", "timeline_info", reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Keys other than timeline_info are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the bit-0-cleared mask proves timelineInfo was assigned, which makes the non-null
        // assertion hold.
        @Suppress("UNCHECKED_CAST") return if (mask0 == 0xfffffffe.toInt()) {
            Timeline(timelineInfo!!)
        } else {
            // When the key was missing, timelineInfo is still null and mask0 is -1, so the
            // constructor substitutes listOf(). The lookup result is kept in the volatile field
            // for later calls.
            val localConstructor: Constructor<Timeline> = this.constructorRef ?: Timeline::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                timelineInfo,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Timeline?) {
        // Null values must be handled by a nullSafe wrapper rather than here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timeline_info")
        listOfLiveTickerAdapter.toJson(writer, value_.timelineInfo)
        writer.endObject()
    }
}
