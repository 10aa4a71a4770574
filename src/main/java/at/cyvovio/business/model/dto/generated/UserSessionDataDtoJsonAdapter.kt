/*
 * Reads and writes UserSessionDataDto as a JSON object with three string keys, all required and
 * non-null. Reading collects each key into a nullable local. It fails at once on an explicit JSON
 * null, and after the object closes it fails on any key that never appeared. Unknown keys are
 * skipped, and a repeated key keeps its last value.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class UserSessionDataDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserSessionDataDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("appVersion", "appBuild", "osVersion")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "appVersion")

    override fun toString(): String = "GeneratedJsonAdapter(UserSessionDataDto)"

    @Suppress("DuplicatedCode")
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): UserSessionDataDto {
        reader.beginObject()
        var appVersion: String? = null
        var appBuild: String? = null
        var osVersion: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // selectName gives the key's position in options, or -1 for an unlisted name. A
                // null value raises unexpectedNull here instead of being stored.
                0 -> appVersion = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("appVersion", "appVersion", reader)
                1 -> appBuild = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("appBuild", "appBuild", reader)
                2 -> osVersion = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("osVersion", "osVersion", reader)
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are detected only after endObject, checked in parameter order. If both
        // appVersion and osVersion are missing, missingProperty reports appVersion.
        return UserSessionDataDto(
            appVersion = appVersion ?: throw Util.missingProperty("appVersion", "appVersion", reader),
            appBuild = appBuild ?: throw Util.missingProperty("appBuild", "appBuild", reader),
            osVersion = osVersion ?: throw Util.missingProperty("osVersion", "osVersion", reader)
        )
    }

    @Suppress("DuplicatedCode")
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: UserSessionDataDto?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are written in the same fixed order as options: appVersion, appBuild, osVersion.
        writer.beginObject()
        writer.name("appVersion")
        stringAdapter.toJson(writer, value_.appVersion)
        writer.name("appBuild")
        stringAdapter.toJson(writer, value_.appBuild)
        writer.name("osVersion")
        stringAdapter.toJson(writer, value_.osVersion)
        writer.endObject()
    }
}
