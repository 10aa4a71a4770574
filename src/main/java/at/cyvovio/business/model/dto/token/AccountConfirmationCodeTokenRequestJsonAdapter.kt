/*
 * Converts AccountConfirmationCodeTokenRequest to and from a JSON object with the keys clientId
 * and code. fromJson reads the object's fields in one pass. It then builds the result through the
 * normal constructor if clientId was present. Otherwise it uses a reflected default-argument
 * constructor, which fills in clientId itself. toJson always writes both fields, in a fixed order.
 */
package at.cyvovio.business.model.dto.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class AccountConfirmationCodeTokenRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AccountConfirmationCodeTokenRequest>() {
    /**
     * The order of the names sets the indexes that selectName returns: 0 for clientId and 1 for
     * code.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clientId", "code")

    /**
     * A single String adapter handles both fields, because they share the same type.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "clientId")

    /**
     * Looked up only the first time the default path runs, then cached; it is volatile so that
     * other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<AccountConfirmationCodeTokenRequest>? = null

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("AccountConfirmationCodeTokenRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): AccountConfirmationCodeTokenRequest {
        var clientId: String? = null
        var code: String? = null
        // Bit 0 is cleared once clientId was read; otherwise its default is applied via the synthetic constructor.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped together with their values. A repeated key overwrites the
            // earlier value, and an explicit JSON null for either key throws.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    clientId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("clientId",
                        "clientId", reader)
                    // Example: -1 (0xffffffff) and 0xfffffffe gives -2, the exact value the check
                    // after the loop looks for.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code",
                    reader)
            }
        }
        reader.endObject()
        // Matches only when clientId was read, so no default is needed and the plain constructor
        // is used; a missing code throws on both paths.
        if (mask0 == 0xfffffffe.toInt()) {
            return AccountConfirmationCodeTokenRequest(
                clientId = clientId as String,
                code = code ?: throw missingProperty("code", "code", reader)
            )
        }
        // The int parameter receives the mask and the marker parameter is passed null. With bit 0
        // still set, the constructor disregards the null clientId and applies its declared
        // default.
        val localConstructor = constructorRef ?: AccountConfirmationCodeTokenRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructor.newInstance(clientId, code ?: throw missingProperty("code", "code",
            reader), mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: AccountConfirmationCodeTokenRequest?) {
        // Nullable values must be wrapped with nullSafe(); this adapter itself never writes a JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientId")
        stringAdapter.toJson(writer, value_.clientId)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }
}
