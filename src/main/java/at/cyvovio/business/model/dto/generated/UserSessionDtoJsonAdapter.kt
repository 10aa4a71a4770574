/*
 * Converts UserSessionDto to and from JSON with Moshi, using one adapter per property type, each
 * fetched once from the Moshi instance. fromJson requires userId, deviceId and id to be present
 * and non-null, skips unknown keys, and records in a bit mask which of the four nullable
 * properties appeared. If all four appeared it calls the constructor directly; otherwise it calls
 * a default-arguments constructor, found by reflection and cached in constructorRef, so absent
 * properties get their declared defaults.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

public class UserSessionDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserSessionDto>() {
    /**
     * selectName returns a name's position in this list, so the order here must match the branch
     * numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "userId",
            "deviceId",
            "id",
            "platform",
            "data",
            "createdDate",
            "lastModifiedDate")

    /**
     * Shared by userId, deviceId and id; a JSON null it returns for any of them is turned into an
     * exception in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "userId")

    private val nullablePlatformDtoAdapter: JsonAdapter<PlatformDto?> =
        moshi.adapter(PlatformDto::class.java, emptySet(), "platform")

    private val nullableUserSessionDataDtoAdapter: JsonAdapter<UserSessionDataDto?> =
        moshi.adapter(UserSessionDataDto::class.java, emptySet(), "data")

    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "createdDate")

    @Volatile
    private var constructorRef: Constructor<UserSessionDto>? = null

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("UserSessionDto").append(')') }

    override fun fromJson(reader: JsonReader): UserSessionDto {
        var userId: String? = null
        var deviceId: String? = null
        var id: String? = null
        var platform: PlatformDto? = null
        var data: UserSessionDataDto? = null
        var createdDate: OffsetDateTime? = null
        var lastModifiedDate: OffsetDateTime? = null
        // All bits start set; bits 3 to 6 match the constructor positions of platform, data,
        // createdDate and lastModifiedDate and are cleared when that key is read, even with a JSON
        // null, so an explicit null replaces any default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and overwrites the earlier value; its mask bit simply
            // stays cleared.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null fails here at once, while a missing key is caught only after the
                    // object is closed.
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                            "userId", reader)
                }
                1 -> {
                    deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
                            "deviceId", reader)
                }
                2 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                3 -> {
                    platform = nullablePlatformDtoAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    data = nullableUserSessionDataDtoAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    createdDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    lastModifiedDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF87 is -1 with exactly bits 3 to 6 cleared, so equality means all four optional
        // keys appeared and no default is needed.
        if (mask == 0xFFFFFF87.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return UserSessionDto(
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                platform = platform,
                data = data,
                createdDate = createdDate,
                lastModifiedDate = lastModifiedDate
            )
        } else {
            // Kotlin's synthetic constructor takes the mask and a marker after the normal
            // parameters, and a bit still set makes it use that parameter's default. Example: JSON
            // without data leaves mask 0xFFFFFF97, with bit 4 (0x10) set, so data takes its
            // default.
            val localConstructor = this.constructorRef ?:
                    UserSessionDto::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, PlatformDto::class.java,
                        UserSessionDataDto::class.java, OffsetDateTime::class.java,
                        OffsetDateTime::class.java, Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                platform,
                data,
                createdDate,
                lastModifiedDate,
                mask,
                null
            )
        }
    }

    /**
     * Every property is written even when null; the writer's serializeNulls setting decides
     * whether a null pair reaches the output.
     */
    override fun toJson(writer: JsonWriter, value_: UserSessionDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("platform")
        nullablePlatformDtoAdapter.toJson(writer, value_.platform)
        writer.name("data")
        nullableUserSessionDataDtoAdapter.toJson(writer, value_.data)
        writer.name("createdDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.createdDate)
        writer.name("lastModifiedDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.lastModifiedDate)
        writer.endObject()
    }
}
