/*
 * Converts UserCreateDto to and from JSON through Moshi. fromJson reads the six keys in any order
 * and skips unknown ones. For each optional key that appears it clears a bit in a mask. Afterwards
 * it either calls the constructor directly or reflectively calls the defaults constructor, which
 * fills absent fields with their declared defaults. A missing or null email stops the read with an
 * error. toJson writes all six keys in a fixed order. The reflective constructor is looked up once
 * and cached.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class UserCreateDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserCreateDto>() {
    /**
     * The positions here are the indices the when branches in fromJson match on; the bit cleared
     * for each optional key is its index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "password", "firstName", "lastName", "locale", "timeZone")

    /**
     * This adapter is used only for email; the elvis throw after its fromJson call turns a JSON
     * null into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

    /**
     * This adapter is shared by the five optional string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "password")

    @Volatile
    private var constructorRef: Constructor<UserCreateDto>? = null

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("UserCreateDto").append(')') }

    override fun fromJson(reader: JsonReader): UserCreateDto {
        var email: String? = null
        var password: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var locale: String? = null
        var timeZone: String? = null
        // Bits 1 to 5 track password through timeZone in options order. Bit 0 is never cleared
        // because email has no default.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for email fails here with unexpectedNull, while an absent
                // email key fails only after the loop with missingProperty.
                0 -> {
                    // email
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                }
                1 -> {
                    // password
                    password = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // firstName
                    firstName = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // lastName
                    lastName = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // locale
                    locale = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // timeZone
                    timeZone = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null for timeZone still clears bit 5, so the result holds
                    // null rather than the default "Z".
                    _mask0 = _mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc1 is -1 with bits 1 to 5 cleared, meaning all five optional keys appeared. For
        // example, JSON with only email and locale leaves the mask at 0xffffffef. The else branch
        // then runs, and the defaults constructor gives null for password, firstName and lastName
        // and "Z" for timeZone.
        return if (_mask0 == 0xffffffc1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            UserCreateDto(
                email = email ?: throw Util.missingProperty("email", "email", reader),
                password = password,
                firstName = firstName,
                lastName = lastName,
                locale = locale,
                timeZone = timeZone
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: UserCreateDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The argument order must match the getDeclaredConstructor list: six strings, the
            // mask, then the marker. The email check still runs before the call.
            localConstructor.newInstance(
                email ?: throw Util.missingProperty("email", "email", reader),
                password,
                firstName,
                lastName,
                locale,
                timeZone,
                _mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserCreateDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key, password included, is written in a fixed order, and null values follow the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("password")
        nullableStringAdapter.toJson(writer, value_.password)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("locale")
        nullableStringAdapter.toJson(writer, value_.locale)
        writer.name("timeZone")
        nullableStringAdapter.toJson(writer, value_.timeZone)
        writer.endObject()
    }
}
