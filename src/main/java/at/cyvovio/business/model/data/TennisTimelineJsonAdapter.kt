/*
 * Converts TennisTimeline to and from a JSON object whose only recognised key is timeline_info.
 * Each list element is handled by the TennisLiveTicker adapter obtained from Moshi. fromJson
 * records in a bit mask whether the key appeared. It then calls the plain constructor when the key
 * was present, or a reflective default-argument constructor when it was missing, so the empty-list
 * default applies. toJson always writes the key.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TennisTimelineJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TennisTimeline>() {
    private val options: JsonReader.Options = JsonReader.Options.of("timeline_info")

    private val listOfTennisLiveTickerAdapter: JsonAdapter<List<TennisLiveTicker>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TennisLiveTicker::class.java),
            emptySet(),
            "timelineInfo",
        )

    @Volatile
    private var constructorRef: Constructor<TennisTimeline>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("TennisTimeline").append(')')
    }

    override fun fromJson(reader: JsonReader): TennisTimeline {
        var timelineInfo: List<TennisLiveTicker>? = null
        // Starts with every bit set; clearing bit 0 records that timeline_info was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default list,
                    // and a repeated key simply overwrites the earlier value.
                    timelineInfo = listOfTennisLiveTickerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timelineInfo", "timeline_info", reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown keys are consumed, name and value, so the reader stays aligned for
                    // the next hasNext check.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"timeline_info":[]} leaves mask0 at 0xfffffffe and takes the direct call,
        // while {} keeps -1 and goes to the reflective path.
        @Suppress("UNCHECKED_CAST") return if (mask0 == 0xfffffffe.toInt()) {
            TennisTimeline(timelineInfo!!)
        } else {
            // Kotlin's default-argument constructor takes the mask and a marker, and fills in
            // defaults for the bits still set. The volatile cache is shared across threads, so a
            // race only repeats the lookup.
            val localConstructor: Constructor<TennisTimeline> = this.constructorRef ?: TennisTimeline::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                timelineInfo,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TennisTimeline?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timeline_info")
        listOfTennisLiveTickerAdapter.toJson(writer, value_.timelineInfo)
        writer.endObject()
    }
}
