/*
 * Converts AppleTokenRequestDto to and from a JSON object with the keys clientId, idToken,
 * deviceId, firstName and lastName. fromJson reads the keys in any order and skips unknown ones.
 * It rejects a missing or null clientId or idToken, and records in a bitmask which of the three
 * optional keys appeared. When all three appeared it calls the constructor directly. Otherwise it
 * calls the synthetic defaults constructor, looked up by reflection and cached, so that absent
 * keys take the class's default values. toJson writes all five keys in a fixed order.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppleTokenRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppleTokenRequestDto>() {
    /**
     * The position of each name here is the index that selectName returns, so the numbered
     * branches in fromJson must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clientId", "idToken", "deviceId", "firstName",
            "lastName")

    /**
     * Serves both required fields; the null check after each read in fromJson is what keeps them
     * non-null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "clientId")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "deviceId")

    @Volatile
    private var constructorRef: Constructor<AppleTokenRequestDto>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(AppleTokenRequestDto)"
    }

    override fun fromJson(reader: JsonReader): AppleTokenRequestDto {
        var clientId: String? = null
        var idToken: String? = null
        var deviceId: String? = null
        var firstName: String? = null
        var lastName: String? = null
        // All bits start set, and reading deviceId, firstName or lastName clears bit 2, 3 or 4. A
        // bit still set tells the defaults constructor to use that parameter's default. Bits 0 and
        // 1 are never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    clientId = stringAdapter.fromJson(reader)
                    if (clientId == null) {
                        throw Util.unexpectedNull("clientId", "clientId", reader)
                    }
                }
                1 -> {
                    idToken = stringAdapter.fromJson(reader)
                    if (idToken == null) {
                        throw Util.unexpectedNull("idToken", "idToken", reader)
                    }
                }
                2 -> {
                    deviceId = nullableStringAdapter.fromJson(reader)
                    // Clears bit 2 (value 4); a duplicate key overwrites deviceId and clears the
                    // same bit again.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe3 is -1 with bits 2, 3 and 4 (mask 0x1c) cleared, so it matches only when all
        // three optional keys were read. Example: with only deviceId present, mask0 is 0xfffffffb,
        // and the else branch runs with bits 3 and 4 still set.
        if (mask0 == 0xffffffe3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AppleTokenRequestDto(
                clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
                idToken = idToken ?: throw Util.missingProperty("idToken", "idToken", reader),
                deviceId = deviceId,
                firstName = firstName,
                lastName = lastName
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST",  "RedundantExplicitType")
            var localConstructor: Constructor<AppleTokenRequestDto>? = this.constructorRef
            if (localConstructor == null) {
                // The parameter types are the five properties, the Int mask and the marker type,
                // matching the argument list that newInstance receives below.
                localConstructor = AppleTokenRequestDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // The trailing null fills the marker parameter. The missing-property checks run before
            // the call, so an absent required key fails with the reader's path instead of a
            // reflection error.
            return localConstructor.newInstance(
                clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
                idToken ?: throw Util.missingProperty("idToken", "idToken", reader),
                deviceId,
                firstName,
                lastName,
                mask0,
                null
            )
        }
    }

    /**
     * Writes the keys in the same order as options. The optional keys are passed to
     * nullableStringAdapter even when null, so whether a null shows up depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: AppleTokenRequestDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientId")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("idToken")
        stringAdapter.toJson(writer, value.idToken)
        writer.name("deviceId")
        nullableStringAdapter.toJson(writer, value.deviceId)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.endObject()
    }
}
