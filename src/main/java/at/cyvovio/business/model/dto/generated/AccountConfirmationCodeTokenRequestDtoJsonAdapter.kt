/*
 * Converts AccountConfirmationCodeTokenRequestDto to and from JSON with Moshi. One non-null string
 * adapter handles clientId and code, and one nullable string adapter handles deviceId and email.
 * fromJson records in a bit mask which of the two defaulted parameters appeared. When both
 * appeared it calls the constructor directly; otherwise it calls the Kotlin defaults constructor,
 * found by reflection and cached in constructorRef. toJson writes the four members in a fixed
 * order.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccountConfirmationCodeTokenRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountConfirmationCodeTokenRequestDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "clientId",
            "code",
            "deviceId",
            "email")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "clientId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "deviceId")

    @Volatile
    private var constructorRef: Constructor<AccountConfirmationCodeTokenRequestDto>? = null

    override fun fromJson(reader: JsonReader): AccountConfirmationCodeTokenRequestDto {
        var clientId: String? = null
        var code: String? = null
        var deviceId: String? = null
        var email: String? = null
        // Each set bit means that parameter takes its default value: bit 2 is deviceId and bit 3
        // is email. All bits start set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
                        "clientId", reader)

                1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                        "code", reader)

                2 -> {
                    deviceId = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 2 records that deviceId was present, even when its JSON value
                    // was null.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both optional members present, -1 becomes 0xfffffff3 (bits 2 and 3 cleared), so the
        // plain constructor is used. If email is absent, mask0 stays 0xfffffffb and the defaults
        // path runs.
        if (mask0 == 0xfffffff3.toInt()) {
            return AccountConfirmationCodeTokenRequestDto(
                    clientId = clientId ?: throw   Util.missingProperty("clientId", "clientId",
                    reader),
                    code = code ?: throw Util.missingProperty("code", "code", reader),
                    deviceId = deviceId,
                    email = email
            )
        } else {
            // The parameter list matches the Kotlin defaults constructor: the four properties, the
            // mask as an Int, and a marker argument that is passed as null below.
            val localConstructor: Constructor<AccountConfirmationCodeTokenRequestDto> =
                    this.constructorRef ?:
                        AccountConfirmationCodeTokenRequestDto::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
                    code ?: throw Util.missingProperty("code", "code", reader),
                    deviceId,
                    email,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AccountConfirmationCodeTokenRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientId")
        stringAdapter.toJson(writer, value_.clientId)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("deviceId")
        nullableStringAdapter.toJson(writer, value_.deviceId)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }

    override fun toString(): String = buildString(62) {
            append("GeneratedJsonAdapter(").append("AccountConfirmationCodeTokenRequestDto")
            append(')') }
}
