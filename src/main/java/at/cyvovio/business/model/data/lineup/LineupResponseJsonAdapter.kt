/*
 * Decodes and encodes LineupResponse with Moshi, reading the "lineup_info" key through a
 * LineupInfo adapter obtained from the supplied Moshi instance. fromJson tracks, in a bit mask,
 * whether the key was seen, then picks either the plain constructor or a cached reflective
 * defaults constructor. toJson always writes the key and rejects a null top-level value.
 */
package at.cyvovio.business.model.data.lineup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LineupResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LineupResponse>() {
    /**
     * Index 0 from selectName corresponds to "lineup_info"; any other key yields -1 and is
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lineup_info")

    private val lineupInfoAdapter: JsonAdapter<LineupInfo> = moshi.adapter(
        LineupInfo::class.java,
        emptySet(),
        "lineupInfo"
    )

    /**
     * The reflective constructor is looked up once and cached; volatile makes the stored reference
     * visible to other threads, and a concurrent first lookup merely repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LineupResponse>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("LineupResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): LineupResponse {
        var lineupInfo: LineupInfo? = null
        // All bits set means every defaulted parameter still takes its default; bit 0 belongs to
        // lineupInfo.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lineupInfo = lineupInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lineupInfo", "lineup_info", reader
                    )
                    // Clear the default bit for lineupInfo
                    mask0 = 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, input {} leaves mask0 at -1, so the else branch runs and the Kotlin default
        // LineupInfo() is used.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return LineupResponse(
                lineupInfo = lineupInfo as LineupInfo
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<LineupResponse> = this.constructorRef ?:
                LineupResponse::class.java.getDeclaredConstructor(LineupInfo::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Arguments are the possibly null lineupInfo, the mask telling which defaults apply,
            // and a null marker slot.
            return localConstructor.newInstance(
                lineupInfo,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LineupResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lineup_info")
        lineupInfoAdapter.toJson(writer, value.lineupInfo)
        writer.endObject()
    }
}
