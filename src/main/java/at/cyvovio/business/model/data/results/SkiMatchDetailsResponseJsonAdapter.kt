/*
 * Reads and writes SkiMatchDetailsResponse as a JSON object whose only known key is details,
 * handing the nested object to the SkiMatchDetails adapter obtained from Moshi. It uses the same
 * bitmask scheme as the details adapter: reading details clears bit 0. A missing key sends
 * construction through the cached default-arguments constructor, so details takes its default.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SkiMatchDetailsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SkiMatchDetailsResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("details")

    private val skiMatchDetailsAdapter: JsonAdapter<SkiMatchDetails> =
        moshi.adapter(SkiMatchDetails::class.java, emptySet(), "details")

    @Volatile
    private var constructorRef: Constructor<SkiMatchDetailsResponse>? = null

    override fun toString() = "GeneratedJsonAdapter(SkiMatchDetailsResponse)"

    override fun fromJson(reader: JsonReader): SkiMatchDetailsResponse {
        var details: SkiMatchDetails? = null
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
                    // A JSON null for details throws a JsonDataException rather than falling back
                    // to the default.
                    details =
                        skiMatchDetailsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("details", "details", reader)

                    mask0 = mask0 and 0x00000001.inv()
                }
            }
        }
        reader.endObject()

        // -2 means only bit 0 is cleared, so details was read and the primary constructor can take
        // it directly.
        if (mask0 == -2) {
            return SkiMatchDetailsResponse(
                details = details!!,
            )
        }

        // If details was absent, mask0 is still -1, and its set bit 0 tells this constructor to
        // ignore the null passed for details and build the default SkiMatchDetails().
        val constructorLocal =
            constructorRef
                ?: SkiMatchDetailsResponse::class.java
                    .getDeclaredConstructor(
                        SkiMatchDetails::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorRef = it }

        return constructorLocal.newInstance(details, mask0, null)
    }

    override fun toJson(
        writer: JsonWriter,
        value: SkiMatchDetailsResponse?,
    ) {
        // Exactly one key is written; a null value is rejected instead of being emitted as JSON
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("details")
        skiMatchDetailsAdapter.toJson(writer, value.details)
        writer.endObject()
    }
}
