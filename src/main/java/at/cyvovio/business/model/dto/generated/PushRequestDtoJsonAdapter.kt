/*
 * Converts PushRequestDto to and from a JSON object with Moshi, using the eight keys listed in
 * options. fromJson reads each field into a local, rejects explicit nulls for non-nullable fields,
 * skips unknown keys and lets a repeated key overwrite the earlier value. A bitmask records which
 * defaulted fields appeared. When all four did, the primary constructor is called; otherwise a
 * constructor found by reflection applies the defaults for the missing ones and is cached across
 * calls. toJson writes all eight keys in a fixed order.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PushRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PushRequestDto>() {

    /**
     * The position of each name here is the index selectName returns, so reordering these names
     * requires reordering the branches in fromJson to match.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("token", "title", "body", "localized", "type", "titleLocalizationArgs",
                    "bodyLocalizationArgs", "metaData")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet()
            , "token")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "localized")

    private val pushTypeDtoAdapter: JsonAdapter<PushTypeDto> =
            moshi.adapter(PushTypeDto::class.java, emptySet(), "type")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "titleLocalizationArgs")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "metaData")

    /**
     * Cached lookup of the defaults-aware constructor, volatile so other threads see it once set;
     * two threads racing here may both perform the same reflection lookup, which only repeats
     * work.
     */
    @Volatile
    private var constructorRef: Constructor<PushRequestDto>? = null

    override fun fromJson(reader: JsonReader): PushRequestDto {
        var token: String? = null
        var title: String? = null
        var body: String? = null
        var localized: Boolean = false
        var type: PushTypeDto? = null
        var titleLocalizationArgs: List<String>? = null
        var bodyLocalizationArgs: List<String>? = null
        var metaData: Map<String, String>? = null

        // All bits start set, and each defaulted field that is read clears the bit at its
        // parameter position: localized is bit 3, titleLocalizationArgs bit 5,
        // bodyLocalizationArgs bit 6 and metaData bit 7.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                            "token", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                }
                2 -> {
                    body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body",
                            "body", reader)
                }
                // A JSON null for localized is rejected even though the field has a default; only
                // leaving the key out gives false.
                3 -> {
                    localized = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "localized", "localized", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    type = pushTypeDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                }
                5 -> {
                    // An explicit JSON null is accepted here and still clears the bit, so the
                    // field stays null because it was present, not because a default was applied.
                    titleLocalizationArgs = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    bodyLocalizationArgs = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    metaData = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only after the object is closed, so a missing token, title,
        // body or type fails with missingProperty at the end rather than when it is first noticed.
        reader.endObject()
        // All defaulted fields were present: call the primary constructor directly.
        if (mask0 == 0xffffff17.toInt()) {
            return PushRequestDto(
                    token = token ?: throw Util.missingProperty("token", "token", reader),
                    title = title ?: throw Util.missingProperty("title", "title", reader),
                    body = body ?: throw Util.missingProperty("body", "body", reader),
                    localized = localized,
                    type = type ?: throw Util.missingProperty("type", "type", reader),
                    titleLocalizationArgs = titleLocalizationArgs,
                    bodyLocalizationArgs = bodyLocalizationArgs,
                    metaData = metaData
            )
        } else {
            // Example: JSON with every key except metaData leaves mask0 as 0xffffff97; bit 7 is
            // still set, so this constructor fills metaData with its default of null. Bits left
            // set for required parameters are ignored, because those parameters have no default.
            val localConstructor: Constructor<PushRequestDto> = this.constructorRef ?:
                    PushRequestDto::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    PushTypeDto::class.java, List::class.java, List::class.java, Map::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter that tells this constructor apart from
            // the primary one.
            return localConstructor.newInstance(
                    token ?: throw Util.missingProperty("token", "token", reader),
                    title ?: throw Util.missingProperty("title", "title", reader),
                    body ?: throw Util.missingProperty("body", "body", reader),
                    localized,
                    type ?: throw Util.missingProperty("type", "type", reader),
                    titleLocalizationArgs,
                    bodyLocalizationArgs,
                    metaData,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PushRequestDto?) {
        // A null value is refused here instead of being written as JSON null; callers that need
        // null output wrap the adapter with nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("body")
        stringAdapter.toJson(writer, value.body)

        writer.name("localized")
        booleanAdapter.toJson(writer, value.localized)

        writer.name("type")
        pushTypeDtoAdapter.toJson(writer, value.type)

        writer.name("titleLocalizationArgs")
        nullableListOfStringAdapter.toJson(writer, value.titleLocalizationArgs)

        writer.name("bodyLocalizationArgs")
        nullableListOfStringAdapter.toJson(writer, value.bodyLocalizationArgs)

        writer.name("metaData")
        nullableMapOfStringStringAdapter.toJson(writer, value.metaData)

        writer.endObject()
    }

    /**
     * Capacity 36 is the exact length of the resulting text: 21 + 14 + 1 characters.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PushRequestDto").append(')')
    }
}
