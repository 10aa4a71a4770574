/*
 * Converts SortObjectDto to and from a JSON object with the keys empty, sorted and unsorted
 * through Moshi. fromJson accepts the keys in any order and records in a bit mask which ones
 * appeared. It then either calls the plain constructor or reflectively calls the Kotlin defaults
 * constructor, so that absent fields get their declared defaults. toJson writes all three keys in
 * a fixed order. The defaults constructor is looked up once and cached for later reads.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SortObjectDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SortObjectDto>() {
    /**
     * The index of each name here is what selectName returns and what the branches in fromJson
     * match on, so this order and those branches must agree.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("empty", "sorted", "unsorted")

    /**
     * One adapter serves all three fields, and the boxed Boolean type lets a JSON null become a
     * Kotlin null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "empty")

    @Volatile
    private var constructorRef: Constructor<SortObjectDto>? = null

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("SortObjectDto").append(')') }

    override fun fromJson(reader: JsonReader): SortObjectDto {
        var empty: Boolean? = null
        var sorted: Boolean? = null
        var unsorted: Boolean? = null
        // All bits start set, and bits 0, 1 and 2 are cleared when empty, sorted and unsorted are
        // read, even if the value read is null.
        var _mask0 = -1
        reader.beginObject()
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // empty
                    empty = nullableBooleanAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // sorted
                    sorted = nullableBooleanAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // unsorted
                    unsorted = nullableBooleanAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, meaning every field appeared. For
        // example, with only "sorted" present the mask is 0xfffffffd, so the else branch runs, and
        // the still-set bits 0 and 2 make the defaults constructor apply defaults for empty and
        // unsorted.
        return if (_mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            SortObjectDto(
                empty = empty,
                sorted = sorted,
                unsorted = unsorted
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: SortObjectDto::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The arguments follow the parameter list passed to getDeclaredConstructor: the three
            // values, the mask, then a null marker.
            localConstructor.newInstance(
                empty,
                sorted,
                unsorted,
                _mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SortObjectDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null fields are handed to the writer as null, and whether their names appear then
        // depends on the writer's serializeNulls setting.
        writer.name("empty")
        nullableBooleanAdapter.toJson(writer, value_.empty)
        writer.name("sorted")
        nullableBooleanAdapter.toJson(writer, value_.sorted)
        writer.name("unsorted")
        nullableBooleanAdapter.toJson(writer, value_.unsorted)
        writer.endObject()
    }
}
