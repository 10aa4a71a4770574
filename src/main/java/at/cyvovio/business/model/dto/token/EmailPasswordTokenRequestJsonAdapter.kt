/*
 * Maps EmailPasswordTokenRequest to and from a JSON object with clientId, email and password.
 * fromJson gathers each field while walking the object once, and uses mask0 to record whether
 * clientId appeared. If clientId appeared, the regular constructor builds the result. If not, a
 * cached reflective handle to the default-argument constructor lets Kotlin supply clientId. toJson
 * emits all three fields, in declaration order.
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

class EmailPasswordTokenRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EmailPasswordTokenRequest>() {
    /**
     * Indexes 0, 1 and 2 returned by selectName correspond to clientId, email and password in this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clientId", "email", "password")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "clientId")

    /**
     * Resolved lazily on the first request that lacks clientId; the volatile write publishes the
     * cached handle to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<EmailPasswordTokenRequest>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("EmailPasswordTokenRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): EmailPasswordTokenRequest {
        var clientId: String? = null
        var email: String? = null
        var password: String? = null
        // Bit 0 is cleared once clientId was read; otherwise its default is applied via the synthetic constructor.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An index of -1 means the name is not in options, so the name and its value are both
            // discarded. If a key appears twice, the last value read is kept.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    clientId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("clientId",
                        "clientId", reader)
                    // Only bit 0 is used, so after clientId is read the mask is -2 no matter how
                    // often the key appeared.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> email = stringAdapter.fromJson(reader) ?: throw unexpectedNull("email", "email",
                    reader)
                2 -> password = stringAdapter.fromJson(reader) ?: throw unexpectedNull("password",
                    "password", reader)
            }
        }
        reader.endObject()
        // With clientId supplied, no default applies. Email is checked before password, so if both
        // are absent the error names email.
        if (mask0 == 0xfffffffe.toInt()) {
            return EmailPasswordTokenRequest(
                clientId = clientId as String,
                email = email ?: throw missingProperty("email", "email", reader),
                password = password ?: throw missingProperty("password", "password", reader)
            )
        }
        // The signature is the three Strings plus the mask int and the marker. A null is passed
        // for clientId whenever bit 0 is set, and the constructor replaces it with the default.
        val localConstructor = constructorRef ?: EmailPasswordTokenRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Missing email or password still throws here, before the reflective call.
        return localConstructor.newInstance(clientId, email ?: throw missingProperty("email", "email",
            reader), password ?: throw missingProperty("password", "password", reader), mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: EmailPasswordTokenRequest?) {
        // Throwing instead of writing null keeps null handling with callers, who can opt in
        // through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientId")
        stringAdapter.toJson(writer, value_.clientId)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.endObject()
    }
}
