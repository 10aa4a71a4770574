/*
 * Converts SkiRacer to and from a JSON object with members id, name, country, starterId and
 * start_number. One Long adapter serves both id and starterId, and one String adapter serves name
 * and country. fromJson clears one mask bit per member read and skips unknown members. If all five
 * members are present, it calls the constructor directly. Otherwise it uses Kotlin's defaults
 * constructor, so absent members take SkiRacer's defaults. toJson writes all five members in a
 * fixed order.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class SkiRacerJsonAdapter(moshi: Moshi) : JsonAdapter<SkiRacer>() {
    /**
     * Each name's position here is the index selectName returns in fromJson and must match the bit
     * cleared in that branch. The JSON name "start_number" differs from the property startNumber.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "name",
            "country",
            "starterId",
            "start_number")

    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(
                    Long::class.java,
                    emptySet(),
                    "id")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(
                    String::class.java,
                    emptySet(),
                    "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
                    Int::class.java,
                    emptySet(),
                    "startNumber")

    @Volatile
    private var constructorRef: Constructor<SkiRacer>? = null

    /**
     * The capacity 30 is the length of "GeneratedJsonAdapter(SkiRacer)": 21 + 8 + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("SkiRacer").append(")")
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SkiRacer {
        // Primitive slots start at 0, not null, because they are passed to the reflective
        // constructor even when their bit stays set. Reflection cannot unbox null into a primitive
        // parameter.
        var id_: Long? = 0
        var name_: String? = null
        var country_: String? = null
        var starterId_: Long? = 0
        var startNumber_: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws, naming both the property and the JSON key. A repeated
                    // key overwrites the earlier value.
                    id_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                      reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    name_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    country_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
                        "country", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    starterId_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("starterId",
                        "starterId", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    startNumber_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "startNumber", "start_number", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with bits 0 to 4 cleared, meaning all five members were read. For
        // example, JSON without "country" leaves bit 2 set and gives 0xffffffe4. The reflective
        // branch then runs, and country becomes "".
        return if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            SkiRacer(
                    id = id_!!,
                    name = name_ as String,
                    country = country_ as String,
                    starterId = starterId_!!,
                    startNumber = startNumber_!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<SkiRacer> = this.constructorRef ?:
                    SkiRacer::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The constructor is cached in constructorRef, so the reflective lookup only runs
            // while that field is still null. Its parameters are the five properties, then the Int
            // mask and the marker, in the same order as these arguments.
            localConstructor.newInstance(
                    id_,
                    name_,
                    country_,
                    starterId_,
                    startNumber_,
                    mask0,
                    null
            )
        }
    }

    /**
     * No member is skipped on output. Default values such as an empty name or a zero id are
     * written like any other value.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: SkiRacer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("starterId")
        longAdapter.toJson(writer, value_.starterId)
        writer.name("start_number")
        intAdapter.toJson(writer, value_.startNumber)
        writer.endObject()
    }
}
