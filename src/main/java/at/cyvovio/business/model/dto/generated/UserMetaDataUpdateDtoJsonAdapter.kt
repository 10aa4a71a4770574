/*
 * Converts UserMetaDataUpdateDto to and from JSON objects with the keys "locale" and "timeZone",
 * both read and written through one nullable string adapter. While reading, a bitmask records
 * which keys appeared. The adapter then calls either the plain constructor or a cached reflective
 * one, so that absent keys keep their Kotlin defaults. Writing names both keys in a fixed order.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class UserMetaDataUpdateDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserMetaDataUpdateDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("locale", "timeZone")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "locale")

    private fun rethrow(thrown: Throwable): Nothing = throw thrown

    @Volatile
    private var constructorRef: Constructor<UserMetaDataUpdateDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UserMetaDataUpdateDto)"

    @Suppress("DuplicatedCode")
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): UserMetaDataUpdateDto = try {
        reader.beginObject()
        var locale: String? = null
        var timeZone: String? = null
        // Each bit still set marks a parameter that should take its default: bit 0 is locale and
        // bit 1 is timeZone. All bits start set.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // locale
                    locale = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // timeZone
                    timeZone = nullableStringAdapter.fromJson(reader)
                    // Example: JSON with only "locale" leaves 0xfffffffe, so the reflective branch
                    // runs and timeZone gets "Z". An explicit "timeZone": null clears bit 1 and
                    // keeps null instead.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This value means both low bits were cleared, so neither parameter needs a default.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            UserMetaDataUpdateDto(
                locale = locale,
                timeZone = timeZone
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UserMetaDataUpdateDto> = this.constructorRef ?:
                UserMetaDataUpdateDto::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The trailing null fills the marker parameter of the defaults constructor.
            localConstructor.newInstance(
                locale,
                timeZone,
                mask0,
                null
            )
        }
    } catch (t: Throwable) { rethrow(t) }

    @Suppress("DuplicatedCode")
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: UserMetaDataUpdateDto?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("locale")
        nullableStringAdapter.toJson(writer, value_.locale)
        writer.name("timeZone")
        nullableStringAdapter.toJson(writer, value_.timeZone)
        writer.endObject()
    }
}
