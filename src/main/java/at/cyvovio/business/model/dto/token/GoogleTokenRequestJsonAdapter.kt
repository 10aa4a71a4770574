/*
 * Reads and writes GoogleTokenRequest as a JSON object with clientId and idToken. fromJson stores
 * each recognised field as it scans, then decides by mask0 whether clientId came from the input.
 * If it did, the primary constructor builds the result. If not, the lazily cached default-argument
 * constructor builds it. toJson writes clientId and idToken, in that order.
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

class GoogleTokenRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GoogleTokenRequest>() {
    /**
     * selectName returns 0 for clientId and 1 for idToken, in the order listed here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clientId", "idToken")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "clientId")

    /**
     * Stays null until a payload without clientId first needs the reflective constructor.
     */
    @Volatile
    private var constructorRef: Constructor<GoogleTokenRequest>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GoogleTokenRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): GoogleTokenRequest {
        var clientId: String? = null
        var idToken: String? = null
        // Bit 0 is cleared once clientId was read; otherwise its default is applied via the synthetic constructor.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys outside options are skipped along with their values. A null value for a known
            // key throws instead of being stored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    clientId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("clientId",
                        "clientId", reader)
                    // Starting from -1, this leaves -2; reading clientId again leaves the mask
                    // unchanged.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> idToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull("idToken",
                    "idToken", reader)
            }
        }
        reader.endObject()
        // Reached as -2 only when clientId was present; a missing idToken raises missingProperty
        // on either path.
        if (mask0 == 0xfffffffe.toInt()) {
            return GoogleTokenRequest(
                clientId = clientId as String,
                idToken = idToken ?: throw missingProperty("idToken", "idToken", reader)
            )
        }
        // The mask goes into the int slot and null into the marker slot; bit 0 set tells the
        // constructor to use the clientId default.
        val localConstructor = constructorRef ?: GoogleTokenRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructor.newInstance(clientId, idToken ?: throw missingProperty("idToken",
            "idToken", reader), mask0, null)
    }

    /**
     * A null value_ throws NullPointerException, which points callers to nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: GoogleTokenRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientId")
        stringAdapter.toJson(writer, value_.clientId)
        writer.name("idToken")
        stringAdapter.toJson(writer, value_.idToken)
        writer.endObject()
    }
}
