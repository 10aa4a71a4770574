/*
 * Converts UserUpdateDto to and from JSON with Moshi, using one nullable String adapter for all
 * four properties. fromJson clears a mask bit for each known key it reads and skips unknown keys.
 * It calls the plain constructor only when all four keys appeared; otherwise it passes the mask to
 * a cached default-arguments constructor. toJson writes the four properties in a fixed order.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserUpdateDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserUpdateDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "firstName",
            "lastName",
            "locale",
            "timeZone")

    /**
     * Used for every property, so a JSON null is accepted and stored, never rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "firstName")

    @Volatile
    private var constructorRef: Constructor<UserUpdateDto>? = null

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("UserUpdateDto").append(')') }

    override fun fromJson(reader: JsonReader): UserUpdateDto {
        var firstName: String? = null
        var lastName: String? = null
        var locale: String? = null
        var timeZone: String? = null
        // Bits 0 to 3 stand for firstName, lastName, locale and timeZone; reading a key clears its
        // bit, even when the value is null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    locale = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    timeZone = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF0 means bits 0 to 3 are all cleared, that is, every key was present.
        if (mask == 0xFFFFFFF0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return UserUpdateDto(
                firstName = firstName,
                lastName = lastName,
                locale = locale,
                timeZone = timeZone
            )
        } else {
            // Set bits make the constructor ignore the passed value and use the default. Example:
            // {"firstName":"A"} gives mask 0xFFFFFFFE, so timeZone becomes "Z", whereas an
            // explicit "timeZone": null keeps null.
            val localConstructor = this.constructorRef ?:
                    UserUpdateDto::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java, Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                firstName,
                lastName,
                locale,
                timeZone,
                mask,
                null
            )
        }
    }

    /**
     * Null properties go through the adapter as JSON null; the writer's serializeNulls setting
     * decides whether they are emitted.
     */
    override fun toJson(writer: JsonWriter, value_: UserUpdateDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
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
