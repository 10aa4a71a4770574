/*
 * Converts UserSession objects to and from JSON objects through Moshi, handing each property to an
 * adapter obtained once from the Moshi instance in the constructor. fromJson reads keys in any
 * order and matches them against a fixed name table. A bit mask records which of the four optional
 * properties appeared, and that mask decides between calling the UserSession constructor directly
 * and calling its defaults-aware constructor by reflection. toJson writes all seven keys in a
 * fixed order, and the reflected constructor is cached in a field shared by every call.
 */
package at.cyvovio.business.model.data

import at.cyvovio.business.model.dto.generated.PlatformDto
import at.cyvovio.business.model.dto.generated.UserSessionDataDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class UserSessionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserSession>() {
    /**
     * Order matters here: selectName returns the index into this list, and the when branches 0 to
     * 6 in fromJson rely on exactly this sequence.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userId",
        "deviceId",
        "id",
        "platform",
        "data",
        "createdDate",
        "lastModifiedDate",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "userId",
    )

    private val nullablePlatformDtoAdapter: JsonAdapter<PlatformDto?> =
        moshi.adapter(PlatformDto::class.java, emptySet(), "platform")

    private val nullableUserSessionDataDtoAdapter: JsonAdapter<UserSessionDataDto?> =
        moshi.adapter(UserSessionDataDto::class.java, emptySet(), "data")

    /**
     * Shared by createdDate and lastModifiedDate, so the name passed here is only the first of the
     * two.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "createdDate")

    @Volatile
    private var constructorRef: Constructor<UserSession>? = null

    /**
     * Capacity 33 is the exact length of the appended text.
     */
    override fun toString(): String = StringBuilder(33).run {
        append("GeneratedJsonAdapter(UserSession)")
        toString()
    }

    override fun fromJson(
        reader: JsonReader,
    ): UserSession {
        reader.beginObject()

        // Starts with all bits set. Bits 3 to 6 stand for platform, data, createdDate and
        // lastModifiedDate, and each bit is cleared when its key is read even if the JSON value is
        // null, so an explicit null is kept rather than replaced by a default.
        var mask: Int = -1
        var userId: String? = null
        var deviceId: String? = null
        var id: String? = null
        var platform: PlatformDto? = null
        var data: UserSessionDataDto? = null
        var createdDate: OffsetDateTime? = null
        var lastModifiedDate: OffsetDateTime? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null fails at once, while an absent key is caught only after the loop
                    // by missingProperty; a repeated key overwrites the earlier value.
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userId",
                        "userId",
                        reader,
                    )
                }
                1 -> {
                    deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceId",
                        "deviceId",
                        reader,
                    )
                }
                2 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader,
                    )
                }
                3 -> {
                    platform = nullablePlatformDtoAdapter.fromJson(reader)
                    // Clears bit 3, value 8.
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    data = nullableUserSessionDataDtoAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    createdDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    lastModifiedDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested content
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // 0xffffff87 is -1 with bits 3 to 6 cleared (8+16+32+64 = 0x78), meaning every optional
        // key was present, so the plain constructor can receive all the values.
        @Suppress("LocalVariableName")
        return if (mask == 0xffffff87.toInt()) {
            UserSession(
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                platform,
                data,
                createdDate,
                lastModifiedDate,
            )
        } else {
            // Otherwise the synthetic Kotlin constructor is used: its extra Int is the mask, whose
            // still-set bits make those parameters take their declared defaults, and the marker
            // argument is passed as null. For example, with only platform and data present the
            // mask is 0xffffffe7, so createdDate and lastModifiedDate fall back to defaults.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: UserSession::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                PlatformDto::class.java,
                UserSessionDataDto::class.java,
                OffsetDateTime::class.java,
                OffsetDateTime::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                constructorRef = it
            }
            localConstructor.newInstance(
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

    override fun toJson(
        writer: JsonWriter,
        value_: UserSession?,
    ): Unit {
        // Only non-null values are accepted; null handling is left to a nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as the options table, with nullable properties handed
        // unchanged to their nullable adapters.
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
