/*
 * Maps UserMetaDataUpdate to and from a two-key JSON object, and both fields share a single String
 * adapter. Reading holds locale and timeZone in nullable locals, skips unknown keys, and builds
 * the object only after the closing brace. Writing always emits locale and then timeZone.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserMetaDataUpdateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserMetaDataUpdate>() {

    /** Options for reading the data as a JSON object. */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "locale",
        "timeZone"
    )

    /** JsonAdapter to read and write strings */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "locale"
    )

    /**
     * 40 is the exact length of the text: 20, plus 2 for the parentheses, plus 18 for
     * UserMetaDataUpdate.
     */
    override fun toString(): String = StringBuilder(40)
        .append("GeneratedJsonAdapter(UserMetaDataUpdate)").toString()

    override fun fromJson(reader: JsonReader): UserMetaDataUpdate {
        reader.beginObject()
        var locale: String? = null
        var timeZone: String? = null
        while (reader.hasNext()) {
            // Index 0 is locale and index 1 is timeZone, following their order in options; -1
            // marks any other key.
            when (reader.selectName(options)) {
                0 -> locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "locale",
                    "locale",
                    reader
                )
                // An explicit null timeZone throws at once, while a missing timeZone throws only
                // after endObject.
                1 -> timeZone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "timeZone",
                    "timeZone",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the unknown key's value even when it is a nested object
                    // or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If both keys are missing, locale is checked first and is the only one reported.
        return UserMetaDataUpdate(
            locale = locale ?: throw Util.missingProperty(
                "locale",
                "locale",
                reader
            ),
            timeZone = timeZone ?: throw Util.missingProperty(
                "timeZone",
                "timeZone",
                reader
            )
        )
    }

    /**
     * Null input throws rather than writing JSON null; the nullSafe wrapper named in the message
     * handles that case.
     */
    override fun toJson(writer: JsonWriter, value_: UserMetaDataUpdate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.name("timeZone")
        stringAdapter.toJson(writer, value_.timeZone)
        writer.endObject()
    }
}
