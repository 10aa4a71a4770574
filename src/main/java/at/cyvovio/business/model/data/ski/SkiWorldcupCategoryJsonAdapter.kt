/*
 * Converts JSON objects with a "disciplines" key into SkiWorldcupCategory instances and back,
 * handing the nested map of disciplines to an adapter obtained from Moshi. fromJson records in a
 * bit mask which properties were present. It then either calls the constructor directly or, when
 * "disciplines" is missing, calls Kotlin's default-argument constructor through reflection so the
 * declared default applies. That constructor is looked up once and cached in constructorRef.
 */
package at.cyvovio.business.model.data.ski

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SkiWorldcupCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<SkiWorldcupCategory>() {
    private val options: JsonReader.Options = JsonReader.Options.of("disciplines")

    private val mapOfStringSkiWorldcupDisciplineAdapter: JsonAdapter<Map<String,
            SkiWorldcupDiscipline>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
            String::class.java, SkiWorldcupDiscipline::class.java), emptySet(), "disciplines")

    /**
     * Volatile so a constructor cached by one thread is seen by others; a race between threads
     * only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SkiWorldcupCategory>? = null

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter").append('(').append("SkiWorldcupCategory").append(')') }

    override fun fromJson(reader: JsonReader): SkiWorldcupCategory {
        reader.beginObject()
        var disciplines: Map<String, SkiWorldcupDiscipline>? = null
        // All bits start set; clearing bit 0 records that "disciplines" was read, so a final value
        // of 0xfffffffe means every property was supplied.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here instead of falling back to the
                    // default.
                    disciplines = mapOfStringSkiWorldcupDisciplineAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("disciplines", "disciplines", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            SkiWorldcupCategory(
                disciplines = disciplines!!
            )
        } else {
            // Bit 0 still set in the mask tells this constructor to use the declared default for
            // disciplines.
            val localConstructor: Constructor<SkiWorldcupCategory> = this.constructorRef ?:
                    SkiWorldcupCategory::class.java.getDeclaredConstructor(Map::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            localConstructor.newInstance(
                disciplines,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SkiWorldcupCategory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("disciplines")
        mapOfStringSkiWorldcupDisciplineAdapter.toJson(writer, value_.disciplines)
        writer.endObject()
    }
}
