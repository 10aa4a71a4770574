/*
 * Converts CookieDto to and from a JSON object with four required keys. fromJson reads the keys in
 * any order, skips unknown ones, and fails with an error carrying the reader's path when a key is
 * null or absent. No property has a default, so it calls the constructor directly without a
 * bitmask. toJson writes the four keys in the options order, using three delegate adapters
 * obtained from the Moshi instance.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

class CookieDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CookieDto>() {
    /**
     * Indices 0 to 3 here are the branch numbers in fromJson, so reordering these names means
     * changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cookieList", "cookieString", "expirationDate",
            "directory")

    /**
     * Built from a parameterized type, so Moshi resolves an adapter for a list of strings rather
     * than a raw list.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "cookieList")

    /**
     * Shared by cookieString and directory.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "cookieString")

    /**
     * Comes from the Moshi instance, so the date text format on the wire is whatever that
     * registered adapter reads and writes.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "expirationDate")

    override fun toString(): String {
        return "GeneratedJsonAdapter(CookieDto)"
    }

    /**
     * A key that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): CookieDto {
        var cookieList: List<String>? = null
        var cookieString: String? = null
        var expirationDate: OffsetDateTime? = null
        var directory: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cookieList = listOfStringAdapter.fromJson(reader)
                    if (cookieList == null) {
                        throw Util.unexpectedNull("cookieList", "cookieList", reader)
                    }
                }
                1 -> {
                    cookieString = stringAdapter.fromJson(reader)
                    if (cookieString == null) {
                        throw Util.unexpectedNull("cookieString", "cookieString", reader)
                    }
                }
                2 -> {
                    expirationDate = offsetDateTimeAdapter.fromJson(reader)
                    if (expirationDate == null) {
                        throw Util.unexpectedNull("expirationDate", "expirationDate", reader)
                    }
                }
                3 -> {
                    directory = stringAdapter.fromJson(reader)
                    if (directory == null) {
                        throw Util.unexpectedNull("directory", "directory", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each elvis throws missingProperty for a key that was never seen; a key that was seen
        // with null has already thrown unexpectedNull inside the loop.
        return CookieDto(
            cookieList = cookieList ?: throw Util.missingProperty("cookieList", "cookieList",
                    reader),
            cookieString = cookieString ?: throw Util.missingProperty("cookieString",
                    "cookieString", reader),
            expirationDate = expirationDate ?: throw Util.missingProperty("expirationDate",
                    "expirationDate", reader),
            directory = directory ?: throw Util.missingProperty("directory", "directory", reader)
        )
    }

    /**
     * Accepts non-null values only, and writes every key because none of the properties is
     * optional.
     */
    override fun toJson(writer: JsonWriter, value: CookieDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cookieList")
        listOfStringAdapter.toJson(writer, value.cookieList)
        writer.name("cookieString")
        stringAdapter.toJson(writer, value.cookieString)
        writer.name("expirationDate")
        offsetDateTimeAdapter.toJson(writer, value.expirationDate)
        writer.name("directory")
        stringAdapter.toJson(writer, value.directory)
        writer.endObject()
    }
}
