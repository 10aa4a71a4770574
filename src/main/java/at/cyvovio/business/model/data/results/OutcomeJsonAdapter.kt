/*
 * Converts Outcome to and from a JSON object with "name" and "color" string fields and uses one
 * String adapter for both. fromJson clears one mask bit for each field it reads. When both bits
 * are cleared it calls the primary constructor; otherwise it calls the synthetic defaults
 * constructor by reflection, so missing fields take their Kotlin defaults. That constructor is
 * looked up once and cached in a volatile field.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OutcomeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Outcome>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "color")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<Outcome>? = null

    /**
     * A capacity of 29 is the length of "GeneratedJsonAdapter(Outcome)".
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Outcome").append(')')
    }

    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun fromJson(reader: JsonReader): Outcome? {
        var name: String? = null
        var color: String? = null
        // Bit 0 stands for name and bit 1 for color; a set bit tells the defaults constructor to
        // use that parameter's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        // An explicit JSON null for either field throws instead of using the
                        // default.
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask = mask and 0b00000000000000000000000000000001.inv()
                }

                1 -> {
                    color = stringAdapter.fromJson(reader)
                    if (color == null) {
                        throw Util.unexpectedNull("color", "color", reader)
                    }
                    mask = mask and 0b00000000000000000000000000000010.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both keys present, -1 with bits 0 and 1 cleared gives 0xfffffffc. With only name
        // present, bit 1 stays set (0xfffffffe), so color takes its default.
        return if (mask == 0b11111111111111111111111111111100.toInt()) {
            Outcome(
                name = name!!,
                color = color!!,
            )
        } else {
            val localConstructor: Constructor<Outcome> = constructorRef ?: Outcome::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            localConstructor.newInstance(
                name,
                color,
                mask,
                null,
            )
        }
    }

    /**
     * Both keys are always written, name first, so reading the output back clears both mask bits.
     */
    override fun toJson(writer: JsonWriter, value_: Outcome?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.endObject()
    }
}
