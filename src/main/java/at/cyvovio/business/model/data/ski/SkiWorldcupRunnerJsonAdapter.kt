/*
 * Converts SkiWorldcupRunner objects to and from JSON objects with the keys id, name, country and
 * brand. The values are read and written with Moshi's Long and String adapters. fromJson accepts
 * the keys in any order and records in a bit mask which ones it saw. It then calls either the
 * regular constructor or a reflective constructor that takes the mask. The reflective constructor
 * is looked up once and cached in a volatile field for later calls.
 */
package at.cyvovio.business.model.data.ski

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SkiWorldcupRunnerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SkiWorldcupRunner>() {
    /**
     * The position of each name in this list is the index that selectName returns, and the when
     * branches and mask bits 1, 2, 4 and 8 depend on it, so reordering the list means changing
     * both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "country",
        "brand")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * Volatile so that a constructor cached by one thread is seen by other threads; if two threads
     * race, both do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SkiWorldcupRunner>? = null

    override fun fromJson(reader: JsonReader): SkiWorldcupRunner {
        // id starts at 0L rather than null because it is passed to a primitive long parameter.
        var id: Long? = 0L
        var name: String? = null
        var country: String? = null
        var brand: String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any key throws instead of being stored, and a repeated key
                    // overwrites the earlier value.
                    id = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("name", "name", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    country = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("country", "country", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    brand = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("brand", "brand", reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with its four low bits cleared, so every key was seen; for example, with only
        // id and name present the mask is -4, and the reflective path runs.
        if (mask == -16) {
            return SkiWorldcupRunner(
                    id = id as Long,
                    name = name as String,
                    country = country as String,
                    brand = brand as String
            )
        }
        // Some properties are missing: use the synthetic constructor so their defaults apply.
        val localConstructor: Constructor<SkiWorldcupRunner> = this.constructorRef
                ?: SkiWorldcupRunner::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
        return localConstructor.newInstance(id, name, country, brand, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: SkiWorldcupRunner?) {
        // Null values are rejected here, so callers that need nullable output must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("brand")
        stringAdapter.toJson(writer, value.brand)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SkiWorldcupRunner").append(')') }
}
